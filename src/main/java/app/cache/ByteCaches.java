/*
 * Factory for an in-memory LRU byte-array cache whose bound is the total array length.
 */
package app.cache;

import imagecache.ByteArrayCache;

public class ByteCaches {
    public static ByteArrayCache createMemoryCache(int maxSize) {
        return new LruByteArrayCache(maxSize, Integer.MAX_VALUE);
    }
}
