/*
 * Static helper class; dispatch takes an init callback and a tag.
 */
package ads;

public final class CallbackUtils {

    public static void dispatch(AdSdk.InitCallback callback, String tag) {
    }

}
