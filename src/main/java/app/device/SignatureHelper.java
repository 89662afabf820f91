/*
 * Computes a hash of the app's first signing certificate with DigestUtils.hashBytes and caches it
 * in a static field. The method is synchronized, so concurrent first calls compute once; an empty
 * result, from missing package info, no signers or any exception, is not kept as cached, so the
 * next call tries again.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

public class SignatureHelper {
    public static String cachedSignatureHash;

    public static synchronized String getSignatureHash(Context context) {
        String result = cachedSignatureHash;
        if (TextUtils.isEmpty(result)) {
            try {
                int flags;
                // API 28 and later ask for signing certificates; older releases ask for the
                // signatures field.
                if (Build.VERSION.SDK_INT >= 28) {
                    flags = PackageManager.GET_SIGNING_CERTIFICATES;
                } else {
                    flags = PackageManager.GET_SIGNATURES;
                }
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
                if (packageInfo == null) {
                    result = "";
                } else {
                    // GET_SIGNING_CERTIFICATES fills signingInfo, not signatures
                    Signature[] signatures = Build.VERSION.SDK_INT >= 28
                            ? packageInfo.signingInfo.getApkContentsSigners()
                            : packageInfo.signatures;
                    // Only the first signer is hashed; any further signers do not affect the
                    // result.
                    if (signatures.length == 0) {
                        result = "";
                    } else {
                        result = DigestUtils.hashBytes(signatures[0].toByteArray());
                    }
                }
            } catch (Exception e) {
                result = "";
            }
            cachedSignatureHash = result;
        }
        return result;
    }
}
