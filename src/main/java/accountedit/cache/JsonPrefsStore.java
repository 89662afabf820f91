/*
 * Keeps JSON text per name in SPUtils. Each method derives the storage key the same way: the name
 * is lowercased with Locale.ROOT, one particular lowercase value is swapped for another fixed
 * string, then a suffix is appended, so names that differ only in case share one entry.
 * setPrefValue writes the text as given; getJsonObject parses it, and getJsonField returns one
 * field.
 */
package accountedit.cache;

import com.hjq.util.SPUtils;

import keys.KeyBuilder;

import java.util.Locale;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class JsonPrefsStore {
    
    public static final JsonPrefsStore INSTANCE;
    
    static { INSTANCE = new JsonPrefsStore(); }

    /**
     * value is stored without being checked as JSON; bad text surfaces later as null from the
     * readers.
     */
    public final void setPrefValue(String value, String key) {
        Intrinsics.checkNotNullParameter(value, KeyBuilder.build("", ""));
        Intrinsics.checkNotNullParameter(key, KeyBuilder.build("", ""));
        // Locale.ROOT keeps the lowercasing the same under every device locale.
        String lowerCase = key.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, KeyBuilder.build("", ""));
        lowerCase = Intrinsics.areEqual(lowerCase, KeyBuilder.build("", "")) ? KeyBuilder.build("", "") : lowerCase;
        SPUtils.encode(
                Intrinsics.stringPlus(
                        lowerCase,
                        KeyBuilder.build("", "")
                ),
                value
        );
    }

    public final JSONObject getJsonObject(String name) {
        Intrinsics.checkNotNullParameter(name, KeyBuilder.build("", ""));
        String str = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(str, KeyBuilder.build("", ""));
        name = Intrinsics.areEqual(str, KeyBuilder.build("", "")) ? KeyBuilder.build("", "") : str;
        String string = SPUtils.decodeString(Intrinsics.stringPlus(
                name,
                KeyBuilder.build("", "")
        ));
        // Missing, empty or unparsable text all yield null, so callers cannot tell them apart.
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
        Intrinsics.checkNotNullParameter(name, KeyBuilder.build("", ""));
        Intrinsics.checkNotNullParameter(key, KeyBuilder.build("", ""));
        String str = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(str, KeyBuilder.build("", ""));
        name = Intrinsics.areEqual(str, KeyBuilder.build("", "")) ? KeyBuilder.build("", "") : str;
        String string = SPUtils.decodeString(Intrinsics.stringPlus(
                name,
                KeyBuilder.build("", "")
        ));
        boolean isEmpty = string == null || string.length() == 0;
        if (!isEmpty) {
            try {
                JSONObject json = new JSONObject(string);
                // optString returns an empty string for an absent key, so null here means the
                // stored text was missing or unparsable.
                String field = json.optString(key);
                return field;
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
