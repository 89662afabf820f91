package app.cache;

import android.app.Application;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Remembers the ids of the ads loaded while the app runs.
 */
public final class EventCache {

    private static EventCache instance;

    private final Set<String> ids = new LinkedHashSet<>();

    public static synchronized EventCache getInstance() {
        if (instance == null) {
            instance = new EventCache();
        }
        return instance;
    }

    public synchronized void put(Application application, String id) {
        ids.add(id);
    }
}
