package textutil;

import utils.StringUtils;

/**
 * Text checks used by the cash-out widgets.
 */
public final class TextChecks {

    private TextChecks() {
    }

    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }
}
