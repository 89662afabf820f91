/*
 * Sends one HTTP request through HttpURLConnection and returns the status and body as an
 * HttpResponse. The base constructor fixes the URL, appending the payload when one is given;
 * subclasses then set method, contentType and body. execute writes a body only when the method
 * equals BODY_METHOD and a body exists, and gzips it when gzipped is set. It reads the whole
 * reply, inflating it when the reported content encoding matches. Any failure leaves execute as an
 * IOException.
 */
package net.jalvovia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import codec.Decoder;

public abstract class NetworkRequest {

    public static final String BODY_METHOD;

    static {
        Decoder.decode("", "");
        BODY_METHOD = Decoder.decode("", "");
    }

    public String method;
    public String contentType;
    public byte[] body;
    public String url;
    /**
     * Affects only the outgoing side: the body is compressed and one extra header is set. Whether
     * the reply is inflated depends on the server's reported encoding.
     */
    public final boolean gzipped;

    public NetworkRequest(String url, RequestPayload requestPayload) {
        this(url, requestPayload, false);
    }

    /**
     * A null URL is rejected. A null payload leaves the URL untouched, and ConfiguredRequest
     * relies on this.
     */
    public NetworkRequest(String url, RequestPayload requestPayload, boolean gzipped) {
        if (url == null) {
            throw new IllegalArgumentException(Decoder.decode("", ""));
        }
        this.url = url;
        this.gzipped = gzipped;
        if (requestPayload == null) {
            return;
        }
        // The separator placed before the payload depends on whether the URL already contains a
        // certain token; the payload text goes in as toEncodedString returns it.
        if (url.contains(Decoder.decode("", ""))) {
            this.url = this.url + Decoder.decode("", "") + requestPayload.toEncodedString();
        } else {
            this.url = this.url + Decoder.decode("", "") + requestPayload.toEncodedString();
        }

    }

    public String getContentType() {
        return this.contentType;
    }

    public String getMethod() {
        return this.method;
    }

    public byte[] getBody() {
        return this.body;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Both conditions are needed: a matching method with a null body, or a body with any other
     * method, sends nothing.
     */
    public boolean shouldDoOutput() {
        return BODY_METHOD.equals(this.method) && this.body != null;
    }

    public HttpResponse execute() {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(getUrl()).openConnection();
            OutputStream op = null;
            InputStream ips = null;
            try {
                // A 30000 ms (30 s) connect timeout and an 8000 ms (8 s) read timeout, so a
                // stalled read fails sooner than a slow connect.
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(8000);
                urlConnection.setRequestMethod(getMethod());
                urlConnection.setDoOutput(shouldDoOutput());
                if (getContentType() != null) {
                    urlConnection.setRequestProperty(Decoder.decode("", ""), getContentType());
                }
                if (gzipped) {
                    urlConnection.setRequestProperty(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                urlConnection.setRequestProperty(Decoder.decode("", ""), Decoder.decode("", ""));
                urlConnection.setRequestProperty(Decoder.decode("", ""), System.getProperty(Decoder.decode("", "")));
                urlConnection.setRequestProperty(Decoder.decode("", ""), Decoder.decode("", ""));
                urlConnection.connect();
                op = urlConnection.getDoOutput() ? urlConnection.getOutputStream() : null;
                if (op != null) {
                    byte[] optionsBody = getBody();
                    // The whole body is compressed into memory first, because close writes the
                    // gzip trailer and the sent bytes must include it.
                    if (gzipped) {
                        final ByteArrayOutputStream os = new ByteArrayOutputStream();
                        final GZIPOutputStream gos = new GZIPOutputStream(os);
                        gos.write(optionsBody);
                        gos.flush();
                        gos.close();
                        optionsBody = os.toByteArray();
                    }
                    op.write(optionsBody);
                    op.flush();
                    op.close();
                }
                // The output stream is already closed once the body is written.
                op = null;
                // HttpURLConnection throws here for statuses of 400 and above, so such replies
                // become exceptions, not an HttpResponse.
                ips = urlConnection.getInputStream();

                HttpResponse response;
                final String contentEncoding = urlConnection.getContentEncoding();
                if (contentEncoding != null) {
                    if (Decoder.decode("", "").equals(contentEncoding.toLowerCase())) {
                        ips = new GZIPInputStream(ips);
                    }
                }
                // Reads up to 16384 bytes at a time until end of stream; a 40000-byte reply takes
                // at least three reads, such as 16384, 16384 and 7232.
                byte[] buf = new byte[16384];
                final ByteArrayOutputStream output = new ByteArrayOutputStream();
                int bytesRead;
                while ((bytesRead = ips.read(buf)) != -1) {
                    output.write(buf, 0, bytesRead);
                }
                // toString decodes the collected bytes with the platform default charset.
                response = new HttpResponse(urlConnection.getResponseCode(),
                        urlConnection.getContentType(),
                        output.toString());

                return response;
            } catch (Exception e) {
                // Runtime failures are wrapped too, so the outer handler sees every error as
                // IOException, as it does a bad URL or a failed openConnection.
                throw new IOException(e);
            } finally {
                // Disconnects before closing the streams. Close errors are swallowed so they never
                // hide the result or the first exception.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (ips != null) {
                    try {
                        ips.close();
                    } catch (Exception ignored) {
                    }
                }
                if (op != null) {
                    try {
                        op.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (IOException e) {
            // Callers get the IOException itself, even though execute declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it on the method.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
