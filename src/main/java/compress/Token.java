package compress;

import bits.BitWriter;

/**
 * Node of a singly linked list of tokens that form a parse of the input.
 *
 * Each node points back to the node appended before it; every list starts
 * at the constant {@linkplain Token#ROOT root}.
 */
public abstract class Token {

    /** Root node that every parse starts from. */
    public static final Token ROOT = new LiteralNode(null, 0, 0);

    /** Previously appended token */
    public final Token prev;

    public Token(final Token prev) {
        this.prev = prev;
    }

    /**
     * The receiver is never changed, so several parses can share one prefix. ParseState passes the
     * bit length of val as id.
     */
    public final Token appendLiteral(final int val, final int id) {
        return new LiteralNode(this, val, id);
    }

    /**
     * off is the input start position and len the byte count, as ParseState.flush passes them.
     */
    public final Token appendMatch(final int off, final int len) {
        return new MatchNode(this, off, len);
    }

    /** Writes this token to the bit writer */
    public abstract void emit(BitWriter str, byte[] octets);

    /** Retrieve the less recently inserted token */
    public final Token getPrev() {
        return prev;
    }

}
