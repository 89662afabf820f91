package ib;

import java.nio.charset.StandardCharsets;

/**
 * Gives a stored string part to {@link jb.Decryptor} as its bytes; nothing is decoded.
 */
public final class Codec {

    private Codec() {
    }

    public static byte[] decode(String text, int flags) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
