/*
 * Gson type adapter that reads a Double from a JSON number or numeric string, maps an empty string
 * to zero, and rejects any other token.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 处理Double类型序列化与反序列化的适配器类
 *
 */
public class DoubleAdapter extends TypeAdapter<Double> {

    @Override
    public Double read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            case NUMBER:
                return in.nextDouble();
            case STRING:
                String s = in.nextString();
                // Only the exact empty string maps to 0.0; a string of spaces reaches parseDouble,
                // which trims it to empty and throws NumberFormatException.
                if (s == null || "".equals(s)) {
                    return 0D;
                }
                return Double.parseDouble(s);
            case NULL:
                in.nextNull();
                return null;
            default:
                // Objects, arrays and booleans are consumed and then rejected with
                // IllegalArgumentException.
                in.skipValue();
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }
}
