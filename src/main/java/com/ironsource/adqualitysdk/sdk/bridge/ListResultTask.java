/*
 * Hands the parsed report entries to the parser's list callback, running as a separate task after
 * parsing has finished.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class ListResultTask extends SafeRunnable {
   private List reports;
   private ResponseParser outer;

   public ListResultTask(ResponseParser outer, List reports) {
      this.outer = outer;
      this.reports = reports;
   }

   @Override
   public final void safeRun() {
      this.outer.callback.onList(this.reports);
   }
}
