/*
 * Holds the HTTP status code and the response body text that NetworkRequest.execute builds after
 * reading a reply.
 */
package net.jalvovia;

public class HttpResponse {

    public final int code;
    public final String body;

    public HttpResponse(int code, String contentType, String body) {
        this.code = code;
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public int getCode() {
        return code;
    }
}
