/*
 * Runnable that picks an id provider once, asks it for an id, and hands the outcome to an
 * InfoCallback. loadIds must run off the main thread. It holds the ProviderHolder class lock while
 * the provider works, so concurrent tasks run one after another. When a supported source returns
 * an empty id, onResult retries loadIds, sleeping 2, 4 and then 6 seconds and keeping the attempt
 * count in shared preferences. Once three attempts are used, it gives the callback null.
 */
package app.device.ids;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.util.Strings;

import java.util.concurrent.TimeUnit;

public class IdFetchTask implements Runnable {
    public final InfoCallback callback;
    public final Context appContext;

    public IdFetchTask(Context ctx, InfoCallback cb) {
        // The application context outlives the caller's context, which matters since the task may
        // sleep and retry for seconds.
        this.appContext = ctx.getApplicationContext();
        this.callback = cb;
    }

    @Override
    public void run() {
        loadIds();
    }

    public final void loadIds() {
        Context context = appContext;
        IdProvider.IdCallback idCallback = (ok, val) -> onResult(ok, val);
        Class<?> holderClass = ProviderHolder.class;
        // The retry in onResult runs inside this block and enters it again; Java monitors are
        // reentrant, so this does not deadlock.
        synchronized (holderClass) {
            if (context == null) {
                throw new RuntimeException(Strings.decode("", ""));
            }
            boolean isMain = Looper.myLooper() == Looper.getMainLooper();
            if (isMain) {
                throw new IllegalStateException(Strings.decode("", ""));
            }
            // initialized stays true even when selectVendorHelper returns null, so selection is
            // tried only once per process and later calls report unsupported.
            if ((ProviderHolder.provider == null) && !ProviderHolder.initialized) {
                synchronized (holderClass) {
                    if (ProviderHolder.provider == null && !ProviderHolder.initialized) {
                        ProviderHolder.provider = VendorIdProvider.selectVendorHelper();
                        ProviderHolder.initialized = true;
                    }
                }
            }
            IdProvider p = ProviderHolder.provider;
            if (p != null) {
                p.fetchId(context, idCallback);
            } else {
                idCallback.onIdResult(false, null);
            }
        }
    }

    public final void onResult(boolean supported, String value) {
        if (DeviceIdManager.isDebugEnabled()) {
            String msg = Strings.decode("", "") + value + Strings.decode("", "") + this;
            Log.e(Strings.decode("", ""), msg);
        }

        boolean isEmpty = TextUtils.isEmpty(value);
        // An empty id from an unsupported source skips the retry and reaches the callback as is.
        if (isEmpty && supported) {
            SharedPreferences shared = appContext.getSharedPreferences(Strings.decode("", ""), Context.MODE_PRIVATE);
            // The counter is stored, so attempts made in earlier runs count against the limit of
            // three.
            int retry = shared.getInt(Strings.decode("", ""), 0);

            if (DeviceIdManager.isDebugEnabled()) {
                StringBuilder sb = new StringBuilder(Strings.decode("", ""));
                String retryMsg = sb.append(retry).append(Strings.decode("", "")).toString();
                Log.e(Strings.decode("", ""), retryMsg);
            }

            // Retry up to three times with a growing delay while the id comes back empty
            if (retry < 3) {
                // Example: retry 0 sleeps 2 seconds, 1 sleeps 4, and 2 sleeps 6; the counter is
                // then saved as retry + 1 before trying again.
                int sleepSec = 0;
                if (retry != 0) {
                    if (retry != 1) {
                        if (retry == 2) sleepSec = 6;
                    } else {
                        sleepSec = 4;
                    }
                } else {
                    sleepSec = 2;
                }

                try {
                    if (DeviceIdManager.isDebugEnabled()) {
                        Log.e(Strings.decode("", ""), Strings.decode("", "") + sleepSec + Strings.decode("", ""));
                    }
                    TimeUnit.SECONDS.sleep((long) sleepSec);
                    // apply writes to disk asynchronously, but the in-memory preferences already
                    // hold the new count when loadIds reruns.
                    appContext.getSharedPreferences(Strings.decode("", ""), Context.MODE_PRIVATE).edit().putInt(Strings.decode("", ""), retry + 1).apply();
                    loadIds();
                    // The nested loadIds delivers the result, so this call must not invoke the
                    // callback too.
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    return;
                }
            }

            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            if (callback == null) {
            } else {
                callback.onResult(value);
            }
        }
    }

}
