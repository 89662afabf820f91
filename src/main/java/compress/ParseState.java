package compress;

import java.util.Deque;
import java.util.LinkedList;
import bits.BitWriter;

/**
 * Snapshot of the encoder state at one parsing position.
 */
public final class ParseState {

    /**
     * Starting state: the bare root token, mode 0, no pending literals and zero cost.
     */
    public static final ParseState INITIAL = new ParseState(Token.ROOT,
            0, 0, 0);

    /** Tail of parse */
    public final Token node;
    /** Current encoder mode */
    public final int mode;
    /** Number of pending literals in this mode */
    public final int bytes;
    /** Total encoded cost */
    public final int bits;

    public ParseState(final Token node, final int mode, final int bytes,
            final int bits) {
        this.node = node;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }

    /**
     * Count one more literal byte, first switching to mode 0 when in mode 2
     * or 4.
     */
    public ParseState advance(final int pos) {
        // prefix cost for switching literal mode
        Token node = this.node;
        int mode = this.mode;
        int bits = this.bits;

        // Literal runs are only counted in mode 0, so leaving mode 2 or 4 is written as a token
        // and charged before this literal.
        if (mode == 4 || mode == 2) {
            // A TRANSITIONS entry packs the code in the low 16 bits and its bit length above that.
            // An entry of (3 << 16) | 5 adds 3 bits and appends the value 5 with length 3.
            final int cost = CostTables.TRANSITIONS[mode][0];

            bits += cost >> 16;
            node = node.appendLiteral(cost & 0xffff, cost >> 16);

            mode = 0;
        }

        final int b0;

        // cost of current literal
        if (bytes == 0 || bytes == 31) {
            // The 1st and 32nd literal of a run each carry 10 extra bits, and the 63rd carries 1
            // more. Every other literal costs 8 bits.
            b0 = 8 + 10; // 18
        } else if (bytes == 62) {
            b0 = 8 + 1; // 9
        } else {
            b0 = 8;
        }

        bits += b0;

        final ParseState ret = new ParseState(node, mode, bytes + 1, bits);

        // flush the pending literals once the run reaches 2078 bytes
        return ret.bytes != 2078 ? ret : ret.flush(pos + 1);
    }

    /** Add a match token covering the pending literal bytes */
    public ParseState flush(final int pos) {
        // nothing pending
        if (bytes == 0) {
            return this;
        }

        Token node = this.node;
        // Pending literals end just before pos, so a run of 3 flushed at pos 10 starts at offset
        // 7.
        final int offset = pos - bytes;

        node = node.appendMatch(offset, bytes);

        // No bits are added, because each literal was already charged in advance(). The mode is
        // kept.
        return new ParseState(node, mode, 0, bits);
    }

    /** Number of pending literals */
    public int getBytes() {
        return bytes;
    }

    /** Code length of encoded parse */
    public int getBits() {
        return bits;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Whether this state, after switching to the other state's mode, costs no
     * more than the other state.
     */
    public boolean isNotCostlierThan(final ParseState other) {
        // Only the bit-length half of the packed transition entry counts toward the cost.
        final int cost = CostTables.TRANSITIONS[mode][other.mode] >> 16;
        int sum = bits + cost;

        // penalty when the other state has pending literals and this one has
        // none or more of them
        if (other.bytes > 0 && (bytes == 0 || bytes > other.bytes)) {
            sum += 10;
        }

        // Equal cost counts as not costlier.
        return sum <= other.bits;
    }

    /** Switch encoder to a mode, and write the specifier token */
    public ParseState withMode(final int mode, final int val) {
        int nbits = bits;
        Token node = this.node;

        // No switch token is written when already in the target mode, but the mode value is always
        // written.
        if (mode != this.mode) {
            final int cost = CostTables.TRANSITIONS[this.mode][mode];

            node = node.appendLiteral(cost & 0xffff, cost >> 16);
            nbits += cost >> 16;
        }

        // write the value of the mode
        final int bias = mode == 2 ? 4 : 5;

        node = node.appendLiteral(val, bias);

        // The resulting state never has pending literals.
        return new ParseState(node, mode, 0, nbits + bias);
    }

    /** Write a mode specific code followed by a 5 bit value */
    public ParseState withRepeat(final int index, final int dist) {
        Token node = this.node;
        final int nbits = bits;
        // Same width rule as withMode, followed by a fixed 5-bit dist, so mode 2 adds 9 bits and
        // other modes add 10.
        final int bias = mode == 2 ? 4 : 5;

        node = node.appendLiteral(CostTables.MATCH_CODES[mode][index], bias);
        node = node.appendLiteral(dist, 5);

        return new ParseState(node, mode, 0, nbits + bias + 5);
    }

    public BitWriter encode(final byte[] octets) {
        // construct an array of tokens, thru back pointers
        final Deque<Token> toks = new LinkedList<>();
        // Flushing at the end of the input turns any final literal run into a match token.
        Token tok = flush(octets.length).node;

        // Walks back until ROOT's null prev and prepends each node, so tokens come out in append
        // order with ROOT first.
        while (tok != null) {
            toks.addFirst(tok);
            tok = tok.getPrev();
        }

        // emit them in order
        final BitWriter ret = new BitWriter();

        for (Token x : toks) {
            x.emit(ret, octets);
        }

        return ret;
    }

    @Override
    public String toString() {
        // MODE_NAMES needs an entry for every mode a state can hold.
        return String.format("%s bits=%d bytes=%d", CostTables.MODE_NAMES[mode],
                bits, bytes);
    }

}
