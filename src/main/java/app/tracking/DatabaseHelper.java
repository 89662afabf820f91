package app.tracking;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

import app.text.StringCipher;

/**
 * The tracking's SQLite event queue: one table of events (id, name, time, values as JSON), opened
 * while someone uses it; also hands out the events' running sequence numbers.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // The table and column names EventTracker uses (hidden texts there too)
    static final String TABLE = StringCipher.decode("", "");
    static final String COLUMN_ID = StringCipher.decode("", "");
    static final String COLUMN_NAME = StringCipher.decode("", "");
    static final String COLUMN_TIME = StringCipher.decode("", "");
    static final String COLUMN_DATA = StringCipher.decode("", "");

    static final String SEQUENCE = "event_sequence";

    private static DatabaseHelper instance;

    private int openCount;

    private DatabaseHelper(Context context) {
        super(context, "tracking_events.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context != null ? context.getApplicationContext() : Utils.getApp());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT, " + COLUMN_TIME + " INTEGER, " + COLUMN_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The open database, or null if it can't be opened. */
    public synchronized SQLiteDatabase acquireDatabase() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            openCount++;
            return db;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Closes the database when the last user is done with it. */
    public synchronized void releaseDatabase() {
        if (openCount > 0 && --openCount == 0) {
            close();
        }
    }

    /** The next number of the running event sequence, kept across launches. */
    public synchronized long nextSequence() {
        long next = PrefsStore.store.prefs.getLong(SEQUENCE, 0L) + 1;
        PrefsStore.store.putLong(SEQUENCE, next);
        return next;
    }
}
