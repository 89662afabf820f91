/*
 * Abstract base that gives ApiInitializer a no-op initialize; this default never touches the
 * params or invokes the callback.
 */
package app.init;

import android.content.Context;

import androidx.annotation.NonNull;

import app.config.AdInitParams;

public abstract class BaseInitializer implements ApiInitializer {

  @Override
  public void initialize(@NonNull Context context, @NonNull AdInitParams params, @NonNull com.bumptech.glide.c_2 callback) {
  }
}
