/*
 * Runs one pass of the ticker's frame loop: while the ticker is scheduled it calls every listener
 * and then asks for the next pass. On API 16 and later it uses Choreographer; on older versions it
 * uses a 50 ms delay on the main-thread handler. When the flag is cleared it drops the cached
 * frame callback and stops asking for further passes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Build;
import android.view.Choreographer;

import java.util.Iterator;

public final class FrameLoopTask extends SafeRunnable {
   private FrameTicker owner;

   public FrameLoopTask(FrameTicker owner) {
      this.owner = owner;
   }

   @Override
   public final void safeRun() {
      if (FrameTicker.isScheduled(this.owner)) {
         // The loop walks a copy of the set, so a listener added or removed during onFrame cannot
         // break the iteration.
         Iterator iterator = FrameTicker.getListenersCopy(this.owner).iterator();

         while(iterator.hasNext()) {
            ((FrameListener)iterator.next()).onFrame();
         }

         // Choreographer frame callbacks need API 16; older devices poll every 50 ms.
         if (Build.VERSION.SDK_INT >= 16) {
            // The adapter is created once and reused on every later frame until the loop stops and
            // clears it.
            if (FrameTicker.getFrameCallback(this.owner) == null) {
               FrameTicker.setFrameCallback(this.owner, new FrameCallbackAdapter(this));
            }

            Choreographer.getInstance().postFrameCallback(FrameTicker.getFrameCallback(this.owner));
         } else {
            FrameTicker.getHandler(this.owner).postDelayed(this, 50L);
         }
      } else {
         // Only the scheduled flag is checked, so a pass that finds it false ends the chain, and
         // the next start creates a new adapter.
         FrameTicker.setFrameCallback(this.owner, null);
      }

   }
}
