/*
 * A chainable holder for the parts of a request: method, path, query, header, host and body, each
 * stored as a plain string. create starts a builder, and every setter returns this so calls can be
 * chained. Parts that are never set stay null.
 */
package resource.meta;

public class OptionsBuilder {
    public String method;
    public String path;
    public String query;
    public String header;
    public String host;
    public String body;

    /**
     * Equivalent to calling the constructor; it exists so a chain can start with create().
     */
    public static OptionsBuilder create() {
        return new OptionsBuilder();
    }

    public OptionsBuilder setHeader(String header) {
        this.header = header;
        return this;
    }

    public OptionsBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    public OptionsBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public OptionsBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public OptionsBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    public OptionsBuilder setMethod(String method) {
        this.method = method;
        return this;
    }


}
