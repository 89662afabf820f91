package app.tracking;

import java.util.HashMap;

/** One event waiting in the tracking's queue: its row id, name, time and values. */
public class EventRecord {

    public final long id;
    public final String name;
    public final long timestamp;
    public final HashMap<String, Object> data;

    public EventRecord(long id, String name, long timestamp, HashMap<String, Object> data) {
        this.id = id;
        this.name = name;
        this.timestamp = timestamp;
        this.data = data;
    }
}
