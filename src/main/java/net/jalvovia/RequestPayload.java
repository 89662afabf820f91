/*
 * Holds data to send, either as ready content with a RequestMethod label or as a parameter map. It
 * turns that data into body bytes or into the text that NetworkRequest appends to a URL.
 */
package net.jalvovia;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import codec.Decoder;

public class RequestPayload {

    public String content;
    public Map<String, Object> params;
    public final RequestMethod type;

    public RequestPayload(String content, RequestMethod type) {
        this.content = content;
        this.type = type;
    }

    /**
     * The map is copied into a new HashMap, so later changes to the caller's map have no effect
     * here.
     */
    public RequestPayload(Map<String, Object> params) {
        this.params = new HashMap<>();
        this.params.putAll(params);
        type = RequestMethod.ALTERNATE;
    }

    public RequestPayload(JSONObject jsonObject) {
        this(jsonObject.toString(), RequestMethod.DEFAULT);
    }

    /**
     * Only the content form yields bytes. A params-only payload gives null, so a request built
     * from it has no body.
     */
    public byte[] toBytes() {
        return content == null ? null : content.getBytes(
                Charset.forName(Decoder.decode("", "")));
    }

    public String toEncodedString() {
        // Content is returned unencoded.
        if (content != null) {
            return content;
        }
        if (params == null) {
            throw new IllegalStateException();
        }
        final StringBuilder encodedParams = new StringBuilder();
        // Goes in HashMap order, not insertion order. Keys are written as they are and only values
        // pass through URLEncoder, so "x y" becomes "x+y"; a null value writes the key alone.
        for (final String key : params.keySet()) {
            final Object value = params.get(key);
            if (encodedParams.length() > 0) {
                encodedParams.append(Decoder.decode("", ""));
            }
            encodedParams.append(key);
            if (value != null) {
                encodedParams.append(Decoder.decode("", ""));
                try {
                    encodedParams.append(URLEncoder.encode(value.toString(), Decoder.decode("", "")));
                } catch (UnsupportedEncodingException ignored) {
                }
            }
        }
        return encodedParams.toString();
    }

    public String getTypeName() {
        return type.toString();
    }
}
