/*
 * Gson type adapter that bridges org.json JSONArray values by passing them through Gson's
 * JsonElement tree as JSON text in both directions.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 处理JSONArray类型序列化与反序列化的适配器类
 *
 */
public class JsonArrayAdapter extends TypeAdapter<JSONArray> {
    /**
     * Gson's built-in JsonElement adapter, used to read the whole value as a tree and to write
     * trees back out.
     */
    public TypeAdapter<JsonElement> adapter = TypeAdapters.JSON_ELEMENT;

    @Override
    public JSONArray read(JsonReader in) throws IOException {
        // Any value, including JSON null (read as JsonNull), is consumed in full; anything that is
        // not an array yields null.
        JsonElement jsonElement = adapter.read(in);
        if (jsonElement.isJsonArray()) {
            JSONArray array = null;
            try {
                // The tree is re-parsed from its text form; a parse failure only prints the stack
                // trace and returns null.
                array = new JSONArray(jsonElement.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return array;
        } else {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, JSONArray value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // The array's text is parsed into a JsonElement and then written, so the output is the
            // same JSON rather than a quoted string.
            adapter.write(out, adapter.fromJson(value.toString()));
        }
    }
}
