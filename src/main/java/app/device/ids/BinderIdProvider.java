/*
 * Fetches an id from a remote service over a raw Binder transaction. fetchId first checks that the
 * service's package is installed, then binds with the shared connection. It then blocks up to five
 * seconds on the one-slot queue that onServiceConnected fills, and sends transaction code 1 to
 * read a string reply. The callback's first argument is false only when the package is missing;
 * bind failures, timeouts and transaction errors all report true with a null id.
 */
package app.device.ids;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import app.util.Strings;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BinderIdProvider implements IdProvider {
    /**
     * Capacity one: a second connection's put blocks until the first binder is taken.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                // put waits for space, so this hands the binder to the thread blocked in fetchId's
                // poll.
                binderQueue.put(binder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void fetchId(Context c, IdCallback cb) {
        // 1 means the bind call succeeded; any other value ends the call early.
        int flag = -1;
        boolean pkgPresent = true;
        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo info = pm.getPackageInfo(Strings.decode("", ""), 0);
            // NameNotFoundException also lands in the catch below, marking the package absent.
            pkgPresent = info != null;
        } catch (Exception e) {
            pkgPresent = false;
        }

        if (!pkgPresent) {
            if (DeviceIdManager.isDebugEnabled()) {
                Log.e(Strings.decode("", ""), Strings.decode("", ""));
            }
            cb.onIdResult(false, null);
            return;
        }

        Intent si = new Intent();
        si.setClassName(Strings.decode("", ""), Strings.decode("", ""));
        if (c.bindService(si, connection, Context.BIND_AUTO_CREATE)) {
            flag = 1;
        } else {
            flag = -1;
        }

        if (flag != 1) {
            if (DeviceIdManager.isDebugEnabled()) {
                Log.e(Strings.decode("", ""), Strings.decode("", ""));
            }
            // The package exists, so support is reported as true even though no id could be read.
            cb.onIdResult(true, null);
            return;
        }

        try {
            // Returns null after five seconds without a connection; transact on null then throws
            // inside the inner try, leaving id null.
            IBinder svcBinder = binderQueue.poll(5, TimeUnit.SECONDS);
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id = null;

            try {
                data.writeInterfaceToken(Strings.decode("", ""));
                svcBinder.transact(1, data, reply, 0);
                // Rethrows an exception the service wrote into the reply before the string is
                // read.
                reply.readException();
                id = reply.readString();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // Recycling in finally returns both parcels to the pool whether the transaction
                // worked or not.
                reply.recycle();
                data.recycle();
            }

            cb.onIdResult(true, id);
        } catch (Exception ex) {
            if (!DeviceIdManager.isDebugEnabled()) {
                cb.onIdResult(true, null);
            } else {
                ex.printStackTrace();
                Log.e(Strings.decode("", ""), Strings.decode("", ""));
                cb.onIdResult(true, null);
            }
        }
    }
}
