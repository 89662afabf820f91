/*
 * Hands the count found by the store lookup to the count callback of the ProcessIdTask that
 * created it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ResultTask extends SafeRunnable {
   private ProcessIdTask outer;
   private int count;

   public ResultTask(ProcessIdTask outer, int count) {
      this.outer = outer;
      this.count = count;
   }

   @Override
   public final void safeRun() {
      this.outer.callback.onCount(this.count);
   }
}
