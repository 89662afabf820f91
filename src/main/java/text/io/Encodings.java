package text.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset that {@link LineReader} reads.
 */
public final class Encodings {

    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;

    private Encodings() {
    }
}
