/*
 * Gets an id from a service owned by another package through IdServiceClient. It first checks that
 * package's version code, records the outcome in VendorIdProvider's static flags, and reports
 * unsupported when the package is absent. Otherwise, under the client's lock and off the main
 * thread, it binds if the client has no service yet and waits up to three seconds on the client's
 * lock object. It then asks the service for the id. A missing service or a RemoteException yields
 * an empty string, still reported as supported.
 */
package app.device.ids;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import app.util.Strings;

public class PackageIdProvider implements IdProvider {

    @Override
    public void fetchId(Context c, IdCallback cb) {
        IdServiceClient client = IdServiceClient.Holder.instance;
        Context appContext = c.getApplicationContext();
        // Throws NullPointerException when the holder has no instance.
        client.getClass();

        // The service counts as present when its package is installed with a version code of at least 1
        boolean present;
        try {
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(Strings.decode("", ""), 0);
            // getLongVersionCode exists from API 28; older releases read the int versionCode
            // field.
            if (Build.VERSION.SDK_INT >= 28) {
                present = packageInfo != null && packageInfo.getLongVersionCode() >= 1L;
            } else {
                present = packageInfo != null && packageInfo.versionCode >= 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            present = false;
        }
        // These static flags are shared with VendorIdProvider and overwritten on every call.
        VendorIdProvider.fallbackUsed = present;
        VendorIdProvider.initialized = true;

        if (!VendorIdProvider.fallbackUsed) {
            if (DeviceIdManager.isDebugEnabled()) {
                Log.e(Strings.decode("", ""), Strings.decode("", ""));
            }
            cb.onIdResult(false, null);
            return;
        }

        IdServiceClient serviceClient = IdServiceClient.Holder.instance;
        Context serviceContext = c.getApplicationContext();
        String key = Strings.decode("", "");
        String returnedId;
        // Holding the client's monitor makes binds run one after another, so two callers do not
        // bind at once.
        synchronized (serviceClient) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(Strings.decode("", ""));
            }
            if (serviceClient.service == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(Strings.decode("", ""), Strings.decode("", "")));
                intent.setAction(Strings.decode("", ""));
                if (serviceContext.bindService(intent, serviceClient.connection, Context.BIND_AUTO_CREATE)) {
                    // Wait up to three seconds for the service connection
                    synchronized (serviceClient.lock) {
                        try {
                            // Returns early when notified on lock or after 3000 ms; an interrupt
                            // is printed and the service check below decides the outcome.
                            serviceClient.lock.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // A bind that failed or timed out leaves service null, so the id becomes an empty
            // string rather than null.
            if (serviceClient.service == null) {
                returnedId = "";
            } else {
                try {
                    returnedId = serviceClient.fetchId(serviceContext, key);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    returnedId = "";
                }
            }
        }
        cb.onIdResult(true, returnedId);
    }
}
