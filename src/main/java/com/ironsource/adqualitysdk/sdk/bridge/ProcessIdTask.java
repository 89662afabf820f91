/*
 * Counts how many records the loader's store holds under a key built from a decoded string, and
 * posts that count to a callback through a ResultTask. The decoder undoes a 16-round transform
 * over pairs of chars, using four static char keys, while holding a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class ProcessIdTask extends SafeRunnable {
   private ConfigLoader loader;
   public final ConfigLoader.CountCallback callback;
   private static int counter = 1;
   private static int lastIndex;
   private static char keyA = '\ubf0a';
   private static char keyB = '\u9027';
   private static char keyC = '\uf9b8';
   private static char keyD = '\u6053';

   public ProcessIdTask(ConfigLoader loader, ConfigLoader.CountCallback callback) {
      this.loader = loader;
      this.callback = callback;
   }

   // Decodes an obfuscated string two chars at a time with 16 TEA-style rounds.
   private static String decodeString(String encoded, int length) {
      char[] source = encoded != null ? encoded.toCharArray() : null;
      // Keys.index is a static cursor that is reset for each call, so calls must hold the lock or
      // they would overwrite each other's position.
      synchronized (Keys.lock) {
         char[] decoded = new char[source.length];
         Keys.index = 0;
         char[] pair = new char[2];

         while (true) {
            int i = Keys.index;
            if (i >= source.length) {
               // The loop stops when the cursor reaches the input length and keeps only the first
               // length chars, so the input needs an even char count and at least length chars.
               return new String(decoded, 0, length);
            }

            pair[0] = source[i];
            i++;
            pair[1] = source[i];
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
               // Each round updates the second char from the first, then the first from the new
               // second, with shifts of 4 and 5 and two keys for each half; the arithmetic is done
               // in int, and the compound assignment narrows the result back to 16 bits.
               pair[1] -= pair[0] + sum ^ (pair[0] << 4) + keyB ^ (pair[0] >>> 5) + keyA;
               pair[0] -= pair[1] + sum ^ (pair[1] << 4) + keyD ^ (pair[1] >>> 5) + keyC;
               // sum starts at 58224 and drops by 40503 each round, giving 17721 after the first
               // round and -22782 after the second.
               sum -= 40503;
            }

            int position = Keys.index;
            decoded[position] = pair[0];
            decoded[position + 1] = pair[1];
            Keys.index = position + 2;
         }
      }
   }

   @Override
   public final void safeRun() {
      // The count reaches the caller through ResultTask on TaskRunner, not as a return value.
      int count = ConfigLoader.store(this.loader)
              .count(ConfigLoader.keyFor(this.loader, decodeString("", 1 - (android.os.Process.myPid() >> 22)).intern()));
      TaskRunner.post(new ResultTask(this, count));
      int step = counter + 13;
      lastIndex = step % 128;
      int parity = step % 2;
   }
}
