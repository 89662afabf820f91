/*
 * Exception that only carries a message, which it hands to SdkException; the type and its
 * constructor are marked KeepForSdk.
 */
package app.error;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import sdk.SdkException;

@KeepForSdk
public class ApiException extends SdkException {
    @KeepForSdk
    public ApiException(@NonNull String message) {
        super(message);
    }
}
