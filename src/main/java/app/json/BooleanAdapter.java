/*
 * Gson type adapter that reads a Boolean leniently from a JSON boolean, string or number, and
 * writes it back as a JSON boolean.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 处理Boolean类型序列化与反序列化的适配器类
 *
 */
public class BooleanAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            // 布尔值true或false
            case BOOLEAN:
                return in.nextBoolean();
            // 字符串"true"或"false"，不区分大小写
            case STRING:
                // Boolean.parseBoolean yields true only for "true" in any case, so "yes", "1" or
                // "" all read as false.
                return Boolean.parseBoolean(in.nextString());
            // 数字，非0为true
            case NUMBER:
                // A fractional number such as 1.5 is not an exact int, so nextInt throws
                // NumberFormatException here.
                return in.nextInt() != 0;
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                // The bad value is skipped first so the reader has moved past it before
                // IllegalArgumentException is thrown.
                throw new IllegalArgumentException();
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }
}
