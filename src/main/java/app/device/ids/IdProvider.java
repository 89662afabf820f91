/*
 * Common contract for id sources: fetchId reports through IdCallback whether the source is
 * supported and the id, which may be null.
 */
package app.device.ids;

import android.content.Context;

public interface IdProvider {
    void fetchId(Context c, IdCallback cb);

    interface IdCallback {
        void onIdResult(boolean ok, String id);
    }
}
