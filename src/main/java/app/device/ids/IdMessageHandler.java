/*
 * Handler that answers message 11 by querying a content provider for an id and storing it in
 * SessionInfo.cachedValue. An integer in the message data picks which URI to build, with cases 1
 * and 2 appending the given authorities string. After the query it notifies SessionInfo.lock,
 * waking a thread waiting there for the value.
 */
package app.device.ids;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.util.Strings;

public final class IdMessageHandler extends Handler {

    public IdMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message is logged and ignored, without touching the cached value or the lock.
        if (msg.what != 11) {
            String errMsg = Strings.decode("", "");
            Log.e(
                    Strings.decode("", ""),
                    errMsg
            );
            return;
        }

        int method = msg.getData().getInt(Strings.decode("", ""));
        String authorities = msg.getData().getString(Strings.decode("", ""));
        String url = "";

        ContextHolder ctx = SessionInfo.contextHolder;
        // Throws NullPointerException when no context holder has been set.
        ctx.getClass();

        Uri uri;
        switch (method) {
            case 0:
                url = Strings.decode("", "");
                uri = Uri.parse(url);
                break;

            case 1:
                StringBuilder sb = new StringBuilder();
                url = sb.append(Strings.decode("", "")).append(authorities).toString();
                uri = Uri.parse(url);
                break;

            case 2:
                StringBuilder sb2 = new StringBuilder();
                url = sb2.append(Strings.decode("", "")).append(authorities).toString();
                uri = Uri.parse(url);
                break;

            case 4:
                url = Strings.decode("", "");
                uri = Uri.parse(url);
                break;

            // Any other method value, such as 3, leaves uri null.
            default:
                uri = null;
                break;
        }

        Cursor cur = ctx.context.getContentResolver().query(uri, null, null, null, null);

        String value = null;
        if (cur != null) {
            // Only the first row is read; an empty cursor leaves value null.
            if (cur.moveToNext()) {
                int colIndex = cur.getColumnIndex(Strings.decode("", ""));
                value = cur.getString(colIndex);
            }
            cur.close();
        } else {
            // cursor が null
            Log.d(Strings.decode("", ""),
                    Strings.decode("", ""));
        }

        // This is set before notify so a woken waiter sees the new value; a null cursor or empty
        // result stores null.
        SessionInfo.cachedValue = value;

        Context c = SessionInfo.context;
        synchronized (SessionInfo.lock) {
            // notify wakes a single thread already waiting on the lock, and the monitor must be
            // held to call it.
            SessionInfo.lock.notify();
        }
    }

}
