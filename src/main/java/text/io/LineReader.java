package text.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Buffers input from an {@link InputStream} for reading lines.
 *
 * <p>This class is used for buffered reading of lines. For purposes of this class, a line ends
 * with "\n" or "\r\n". End of input is reported by throwing {@code EOFException}. Unterminated
 * line at end of input is invalid and will be ignored, the caller may use {@code
 * isEof()} to detect it after catching the {@code EOFException}.
 *
 * <p>This class is intended for reading input that strictly consists of lines, such as line-based
 * cache entries or cache headers. It does not support a mode that skips data between lines
 * and/or allows multiple lines to be returned at once.
 */
public class LineReader implements Closeable {

    public static Charset getCharset(LineReader reader) {
        return reader.charset;
    }

    /**
     * The underlying stream to wrap.
     */
    public final InputStream source;

    /**
     * The charset used to decode bytes.
     */
    public final Charset charset;

    /**
     * The buffer containing the raw bytes.
     */
    public byte[] buffer;

    /**
     * The start position of the available data in the buffer.
     */
    public int pos;

    /**
     * The length of the available data in the buffer.
     */
    public int end;

    /**
     * Constructs a new {@code LineReader} with the specified capacity and charset.
     *
     * @param in       the {@code InputStream} to read data from.
     * @param capacity the capacity of the buffer.
     * @param charset  the charset used to decode data. Only {@link Encodings#SUPPORTED} is
     *                 supported.
     * @throws NullPointerException     if {@code in} or {@code charset} is null.
     * @throws IllegalArgumentException if {@code capacity} is negative or the specified
     *                                  charset is not supported.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        if (!(charset.equals(Encodings.SUPPORTED))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        source = in;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    /**
     * Constructs a new {@code LineReader} with the specified charset and the default capacity.
     *
     * @param in      the {@code InputStream} to read data from.
     * @param charset the charset used to decode data. Only {@link Encodings#SUPPORTED} is
     *                supported.
     * @throws NullPointerException     if {@code in} or {@code charset} is null.
     * @throws IllegalArgumentException if the specified charset is not supported.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * Closes this reader. This implementation closes the underlying source stream.
     */
    @Override
    public void close() throws IOException {
        synchronized (source) {
            if (buffer != null) {
                buffer = null;
                source.close();
            }
        }
    }

    /**
     * Reads the next line.
     */
    public String readLine() throws IOException {
        synchronized (source) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let {@code fill()}
            // throw again if that happens; thus we need to handle end == -1 as well as end == pos.
            if (pos >= end) {
                fill();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, getCharset(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never
                        // happen.
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, end - pos);
                // Mark unterminated line in case fill() throws EOFException or IOException.
                end = -1;
                fill();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public boolean isEof() {
        return end == -1;
    }

    /**
     * Fills the internal buffer with more data. Throws EOFException if there is no more data
     * available.
     */
    public final void fill() throws IOException {
        int result = source.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }
}
