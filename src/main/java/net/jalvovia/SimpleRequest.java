/*
 * Sends the payload in the URL with a fixed method and no body.
 */
package net.jalvovia;

import codec.Decoder;

public class SimpleRequest extends NetworkRequest {

    public SimpleRequest(String url, RequestPayload requestPayload) {
        super(url, requestPayload);
        this.method = Decoder.decode("", "");
    }
}
