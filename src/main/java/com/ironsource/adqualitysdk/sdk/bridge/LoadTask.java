/*
 * Gathers device info and the package name, saves the lowercased name to the manager's storage,
 * then hands the key, the original name and the device info to a LoadListener on the background
 * executor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

public final class LoadTask extends Task2 {
   public final AdQualityManager outer;
   public final Context context;
   public final Runnable onDone;

   public LoadTask(final AdQualityManager outer, final Context context, final Runnable onDone) {
      this.outer = outer;
      this.context = context;
      this.onDone = onDone;
   }

   @Override
   public final void execute() {
      final DeviceInfo deviceInfo = Utils2.getDeviceInfo();
      final String originalName = Utils2.getPackageName();
      // The lowercased name becomes the storage key. The original casing is still passed on
      // separately.
      final String key = originalName.toLowerCase();
      // The save runs on the task's own thread before the LoadListener is queued.
      AdQualityManager.getStorage(this.outer).save(key);
      Executor2.runInBackground(new LoadListener(this, key, originalName, deviceInfo));
   }
}
