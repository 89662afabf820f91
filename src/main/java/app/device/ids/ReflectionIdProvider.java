/*
 * Reads an id by invoking the method cached in ReflectionHolder on its cached instance. Support
 * depends only on the class and instance being found. When the method is missing or the call
 * throws, it still reports supported with a null id.
 */
package app.device.ids;

import android.content.Context;
import android.util.Log;

import app.util.Strings;

import java.lang.reflect.Method;

public class ReflectionIdProvider implements IdProvider {
    @Override
    public void fetchId(Context c, IdCallback cb) {
        boolean ok;
        String vid = null;

        // Check whether parts needed for reflection are available
        ok = !(ReflectionHolder.providerClass == null || ReflectionHolder.providerInstance == null);

        if (!ok) {
            if (DeviceIdManager.isDebugEnabled()) {
                Log.e(Strings.decode("", ""), Strings.decode("", ""));
            }
            cb.onIdResult(false, null);
            return;
        }

        Method idMethod = ReflectionHolder.idMethod;
        Object provInstance = ReflectionHolder.providerInstance;

        if (provInstance != null && idMethod != null) {
            try {
                // A null return keeps vid null; a non-String return fails the cast with
                // ClassCastException, which is caught and logged below.
                Object out = idMethod.invoke(provInstance, c);
                if (out != null) {
                    vid = (String) out;
                }
            } catch (Exception ex) {
                Log.e(Strings.decode("", ""), Strings.decode("", ""), ex);
            }
        }

        cb.onIdResult(true, vid);
    }
}
