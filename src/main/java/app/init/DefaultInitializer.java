/*
 * Combines both initializer contracts with no-op implementations and an enabled flag that stays
 * true unless a subclass overrides isEnabled.
 */
package app.init;

import android.content.Context;

import androidx.annotation.NonNull;

import app.config.AdInitConfig;

public abstract class DefaultInitializer extends BaseInitializer implements ContextInitializer {

  @Override
  public void onInitialize(@NonNull final Context context, @NonNull AdInitConfig config) {
    // do nothing
  }

  public boolean isEnabled() {
    return true;
  }
}
