/*
 * Fetches an id by binding to a fixed service package. It waits up to five seconds for the binder
 * through a queue-backed connection, issues one binder transaction and reports the string through
 * the IdCallback. After a successful bind the service is unbound on every path.
 */
package app.device.ids;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.util.StringDecoder;

public class ServiceVendorHelper implements IdProvider {

    @Override
    public void fetchId(final Context context, final IdCallback param) {
        BlockingConnection conn = new BlockingConnection();
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.setPackage(StringDecoder.decode("", ""));
        // If binding is refused, the callback gets false with a null id and no unbind is needed.
        if (!context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            param.onIdResult(false, null);
            return;
        }

        try {
            // Blocks the calling thread. A timeout returns null, so binder.transact throws
            // NullPointerException and the catch below reports true with a null id.
            IBinder binder = conn.takeBinder();

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken(StringDecoder.decode("", ""));

                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            param.onIdResult(true, id);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure after binding, including a timeout or an interruption, reports true with
            // a null id, unlike the false reported for a refused bind.
            param.onIdResult(true, null);
        } finally {
            context.unbindService(conn);
        }
    }

    public static final class BlockingConnection implements ServiceConnection {
        /**
         * Allows one takeBinder call per connection; a second call throws IllegalStateException.
         */
        public boolean bound = false;
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

        public IBinder takeBinder() throws InterruptedException {
            if (bound) {
                throw new IllegalStateException();
            }

            bound = true;

            return binderQueue.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // put on this unbounded queue does not block; the binder waits in the queue until
                // takeBinder polls it.
                binderQueue.put(service);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // NOOP
        }
    }
}
