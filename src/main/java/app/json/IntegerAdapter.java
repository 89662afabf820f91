/*
 * Gson type adapter that reads an Integer from a JSON number or numeric string, truncating
 * non-integral or out-of-range values instead of failing, and writes it back as a JSON number.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * 处理Integer类型序列化与反序列化的适配器类
 *
 */
public class IntegerAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            case NUMBER:
                try {
                    // nextInt throws NumberFormatException when the number is not an exact int but
                    // leaves it buffered, so nextDouble re-reads the same value: 3.7 gives 3, and
                    // 3000000000 narrows to 2147483647.
                    return in.nextInt();
                } catch (NumberFormatException e) {
                    return (int) in.nextDouble();
                }
            case STRING:
                String s = in.nextString();
                if (s == null || "".equals(s)) {
                    return 0;
                }
                try {
                    return Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    // The fallback goes through float, so "2.9" gives 2, but large values lose
                    // precision, e.g. "16777217.0" gives 16777216; non-numeric text throws
                    // NumberFormatException from BigDecimal.
                    return (int) new BigDecimal(s).floatValue();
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
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }
}
