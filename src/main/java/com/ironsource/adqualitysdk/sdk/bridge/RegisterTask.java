/*
 * The first time it runs, registers a single lifecycle listener for the ticker with the activity
 * tracker, then tries to start the frame loop.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class RegisterTask extends SafeRunnable {
   public final FrameTicker ticker;

   @Override
   public final void safeRun() {
      // A null check means only the first posted task registers; tasks posted later find the
      // callback already set and do nothing.
      if (FrameTicker.getLifecycleCallback(this.ticker) == null) {
         FrameTicker.setLifecycleCallback(this.ticker, new ActivityLifecycleListener(this));
         ActivityTracker.getInstance().register(FrameTicker.getLifecycleCallback(this.ticker));
         FrameTicker.scheduleFrame(this.ticker);
      }
   }

   public RegisterTask(FrameTicker ticker) {
      this.ticker = ticker;
   }
}
