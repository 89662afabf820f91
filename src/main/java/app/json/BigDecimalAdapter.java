/*
 * Gson type adapter that reads a BigDecimal from either a JSON number or a JSON string and writes
 * it back as a JSON number.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * 处理BigDecimal类型序列化与反序列化的适配器类
 *
 */
public class BigDecimalAdapter extends TypeAdapter<BigDecimal> {

    @Override
    public BigDecimal read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            case NUMBER:
            case STRING:
                String s = in.nextString();
                // An empty string becomes zero instead of failing, but a non-numeric string such
                // as "abc" still throws NumberFormatException from the constructor.
                if (s == null || "".equals(s)) {
                    return new BigDecimal(0);
                }
                return new BigDecimal(s);
            case NULL:
                in.nextNull();
                return null;
            // Objects, arrays and booleans are consumed and read as null rather than rejected,
            // unlike the other numeric adapters here.
            default:
                in.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, BigDecimal value) throws IOException {
        out.value(value);
    }
}
