/*
 * Restarts the shared frame loop when an activity resumes and stops it when one pauses, by working
 * on the ticker held by the registration task that created this listener.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

public final class ActivityLifecycleListener extends ActivityCallbacks {
   private RegisterTask outer;

   @Override
   public final void onActivityResumed(Activity activity) {
      FrameTicker.scheduleFrame(this.outer.ticker);
   }

   @Override
   public final void onActivityPaused(Activity activity) {
      // Clearing the flag does not cancel a frame that is already posted; the loop ends on its
      // next pass when it sees the flag is false.
      FrameTicker.clearScheduled(this.outer.ticker);
   }

   public ActivityLifecycleListener(RegisterTask outer) {
      this.outer = outer;
   }
}
