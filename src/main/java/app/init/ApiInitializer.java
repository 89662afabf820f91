/*
 * Deprecated contract for initializing with a context, init parameters and a completion object,
 * all declared non-null.
 */
package app.init;

import android.content.Context;

import androidx.annotation.NonNull;

import app.config.AdInitParams;

@Deprecated
public interface ApiInitializer {
  void initialize(@NonNull Context context, @NonNull AdInitParams params, @NonNull com.bumptech.glide.c_2 callback);
}
