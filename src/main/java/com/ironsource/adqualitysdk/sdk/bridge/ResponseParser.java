/*
 * Loads up to count stored strings under a key scoped to the loader, parses each one as JSON into
 * a ReportEntry of payload object and uuid string, and posts the list to the list callback through
 * TaskRunner. A record that fails to parse is logged together with its raw text and skipped, so
 * the other records are still delivered. onError posts an EmptyResultTask, so the callback gets an
 * empty list in that case. Keys and log text come from a decoder that unfolds chars with a bit
 * mask, rotates them, may reverse them, and subtracts a shift.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ResponseParser extends SafeRunnable {
   private ConfigLoader loader;
   /**
    * The upper bound on records that is passed to the store's load.
    */
   private int count;
   public final ConfigLoader.ListCallback callback;
   private static int cursor = 1;
   private static int lastIndex;
   private static char[] charKeys = {};

   @Override
   public final void onError(Throwable error) {
      super.onError(error);
      // The base class handles the error first, then the callback gets an empty list instead of
      // the parsed one.
      TaskRunner.post(new EmptyResultTask(this));
      int step = cursor + 23;
      lastIndex = step % 128;
      int parity = step % 2;
   }

   public ResponseParser(ConfigLoader loader, int count, ConfigLoader.ListCallback callback) {
      this.loader = loader;
      this.count = count;
      this.callback = callback;
   }

   @Override
   public final void safeRun() throws UnsupportedEncodingException {
      // The list keeps the order in which the store's returned map yields its values.
      List reports = new ArrayList();
      for (String stored : ConfigLoader.store(this.loader)
              .load(ConfigLoader.keyFor(this.loader, decodeString(true, "", new int[]{}).intern()), this.count).values()) {
         try {
            JSONObject object = new JSONObject(stored);
            // getJSONObject throws when the key is missing or is not an object, which sends the
            // record to the catch; optString returns an empty string for a missing uuid.
            reports.add(new ReportEntry(object.getJSONObject(decodeString(true, "", new int[]{}).intern()),
                    object.optString(decodeString(false, "", new int[]{}).intern())));
         } catch (Exception e) {
            SdkLogger.log(ConfigLoader.tag(this.loader),
                    decodeString(false, "", new int[]{}).intern(),
                    decodeString(true, "", new int[]{}).intern() + stored, true);
            // continue skips the counter update, so only parsed records move the counters forward.
            continue;
         }

         int step = lastIndex + 41;
         cursor = step % 128;
         int parity = step % 2;
      }

      // The list is posted even when it is empty, for example when no record parsed.
      TaskRunner.post(new ListResultTask(this, reports));
   }

   // Decodes an obfuscated string: unfold by bit mask, rotate, optionally reverse, then shift.
   private static String decodeString(boolean reverse, String bitSource, int[] params) throws UnsupportedEncodingException {
      byte[] bits = bitSource != null ? bitSource.getBytes("") : null;
      String result;
      // Buffers.index is a shared static cursor, so every pass runs under one lock.
      synchronized (Buffers.lock) {
         // params holds the start in the table, the length, the shift and the rotation, in that
         // order.
         int start = params[0];
         int length = params[1];
         int shift = params[2];
         int rotation = params[3];
         char[] table = charKeys;
         char[] chars = new char[length];
         // Copies length chars of charKeys starting at start; the table has to be at least start
         // plus length long.
         System.arraycopy(table, start, chars, 0, length);
         if (bits != null) {
            char[] unfolded = new char[length];
            Buffers.index = 0;
            char previous = '\0';
            while (true) {
               int i = Buffers.index;
               if (i >= length) {
                  break;
               }

               // Each char becomes twice the table char, plus 1 when its bit is set, minus the
               // previous output char; for example, chars 5 and 7 with bits 1 and 0 give 11, then
               // 14 minus 11, which is 3.
               if (bits[i] == 1) {
                  unfolded[i] = (char) ((chars[i] << 1) + 1 - previous);
               } else {
                  unfolded[i] = (char) ((chars[i] << 1) - previous);
               }

               previous = unfolded[i];
               i++;
               Buffers.index = i;
            }

            chars = unfolded;
         }

         // Rotates left by rotation; for example, with length 5 and rotation 2, abcde becomes
         // cdeab.
         if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
         }

         // Reversal runs after rotation, so swapping these two steps would change the output.
         if (reverse) {
            char[] reversed = new char[length];
            Buffers.index = 0;
            while (true) {
               int i = Buffers.index;
               if (i >= length) {
                  break;
               }

               reversed[i] = chars[length - i - 1];
               i++;
               Buffers.index = i;
            }

            chars = reversed;
         }

         // Each char is reduced by the shift, narrowed to 16 bits; a shift of zero or less leaves
         // the chars unchanged.
         if (shift > 0) {
            Buffers.index = 0;
            while (true) {
               int i = Buffers.index;
               if (i >= length) {
                  break;
               }

               chars[i] -= params[2];
               i++;
               Buffers.index = i;
            }
         }

         result = new String(chars);
      }

      return result;
   }
}
