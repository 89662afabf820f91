/*
 * Deprecated contract for initializing from a context and an AdInitConfig, both declared non-null.
 */
package app.init;

import android.content.Context;

import androidx.annotation.NonNull;

import app.config.AdInitConfig;

@Deprecated
public interface ContextInitializer {
	void onInitialize(@NonNull Context context, @NonNull AdInitConfig config);
}
