/*
 * A chainable holder for call parameters: url, timeout, channel, token, region, secret and label.
 * Each setter stores its value and returns this, and each field has a matching getter. Nothing is
 * validated or defaulted, so a value that is never set stays null.
 */
package resource.meta;

public class ParamsBuilder {
    public String url;
    /**
     * Boxed Long rather than long, so an unset timeout reads as null instead of zero and callers
     * can tell the two apart.
     */
    public Long timeout;
    public String channel;
    public String token;
    public String region;
    public String secret;
    public String label;

    public String getRegion() {
        return region;
    }

    public ParamsBuilder setTimeout(Long timeout) {
        this.timeout = timeout;
        return this;
    }

    public ParamsBuilder setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public ParamsBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ParamsBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public ParamsBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Long getTimeout() {
        return timeout;
    }

    public ParamsBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ParamsBuilder setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public String getSecret() {
        return secret;
    }
}
