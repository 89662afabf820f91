package json;

import org.json.JSONObject;

/**
 * Reads a field of a JSON object, or the given default when the field is absent or of another type.
 */
public final class JsonFields {

    private JsonFields() {
    }

    public static int getInt(JSONObject json, String name, int defaultValue) {
        return json.optInt(name, defaultValue);
    }

    public static double getDouble(JSONObject json, String name, double defaultValue) {
        return json.optDouble(name, defaultValue);
    }

    public static String getString(JSONObject json, String name, String defaultValue) {
        return json.optString(name, defaultValue);
    }
}
