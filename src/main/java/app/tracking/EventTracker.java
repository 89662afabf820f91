/*
 * Queues analytics events in SQLite on one background handler thread and uploads them in batches
 * to a region-based HTTP endpoint. trackEvent stores a row and schedules a debounced flush.
 * flushEvents reads queued rows, adds two sets of counters from preferences to each row, and sends
 * them as one JSON array. On success it deletes exactly the rows it sent and schedules another
 * flush; on failure it retries after 30 seconds. sendEvent posts a single event directly and is
 * the fallback when a row cannot be stored.
 */
package app.tracking;

import static app.tracking.AnalyticsTracker.appContext;
import static app.tracking.AnalyticsTracker.config;
import static app.tracking.AnalyticsTracker.started;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.StringCipher;
import core.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    /**
     * Created lazily by getHandler; all saves, flushes and retries are posted here, so they run
     * one at a time in posting order.
     */
    public static Handler handler;
    /**
     * The same instance must be posted and removed, so removeCallbacks in scheduleFlush and
     * trackEvent can cancel a pending flush.
     */
    public static final Runnable flushRunnable = EventTracker::flushEvents;
    /**
     * Time the current upload started, or 0 when none is in flight; both response callbacks reset
     * it to 0 so the next flush is not blocked.
     */
    public static long lastFlushTime = 0;
    /**
     * Posted on failure so that the retry passes through scheduleFlush and the started check
     * instead of flushing directly.
     */
    public static final Runnable flushTask = EventTracker::scheduleFlush;


    public static void flushEvents() {
        if (config.isDebug()) {
            Log.e(StringCipher.decode("", ""), StringCipher.decode("", ""));
        }

        // Example: a flush that started 10,000 ms ago and has not answered blocks this one; at
        // 15,000 ms the guard lapses. Math.abs also blocks when the clock moved backwards by less
        // than 15 s.
        if (lastFlushTime > 0 && Math.abs(System.currentTimeMillis() - lastFlushTime) < 15000L) {
            if (config.isDebug()) {
                Log.e(StringCipher.decode("", ""), StringCipher.decode("", ""));
            }
            return;
        }

        DatabaseHelper helper = DatabaseHelper.getInstance(appContext);
        List<EventRecord> events = new ArrayList<>();
        SQLiteDatabase database = helper.acquireDatabase();
        if (database != null) {
            // The eighth query argument is the row limit, so one flush sends at most that many
            // rows and the success path schedules another flush for the rest. Any exception, such
            // as a malformed stored data string, ends the read, but rows already collected are
            // still sent.
            try (Cursor cursor = database.query(StringCipher.decode("", ""), null, null, null, null,
                    null, null, StringCipher.decode("", ""))) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(cursor.getColumnIndex(StringCipher.decode("", "")));
                        String name = cursor.getString(cursor.getColumnIndex(StringCipher.decode("", "")));
                        long timestamp = cursor.getLong(cursor.getColumnIndex(StringCipher.decode("", "")));
                        String dataJson = cursor.getString(cursor.getColumnIndex(StringCipher.decode("", "")));
                        EventRecord event;
                        if (TextUtils.isEmpty(dataJson)) {
                            event = new EventRecord(id, name, timestamp, null);
                        } else {
                            JSONObject json = new JSONObject(dataJson);
                            HashMap<String, Object> data = new HashMap<>();
                            Iterator<String> keys = json.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                data.put(key, json.opt(key));
                            }
                            event = new EventRecord(id, name, timestamp, data);
                        }
                        events.add(event);
                    } while (cursor.moveToNext());
                }
            } catch (Exception ignored) {}
        }

        // Nothing queued, so no request is made and no further flush is scheduled from here.
        if (events.isEmpty()) {
            if (config.isDebug()) {
                Log.e(StringCipher.decode("", ""), StringCipher.decode("", ""));
            }
            return;
        }

        // Falls back to a built-in host when the config has no region; buildDeviceQuery appends
        // device information to the URL.
        String region = config != null ? config.getRegion() : "";
        String fullUrl = DeviceInfoBuilder.buildDeviceQuery(appContext, (TextUtils.isEmpty(region) ? StringCipher.decode("", "") : region) + StringCipher.decode("", ""));

        List<Long> processedIds = new ArrayList<>();
        List<Object> batch = new ArrayList<>();

        for (EventRecord event : events) {
            Map<String, Object> record = new HashMap<>();
            record.put(StringCipher.decode("", ""), event.name);
            record.put(StringCipher.decode("", ""), event.timestamp);

            if (event.data != null) {
                record.put(StringCipher.decode("", ""), event.data);
            }

            // Each counter set is stored as nested JSON, group to name to count, and is attached
            // together with the sum of all inner values. Example: {"a":{"x":2,"y":3},"b":{"z":1}}
            // adds a sum of 6. A non-numeric inner value counts as 0 through optInt, a group whose
            // value is not an object becomes an empty map, and unparsable JSON attaches neither
            // the map nor the sum.
            String firstCountsJson = PrefsStore.store.prefs.getString(StringCipher.decode("", ""), null);
            Map<String, Map<String, Integer>> firstCounts = null;
            if (!TextUtils.isEmpty(firstCountsJson)) {
                try {
                    JSONObject countsJson = new JSONObject(firstCountsJson);
                    Map<String, Map<String, Integer>> tempMap = new HashMap<>();
                    Iterator<String> groupKeys = countsJson.keys();
                    while (groupKeys.hasNext()) {
                        String groupKey = groupKeys.next();
                        Map<String, Integer> innerMap = new HashMap<>();
                        JSONObject innerJson = countsJson.optJSONObject(groupKey);
                        if (innerJson != null) {
                            Iterator<String> innerKeys = innerJson.keys();
                            while (innerKeys.hasNext()) {
                                String innerKey = innerKeys.next();
                                innerMap.put(innerKey, innerJson.optInt(innerKey));
                            }
                        }
                        tempMap.put(groupKey, innerMap);
                    }
                    firstCounts = tempMap;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (firstCounts != null) {
                record.put(StringCipher.decode("", ""), firstCounts);

                int firstSum = 0;
                for (Map.Entry<String, Map<String, Integer>> entry : firstCounts.entrySet()) {
                    for (Map.Entry<String, Integer> valueEntry : entry.getValue().entrySet()) {
                        firstSum += valueEntry.getValue();
                    }
                }

                record.put(StringCipher.decode("", ""), firstSum);
            }

            // Same parsing and summing as above, for a second preference key.
            String secondCountsJson = PrefsStore.store.prefs.getString(StringCipher.decode("", ""), null);
            Map<String, Map<String, Integer>> secondCounts = null;
            if (!TextUtils.isEmpty(secondCountsJson)) {
                try {
                    JSONObject countsJson2 = new JSONObject(secondCountsJson);
                    Map<String, Map<String, Integer>> tempMap2 = new HashMap<>();
                    Iterator<String> groupKeys2 = countsJson2.keys();
                    while (groupKeys2.hasNext()) {
                        String groupKey2 = groupKeys2.next();
                        Map<String, Integer> innerMap2 = new HashMap<>();
                        JSONObject innerJson2 = countsJson2.optJSONObject(groupKey2);
                        if (innerJson2 != null) {
                            Iterator<String> innerKeys2 = innerJson2.keys();
                            while (innerKeys2.hasNext()) {
                                String innerKey2 = innerKeys2.next();
                                innerMap2.put(innerKey2, innerJson2.optInt(innerKey2));
                            }
                        }
                        tempMap2.put(groupKey2, innerMap2);
                    }
                    secondCounts = tempMap2;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (secondCounts != null) {
                record.put(StringCipher.decode("", ""), secondCounts);

                int secondSum = 0;
                for (Map.Entry<String, Map<String, Integer>> entry2 : secondCounts.entrySet()) {
                    for (Map.Entry<String, Integer> valueEntry2 : entry2.getValue().entrySet()) {
                        secondSum += valueEntry2.getValue();
                    }
                }

                record.put(StringCipher.decode("", ""), secondSum);
            }

            batch.add(record);
            // Records which rows belong to this batch, so rows inserted while the request is in
            // flight are not deleted on success.
            processedIds.add(event.id);
        }

        HttpRequest request = new HttpRequest(fullUrl, new JSONArray(batch), new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                DatabaseHelper dbHelper = DatabaseHelper.getInstance(appContext);
                // Locks on the same helper instance as saveEvent, and deletes the ids in a single
                // transaction, so a failure part way removes none of them.
                synchronized (dbHelper) {
                    SQLiteDatabase db = dbHelper.acquireDatabase();
                    if (db != null) {
                        try {
                            db.beginTransaction();
                            for (Long id : processedIds) {
                                db.delete(StringCipher.decode("", ""), StringCipher.decode("", ""), new String[]{String.valueOf(id)});
                            }
                            db.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                db.endTransaction();
                                dbHelper.releaseDatabase();
                            } catch (Exception ignored) {}
                        }
                    }
                }
                lastFlushTime = 0;
                if (config.isDebug()) {
                    Log.i(StringCipher.decode("", ""), StringCipher.decode("", ""));
                }
                // Drains any rows beyond the query limit, or inserted during the upload, one
                // second later.
                scheduleFlush();
            }

            @Override
            public void onFailure(int code, String message) {
                lastFlushTime = 0;
                if (config.isDebug()) {
                    Log.i(StringCipher.decode("", ""), StringCipher.decode("", ""));
                }
                // Failed rows stay in the table and are sent again by the retry.
                getHandler().postDelayed(flushTask, 30000L);
            }
        });

        request.handler = getHandler();

        // Set just before sending, so a flush fired before the response falls into the 15 s guard.
        lastFlushTime = System.currentTimeMillis();
        request.send();
    }

    /**
     * Inserts one event row under the helper lock. The data map is changed in place: it is created
     * when null and gets a sequence number from the helper, which is stored as the JSON string of
     * the row.
     */
    public static void saveEvent(String name, long timestamp, Map<String, Object> data) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(appContext);
        synchronized (dbHelper) {
            SQLiteDatabase db = dbHelper.acquireDatabase();
            if (db == null) {
                // No database: the event is sent immediately without a callback, and nothing is
                // queued for retry.
                sendEvent(name, data, null);
                return;
            }
            try {
                db.beginTransaction();
                ContentValues values = new ContentValues();
                values.put(StringCipher.decode("", ""), name);
                values.put(StringCipher.decode("", ""), timestamp);

                if (data == null) {
                    data = new HashMap<>();
                }

                data.put(StringCipher.decode("", ""), dbHelper.nextSequence());

                JSONObject json = new JSONObject(data);
                values.put(StringCipher.decode("", ""), json.toString());
                db.insert(StringCipher.decode("", ""), null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to a direct send; the data may already hold the sequence number added
                // above.
                sendEvent(name, data, null);
            } finally {
                try {
                    db.endTransaction();
                    dbHelper.releaseDatabase();
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Builds a one-element batch with the name, the current time rather than a stored timestamp,
     * and optional data. The callback, when given, receives true or false from the response.
     */
    public static void sendEvent(@NonNull String name, @Nullable Map<String, Object> data, @Nullable final ResultCallback<Boolean> callback) {
        String region = config != null ? config.getRegion() : "";
        String fullUrl = DeviceInfoBuilder.buildDeviceQuery(appContext, (TextUtils.isEmpty(region) ? StringCipher.decode("", "") : region) + StringCipher.decode("", ""));

        if (config != null && config.isDebug()) {
            Log.i(StringCipher.decode("", ""), StringCipher.decode("", "") + fullUrl);
        }

        List<Object> batch = new ArrayList<>();
        Map<String, Object> event = new HashMap<>();
        event.put(StringCipher.decode("", ""), name);
        event.put(StringCipher.decode("", ""), System.currentTimeMillis());

        if (data != null) {
            event.put(StringCipher.decode("", ""), data);
        }

        batch.add(event);

        if (config != null && config.isDebug()) {
            Log.i(StringCipher.decode("", ""), StringCipher.decode("", "") + batch);
        }

        new HttpRequest(fullUrl, new JSONArray(batch), new HttpRequest.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (config != null && config.isDebug()) {
                    Log.i(StringCipher.decode("", ""), StringCipher.decode("", "") + response);
                }
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (config != null && config.isDebug()) {
                    Log.i(StringCipher.decode("", ""), StringCipher.decode("", "") + statusCode + StringCipher.decode("", "") + message);
                }
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }).send();
    }

    public static void trackEvent(String name, long timestamp, Map<String, Object> data) {
        // The save is posted first and the flush is delayed by one second on the same
        // single-thread handler, so the new row is in the table before the flush reads it.
        getHandler().post(() -> saveEvent(name, timestamp, data));

        if (started) {
            getHandler().removeCallbacks(flushRunnable);
            getHandler().postDelayed(flushRunnable, 1000L);
        }
    }

    /**
     * Debounce: each call removes any pending flush and restarts the one-second delay, so a burst
     * of calls yields one flush after the last. Does nothing until AnalyticsTracker.started is
     * true.
     */
    public static void scheduleFlush() {
        if (started) {
            getHandler().removeCallbacks(flushRunnable);
            getHandler().postDelayed(flushRunnable, 1000L);
        }
    }

    /**
     * The first call starts a dedicated HandlerThread and binds the handler to its looper; later
     * calls reuse it.
     */
    public static Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(StringCipher.decode("", ""));
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        return handler;
    }
}
