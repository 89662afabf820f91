package Strings;

/**
 * Hidden texts of the tracking, notification and web parts; their two stored parts are joined as given.
 */
public final class Decoder {

    private Decoder() {
    }

    public static String decode(String first, String second) {
        return codec.Decoder.decode(first, second);
    }
}
