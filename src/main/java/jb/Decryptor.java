package jb;

import java.nio.charset.StandardCharsets;

/**
 * Joins the two stored parts of a hidden string as given; nothing is decrypted.
 */
public final class Decryptor {

    public String decrypt(byte[] key, byte[] data) {
        return new String(key, StandardCharsets.UTF_8) + new String(data, StandardCharsets.UTF_8);
    }
}
