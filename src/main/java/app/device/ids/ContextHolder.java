/*
 * Holds the Context that IdMessageHandler reads through SessionInfo.contextHolder.
 */
package app.device.ids;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public ContextHolder(Context c) {
        this.context = c;
    }
}
