/*
 * Gives the parser's list callback a new empty list, so an error still produces a result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

public final class EmptyResultTask extends SafeRunnable {
   private ResponseParser outer;

   public EmptyResultTask(ResponseParser outer) {
      this.outer = outer;
   }

   @Override
   public final void safeRun() {
      this.outer.callback.onList(new ArrayList());
   }
}
