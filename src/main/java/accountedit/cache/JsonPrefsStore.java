package accountedit.cache;

import com.hjq.util.SPUtils;

import ey.KeyBuilder;

import java.util.Locale;

import org.json.JSONObject;

import reflection.p;

public final class JsonPrefsStore {
    
    public static final JsonPrefsStore INSTANCE;
    
    static { INSTANCE = new JsonPrefsStore(); }

    public final void setPrefValue(String value, String key) {
        p.h(value, KeyBuilder.build("", ""));
        p.h(key, KeyBuilder.build("", ""));
        String lowerCase = key.toLowerCase(Locale.ROOT);
        p.g(lowerCase, KeyBuilder.build("", ""));
        lowerCase = p.d(lowerCase, KeyBuilder.build("", "")) ? KeyBuilder.build("", "") : lowerCase;
        SPUtils.encode(
                p.q(
                        lowerCase,
                        KeyBuilder.build("", "")
                ),
                value
        );
    }

    public final JSONObject getJsonObject(String name) {
        p.h(name, KeyBuilder.build("", ""));
        String str = name.toLowerCase(Locale.ROOT);
        p.g(str, KeyBuilder.build("", ""));
        name = p.d(str, KeyBuilder.build("", "")) ? KeyBuilder.build("", "") : str;
        String string = SPUtils.decodeString(p.q(
                name,
                KeyBuilder.build("", "")
        ));
        boolean isEmpty = string == null || string.length() == 0;
        if (!isEmpty) {
            try {
                return new JSONObject(string);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public final String getJsonField(String name, String key) {
        p.h(name, KeyBuilder.build("", ""));
        p.h(key, KeyBuilder.build("", ""));
        String str = name.toLowerCase(Locale.ROOT);
        p.g(str, KeyBuilder.build("", ""));
        name = p.d(str, KeyBuilder.build("", "")) ? KeyBuilder.build("", "") : str;
        String string = SPUtils.decodeString(p.q(
                name,
                KeyBuilder.build("", "")
        ));
        boolean isEmpty = string == null || string.length() == 0;
        if (!isEmpty) {
            try {
                JSONObject json = new JSONObject(string);
                String field = json.optString(key);
                return field;
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
