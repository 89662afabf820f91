/*
 * Factory methods that return bitmap caches wrapped in ListenerCache, built over either a new
 * size-bounded LRU cache or a cache the caller supplies.
 */
package app.cache;

import imagecache.BitmapCache;

public class BitmapCaches {

    public static BitmapCache createMemoryCache(int maxSize) {
        return new ListenerCache(new LruBitmapCache(maxSize, Integer.MAX_VALUE));
    }

    public static BitmapCache wrapCache(BitmapCache cache) {
        return new ListenerCache(cache);
    }

}
