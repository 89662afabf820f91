/*
 * Wraps one string, which toString returns. The two shared instances label RequestPayload types,
 * and ConfiguredRequest sends that label as its content type.
 */
package net.jalvovia;

import codec.Decoder;

public class RequestMethod {
    public static final RequestMethod DEFAULT;
    public static final RequestMethod ALTERNATE;

    public final String value;

    static {
        new RequestMethod(Decoder.decode("", ""));
        DEFAULT = new RequestMethod(Decoder.decode("", ""));
        ALTERNATE = new RequestMethod(Decoder.decode("", ""));
    }

    public RequestMethod(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
