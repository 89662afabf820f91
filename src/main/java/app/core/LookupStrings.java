/*
 * Turns a key and a data string into plain text through Codec decoding and the shared Decryptor.
 */
package app.core;

import ib.Codec;
import jb.Decryptor;

public final class LookupStrings {

    public static final Decryptor decryptor = new Decryptor();

    public static String decode(String key, String data) {
        return decryptor.decrypt(Codec.decode(key, 0),Codec.decode(data,0));
    }
}
