/*
 * Client for a bound id service. A singleton holder owns one instance, and its ServiceConnection
 * stores the connected binder and notifies a thread waiting on lock. fetchId then sends the
 * caller's package name, signing-certificate hash and requested id type in one binder transaction
 * and reads back a string. The package name and hash are computed on first need and cached in
 * fields, and the connection must be established before fetchId is called.
 */
package app.device.ids;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.util.StringDecoder;

/**
 * Vendor的id服务调用
 */
public class IdServiceClient {
    /**
     * Written by the connection callbacks; null before connecting and after a disconnect.
     */
    public IdServiceInterface service = null;
    public String packageName = null;
    public String signatureHash = null;

    public final Object lock = new Object();

    /**
     * Holder idiom: the instance is created when Holder is first accessed, and the JVM's class
     * initialization makes the creation happen once.
     */
    public static class Holder {
        public static final IdServiceClient instance = new IdServiceClient();
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            IdServiceInterface remoteService;
            if (binder == null) {
                remoteService = null;
            } else {
                // When the binder lives in this process its local interface is used directly;
                // otherwise calls go through a BinderProxy that wraps the raw binder.
                IInterface localInterface = binder.queryLocalInterface(StringDecoder.decode("", ""));
                remoteService = localInterface instanceof IdServiceInterface
                        ? (IdServiceInterface) localInterface
                        : new IdServiceInterface.BinderStub.BinderProxy(binder);
            }
            service = remoteService;

            synchronized (lock) {
                // service is assigned before this block, so a thread woken from lock.wait() sees
                // the new value.
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            service = null;
        }
    };

    /**
     * 调用id服务获取指定的ID
     */
    public final String fetchId(Context context, String type) throws RemoteException {

        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        // While the hash stays empty it is recomputed on each call, for example when no signatures
        // are found.
        if (TextUtils.isEmpty(signatureHash)) {
            // 计算本应用签名的hash值，用于service调用的校验
            String hash = null;
            Signature[] signatures;
            try {
                signatures = context.getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                signatures = null;
            }

            if (signatures != null && signatures.length > 0) {
                // Only the first signing certificate is hashed.
                Signature signature = signatures[0];
                String algorithm = StringDecoder.decode("", "");
                byte[] data = signature.toByteArray();
                MessageDigest digest;
                try {
                    digest = MessageDigest.getInstance(algorithm);
                    if (digest != null) {
                        byte[] digestData = digest.digest(data);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte b : digestData) {
                            // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps two
                            // with a leading zero: byte 0x0A gives 0x10a, "10a", then "0a"; byte
                            // -1 gives 0x1ff, then "ff".
                            stringBuilder.append(Integer.toHexString((b & (0xff)) | 0x100).substring(1, 3));
                        }

                        hash = stringBuilder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            signatureHash = hash;
        }

        // The cast expects the proxy form of service; if service is null, proxy.remote throws
        // NullPointerException.
        IdServiceInterface.BinderStub.BinderProxy proxy = (IdServiceInterface.BinderStub.BinderProxy) service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String descriptor = StringDecoder.decode("", "");
        String res;
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(packageName);
            data.writeString(signatureHash);
            data.writeString(type);
            // Transaction code 1 with flags 0 is a synchronous call; the service must read
            // packageName, signatureHash and type in this order.
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows any exception the service wrote into the reply before the result string is
            // read.
            reply.readException();
            res = reply.readString();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }

        // A null or empty reply becomes an empty string, so this method never returns null.
        return TextUtils.isEmpty(res) ? "" : res;
    }
}
