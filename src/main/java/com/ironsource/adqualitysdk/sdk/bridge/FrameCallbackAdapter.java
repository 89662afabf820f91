/*
 * Connects Choreographer frame callbacks to the frame loop, so one loop pass runs for each frame
 * the platform draws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
   private FrameLoopTask outer;

   @Override
   public final void doFrame(long frameTimeNanos) {
      this.outer.run();
   }

   public FrameCallbackAdapter(FrameLoopTask outer) {
      this.outer = outer;
   }
}
