package text;

import codec.Decoder;

/**
 * Hidden texts of this part of the code; their two stored parts are joined as given.
 */
public final class ObfuscatedText {

    private ObfuscatedText() {
    }

    public static String VehicleTracker(String first, String second) {
        return Decoder.decode(first, second);
    }
}
