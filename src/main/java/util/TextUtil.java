package util;

import android.text.TextUtils;

/**
 * Text helpers: hidden texts are joined from their parts as given.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static String combine(String first, String second) {
        return first + second;
    }

    public static String decrypt(String first, String second) {
        return combine(first, second);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
