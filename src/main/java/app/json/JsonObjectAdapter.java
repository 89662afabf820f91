/*
 * Gson type adapter that bridges org.json JSONObject values by passing them through Gson's
 * JsonElement tree as JSON text in both directions.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理JSONObject类型序列化与反序列化的适配器类
 *
 */
public class JsonObjectAdapter extends TypeAdapter<JSONObject> {
    /**
     * Gson's built-in JsonElement adapter, used to read the whole value as a tree and to write
     * trees back out.
     */
    public TypeAdapter<JsonElement> adapter = TypeAdapters.JSON_ELEMENT;

    @Override
    public JSONObject read(JsonReader in) throws IOException {
        // Any value, including JSON null (read as JsonNull), is consumed in full; anything that is
        // not an object yields null.
        JsonElement jsonElement = adapter.read(in);
        if (jsonElement.isJsonObject()) {
            JSONObject jsonObject = null;
            try {
                // The tree is re-parsed from its text form; a parse failure only prints the stack
                // trace and returns null.
                jsonObject = new JSONObject(jsonElement.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        } else {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, JSONObject value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // The object's text is parsed into a JsonElement and then written, so the output is
            // nested JSON rather than a quoted string.
            adapter.write(out, adapter.fromJson(value.toString()));
        }
    }
}
