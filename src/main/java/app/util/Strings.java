package app.util;

import codec.Decoder;

/**
 * Hidden texts of this part of the code; their two stored parts are joined as given.
 */
public final class Strings {

    private Strings() {
    }

    public static String decode(String first, String second) {
        return Decoder.decode(first, second);
    }
}
