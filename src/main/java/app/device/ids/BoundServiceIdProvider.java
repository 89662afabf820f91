/*
 * Binds to a remote id service through a BindSession whose listener routes to finishBind, which
 * checks isSupported, reads the id, reports it and unbinds. The bound flag stops a second bind
 * while one is pending. It is cleared once finishBind has unbound, so the next fetchId starts a
 * fresh session. When the bind call itself fails, the callback gets true with a null id straight
 * away.
 */
package app.device.ids;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import app.util.Strings;

public class BoundServiceIdProvider implements IdProvider {
    /**
     * True from a successful bind until finishBind clears it; while true, fetchId does nothing and
     * calls no callback.
     */
    public boolean bound = false;

    @Override
    public void fetchId(Context c, IdCallback cb) {
        if (!bound) {
            // Construct a new bind session object.
            BindSession session = new BindSession();

            // finishBind does not use the value passed to the listener; it reads the id again from
            // the session's service.
            BindSession.Listener<String> listener = (val, bindSession) -> finishBind(cb, val, bindSession);
            session.context = c;
            int flag = -1;

            session.listener = listener;
            session.connection = new BindConnection(session);

            Intent intent = new Intent();
            intent.setClassName(Strings.decode("", ""), Strings.decode("", ""));

            boolean bindOk = session.context.bindService(intent, session.connection, Context.BIND_AUTO_CREATE);
            if (bindOk) {
                flag = 1;
            } else {
                flag = -1;
            }

            bound = bindOk;

            if (flag != 1) {
                cb.onIdResult(true, null);
            }
        }
    }

    public final void finishBind(IdCallback cb, String value, BindSession bindSession) {
        // Throws NullPointerException when no session is given.
        bindSession.getClass();

        boolean svcOk = false;
        try {
            RemoteIdService remote = bindSession.service;
            if (remote != null) {
                svcOk = remote.isSupported();
            }
        } catch (RemoteException ex) {
            svcOk = false;
        }

        if (!svcOk) {
            if (DeviceIdManager.isDebugEnabled()) {
                Log.e(Strings.decode("", ""), Strings.decode("", ""));
            }
            // A missing service or a RemoteException from isSupported both report unsupported.
            cb.onIdResult(false, null);
        } else {
            if (bindSession.context == null) {
                throw new IllegalArgumentException(Strings.decode("", ""));
            }

            String fetched = null;
            try {
                RemoteIdService svc3 = bindSession.service;
                if (svc3 != null) {
                    fetched = svc3.getId();
                }
            } catch (RemoteException rex) {
                rex.printStackTrace();
            }

            cb.onIdResult(true, fetched);
        }

        try {
            // Unbinding a connection that is no longer registered throws IllegalArgumentException,
            // which is ignored so the reset below still runs.
            bindSession.context.unbindService(bindSession.connection);
        } catch (IllegalArgumentException e) {
        }

        bindSession.service = null;
        bound = false;
    }
}
