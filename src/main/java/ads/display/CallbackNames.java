/*
 * Maps the codes 1 to 5 to dispatch callback names; any other code reaches throw null, which
 * raises a NullPointerException.
 */
package ads.display;

public final class CallbackNames {
    public static String nameOf(int i) {
        if (i == 1) {
            return "DispatchFailedToShowCallback";
        }
        if (i == 2) {
            return "DispatchShowCallback";
        }
        if (i == 3) {
            return "DispatchClosedCallback";
        }
        if (i == 4) {
            return "DispatchVirtualCurrencySuccessfulResponseCallback";
        }
        if (i == 5) {
            return "DispatchVirtualCurrencyErrorResponseCallback";
        }
        throw null;
    }
}
