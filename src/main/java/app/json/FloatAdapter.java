/*
 * Gson type adapter that reads a Float from a JSON number or numeric string, maps an empty string
 * to zero, and rejects any other token.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 处理Float类型序列化与反序列化的适配器类
 *
 */
public class FloatAdapter extends TypeAdapter<Float> {

    @Override
    public Float read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            case NUMBER:
                // The number is parsed as a double and then narrowed, so digits beyond float
                // precision are rounded away and values past the float range become Infinity.
                return (float) in.nextDouble();
            case STRING:
                String s = in.nextString();
                if (s == null || "".equals(s)) {
                    // Only the exact empty string maps to 0F; other non-numeric text throws
                    // NumberFormatException from parseFloat.
                    return 0F;
                }
                return Float.parseFloat(s);
            case NULL:
                in.nextNull();
                return null;
            default:
                // Non-numeric tokens are consumed before the exception so the reader stays
                // positioned after them.
                in.skipValue();
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        out.value(value);
    }
}
