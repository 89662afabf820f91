/*
 * Gson type adapter that reads a Long from a JSON number or numeric string, truncating values that
 * are not exact longs instead of failing, and writes it back as a JSON number.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * 处理Long类型序列化与反序列化的适配器类
 *
 */
public class LongAdapter extends TypeAdapter<Long> {

    @Override
    public Long read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            case NUMBER:
                try {
                    // nextLong throws NumberFormatException for a non-exact long but leaves the
                    // text buffered, so nextString returns the same value: 12.9 gives 12.
                    return in.nextLong();
                } catch (NumberFormatException e) {
                    return new BigDecimal(in.nextString()).longValue();
                }
            case STRING:
                String s = in.nextString();
                if (s == null || "".equals(s)) {
                    return 0L;
                }
                try {
                    return Long.parseLong(s);
                } catch (NumberFormatException e) {
                    // BigDecimal accepts forms Long.parseLong rejects: "7.5" gives 7 and "1e3"
                    // gives 1000. Out-of-range values keep only the low-order 64 bits rather than
                    // failing.
                    return new BigDecimal(s).longValue();
                }
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }
}
