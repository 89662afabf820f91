/*
 * Encodes runs of characters as mode 3 values, reusing the triplet writing of C40Encoder. encode
 * maps each character to one value, flushes every full group of three, and then asks
 * chooseEncodingMode whether to stay; endEncoding writes the closing codeword and requests a
 * return to mode 0.
 */
package codec;

/**
 * X12 text encoder
 *
 */
public final class X12Encoder extends C40Encoder {

    @Override
    public int getBlockSize() {
        // The value 3 also serves as this encoder's mode index when encode compares the result of
        // chooseEncodingMode.
        return 3;
    }

    @Override
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMore()) {
            char pc = context.getCurrentChar();
            context.pos++;
            encodeChar(pc, buffer);

            int count = buffer.length();

            // The mode is reconsidered only at group boundaries, right after a full group has been
            // written.
            if (count % 3 == 0) {
                C40Encoder.writeTriplets(context, buffer);

                int newMode = TextEncoder.chooseEncodingMode(context.getMessage(), context.pos, getBlockSize());
                if (newMode != getBlockSize()) {
                    // Back to ASCII, which writes the latch to the new mode
                    context.setNewEncoding(0);
                    break;
                }
            }
        }
        endEncoding(context, buffer);
    }

    @Override
    public int encodeChar(char pc, StringBuilder sb) {
        if (pc == '\r') {
            sb.append((char) 0);
        } else if (pc == '*') {
            sb.append((char) 1);
        } else if (pc == '>') {
            sb.append((char) 2);
        } else if (pc == ' ') {
            sb.append((char) 3);
        } else if (pc >= '0' && pc <= '9') {
            sb.append((char) (pc - 48 + 4));
        } else if (pc >= 'A' && pc <= 'Z') {
            sb.append((char) (pc - 65 + 14));
        } else {
            TextEncoder.throwUnsupported(pc);
        }
        return 1;
    }

    @Override
    public void endEncoding(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        int count = buffer.length();
        // Steps pos back one character per value still in the buffer, which matches because each
        // encodeChar call adds exactly one value.
        context.pos -= count;
        // 0xFE is left out only when the remaining characters and free capacity are equal and both
        // at most one.
        if (context.getRemaining() > 1 || available > 1 ||
                context.getRemaining() != available) {
            context.writeCodeword('\u00fe');
        }
        if (context.getNewEncoding() < 0) {
            context.setNewEncoding(0);
        }
    }
}
