/*
 * Reports a vendor id through VendorIdProvider.getOaid, but only after SessionInfo has been set up
 * for the context; otherwise it reports unsupported.
 */
package app.device.ids;

import android.content.Context;
import android.util.Log;

import app.util.Strings;

public class CachedIdProvider implements IdProvider {

    @Override
    public void fetchId(Context c, IdCallback cb) {
        // Throws NullPointerException when SessionInfo.get returns null.
        SessionInfo.get(c).getClass();

        boolean init = SessionInfo.initialized;
        if (!init) {
            if (DeviceIdManager.isDebugEnabled()) {
                Log.e(Strings.decode("", ""), Strings.decode("", ""));
            }
            cb.onIdResult(false, null);
            return;
        }

        try {
            String val = VendorIdProvider.getOaid(c);
            cb.onIdResult(true, val);
        } catch (SecurityException se) {
            se.printStackTrace();
        }
    }
}
