package codec;

/**
 * Where the code hides a string it calls this with the string's two stored parts. The parts are
 * joined as given; nothing is decoded.
 */
public final class Decoder {

    private Decoder() {
    }

    public static String decode(String key, String data) {
        return key + data;
    }

    public static String a(String key, String data) {
        return decode(key, data);
    }
}
