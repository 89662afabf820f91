/*
 * Keeps one process-wide set of frame listeners and runs a loop on the main thread that calls them
 * once per frame. Every change to a listener and the registration are posted to a main-looper
 * handler, so the set and the flags are changed on that one thread. runFrameTick registers
 * activity lifecycle callbacks once. A resume starts the loop again, and a pause clears the
 * scheduled flag, which ends the loop on its next pass. The static accessors give the helper task
 * classes access to the private state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.HashSet;
import java.util.Set;

public final class FrameTicker {
   private static FrameTicker instance;
   private Set<FrameListener> listeners = new HashSet();
   /**
    * Work posted here runs on the main thread, which is also where FrameLoopTask and the lifecycle
    * callbacks touch the same fields.
    */
   private Handler handler = new Handler(Looper.getMainLooper());
   private Choreographer.FrameCallback frameCallback;
   private ActivityCallbacks lifecycleCallback;
   /**
    * True while a chain of FrameLoopTask passes is running; it stops scheduleFrame from starting a
    * second, parallel chain.
    */
   private boolean scheduled;

   public final void removeListener(FrameListener listener) {
      this.handler.post(new SafeRunnable() {
         @Override
         public final void safeRun() {
            // Removing the last listener does not clear the flag, so the loop keeps running with
            // an empty set until an activity pauses.
            FrameTicker.getListenerSet(FrameTicker.this).remove(listener);
         }
      });
   }

   private FrameTicker() {
   }

   public final void addListener(FrameListener listener) {
      this.handler.post(new SafeRunnable() {
         @Override
         public final void safeRun() {
            FrameTicker.getListenerSet(FrameTicker.this).add(listener);
            // Adding a listener starts the loop if it is not running already; if the loop is
            // running this does nothing.
            FrameTicker.scheduleFrame(FrameTicker.this);
         }
      });
   }

   /**
    * Synchronized lazy creation makes every caller share one instance, whichever thread asks
    * first.
    */
   public static synchronized FrameTicker getInstance() {
      if (instance == null) {
         instance = new FrameTicker();
      }

      return instance;
   }

   public final void runFrameTick() {
      // Registration is posted to the main thread, and RegisterTask skips the work when a
      // lifecycle callback already exists, so repeated calls register only once.
      this.handler.post(new RegisterTask(this));
   }

   public static Handler getHandler(FrameTicker ticker) {
      return ticker.handler;
   }

   public static Set getListenersCopy(FrameTicker ticker) {
      return new HashSet(ticker.listeners);
   }

   public static Choreographer.FrameCallback getFrameCallback(FrameTicker ticker) {
      return ticker.frameCallback;
   }

   public static Choreographer.FrameCallback setFrameCallback(FrameTicker ticker, Choreographer.FrameCallback callback) {
      ticker.frameCallback = callback;
      return callback;
   }

   public static ActivityCallbacks setLifecycleCallback(FrameTicker ticker, ActivityCallbacks callback) {
      ticker.lifecycleCallback = callback;
      return callback;
   }

   public static ActivityCallbacks getLifecycleCallback(FrameTicker ticker) {
      return ticker.lifecycleCallback;
   }

   public static Set getListenerSet(FrameTicker ticker) {
      return ticker.listeners;
   }

   public static void scheduleFrame(FrameTicker ticker) {
      if (!ticker.scheduled) {
         // A loop is started only when at least one listener is present; with an empty set the
         // flag stays false.
         if (!(new HashSet(ticker.listeners)).isEmpty()) {
            ticker.scheduled = true;
            ticker.handler.post(new FrameLoopTask(ticker));
         }
      }
   }

   public static void clearScheduled(FrameTicker ticker) {
      // Posted passes are not removed from the queue; FrameLoopTask stops itself when it next
      // reads this flag.
      ticker.scheduled = false;
   }

   public static boolean isScheduled(FrameTicker ticker) {
      return ticker.scheduled;
   }
}
