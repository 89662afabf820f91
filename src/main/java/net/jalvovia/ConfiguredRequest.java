/*
 * A NetworkRequest that sends its payload as the body and takes its content type from the
 * payload's RequestMethod name.
 */
package net.jalvovia;

import codec.Decoder;

public class ConfiguredRequest extends NetworkRequest {

    public ConfiguredRequest(String url, RequestPayload requestPayload) {
        this(url, requestPayload, false);
    }

    public ConfiguredRequest(String url, RequestPayload requestPayload, boolean useCompression) {
        // The payload is kept from the base constructor, so the URL stays as given.
        super(url, null, useCompression);

        if (requestPayload == null) {
            throw new IllegalArgumentException(Decoder.decode("", ""));
        }

        this.method = Decoder.decode("", "");
        this.contentType = requestPayload.getTypeName();
        this.body = requestPayload.toBytes();
    }
}
