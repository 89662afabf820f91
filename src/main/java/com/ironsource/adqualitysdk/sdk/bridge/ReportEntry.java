/*
 * Pairs a JSON report payload with a UUID string, creating a random one when none is given, and
 * writes both into a new JSONObject under two keys made by a table-driven decoder. Each accessor
 * moves the static cursor and lastIndex counters forward and returns its value only when a
 * computed check is odd; otherwise throw null raises a NullPointerException. The decoder builds
 * each char by adding a masked table entry to the previous char, reading the table from a computed
 * index downward.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportEntry {
   // Counters stepped by every accessor; odd/even checks guard the returns.
   private static int cursor = 1;
   private static int lastIndex;
   /**
    * offset, key and seed are fixed inputs to decodeKey: offset moves table indexes, key is added
    * to lengths, and seed is added to the first char.
    */
   private static int offset = -1530699390;
   private static int key = 66;
   private static int seed = -1828269661;
   private String uuid;
   private JSONObject json;
   /**
    * Only one table is used: the byte table when it is not null, otherwise the short table.
    */
   private static byte[] byteKeys = {};
   private static short[] shortKeys;

   public ReportEntry(JSONObject json) {
      this(json, UUID.randomUUID().toString());
   }

   // Decodes an obfuscated key from the static tables, walking them backwards.
   private static String decodeKey(byte mask, int first, short delta, int start, int lengthOffset) {
      String result;
      // DecoderState holds shared static fields, so the whole decode runs under its lock.
      synchronized (DecoderState.lock) {
         StringBuilder builder = new StringBuilder();
         int base = key;
         int length = lengthOffset + base;
         // A computed length of exactly -1 means the real length is read from the table entry at
         // offset plus start, adjusted by key.
         boolean fromTable = length == -1;
         if (fromTable) {
            byte[] bytes = byteKeys;
            if (bytes != null) {
               length = (byte) (bytes[offset + start] + base);
            } else {
               length = (short) (shortKeys[offset + start] + base);
            }
         }

         // A length of zero or less returns an empty string without reading the table.
         if (length > 0) {
            DecoderState.index = start + length - 2 + offset + (fromTable ? 1 : 0);
            DecoderState.mask = mask;
            builder.append(DecoderState.current = (char) (first + seed));
            DecoderState.previous = DecoderState.current;
            DecoderState.position = 1;
            // Each new char is the previous char plus the masked, shifted table entry, narrowed to
            // 16 bits, so each entry holds the step from one char to the next.
            while (DecoderState.position < length) {
               byte[] bytes = byteKeys;
               if (bytes != null) {
                  // The index counts down, so the table is read backward from the computed start.
                  byte value = bytes[DecoderState.index--];
                  DecoderState.current = (char) (DecoderState.previous + ((byte) (value + delta) ^ DecoderState.mask));
               } else {
                  short value = shortKeys[DecoderState.index--];
                  DecoderState.current = (char) (DecoderState.previous + ((short) (value + delta) ^ DecoderState.mask));
               }

               builder.append(DecoderState.current);
               DecoderState.previous = DecoderState.current;
               DecoderState.position++;
            }
         }

         result = builder.toString();
      }

      return result;
   }

   public final JSONObject getJson() {
      // Whenever cursor is odd, the check below is odd as well; for example, starting at 1, step
      // is 66, check is 177 and cursor becomes 49. Starting from cursor 1 with calls on one
      // thread, all three accessors leave cursor odd and lastIndex even, so the throw is not
      // reached.
      int step = cursor + 65;
      int next = lastIndex = step % 128;
      int parity = step % 2;
      JSONObject json = this.json;
      int check = next + 111;
      cursor = check % 128;
      if (check % 2 != 0) {
         return json;
      }

      throw null;
   }

   public final String getUuid() {
      // The check parity again matches cursor; for example, cursor 49 gives step 148, lastIndex
      // 20, check 77, and the uuid is returned.
      int step = cursor + 99;
      int next = lastIndex = step % 128;
      int parity = step % 2;
      String uuid = this.uuid;
      int check = next + 57;
      cursor = check % 128;
      if (check % 2 != 0) {
         return uuid;
      }

      throw null;
   }

   public ReportEntry(JSONObject json, String uuid) {
      this.json = json;
      this.uuid = uuid;
   }

   public final JSONObject toJson() throws JSONException {
      JSONObject result = new JSONObject();
      // The decoder arguments come from platform calls on constant inputs, combined with sign
      // tests, together with offsets fixed in the code.
      long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
      byte mask = (byte) (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
      int first = 1828269773 - TextUtils.getCapsMode("", 0, 0);
      short delta = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
      int start = TextUtils.lastIndexOf("", '0') + 1530699391;
      long threadTime = SystemClock.currentThreadTimeMillis();
      // The first key maps to the payload object passed to the constructor.
      result.put(decodeKey(mask, first, delta, start, -57 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1))
              .intern(), this.json);
      byte secondMask = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
      float length = PointF.length(0.0F, 0.0F);
      int secondFirst = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1828269778;
      short secondDelta = (short) (Color.rgb(0, 0, 0) + 16777216);
      long cpuTime = android.os.Process.getElapsedCpuTime();
      float secondLength = PointF.length(0.0F, 0.0F);
      // The second key maps to the uuid string.
      result.put(decodeKey(secondMask, secondFirst, secondDelta, (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 1530699396,
              (secondLength > 0.0F ? 1 : secondLength == 0.0F ? 0 : -1) - 62).intern(), this.uuid);
      // lastIndex stays even under the invariant above, so check is odd and the result is
      // returned; for example, lastIndex 0 gives 121.
      int check = lastIndex + 121;
      cursor = check % 128;
      if (check % 2 != 0) {
         return result;
      }

      throw null;
   }
}
