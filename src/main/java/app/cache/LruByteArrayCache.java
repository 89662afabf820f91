/*
 * Stores byte arrays in an android.util.LruCache, weighted by array length so that maxSize caps
 * the total number of cached bytes.
 */
package app.cache;

import imagecache.ByteArrayCache;

import android.util.LruCache;

public class LruByteArrayCache implements ByteArrayCache {
    public LruCache<String, byte[]> cache;

    public LruByteArrayCache(int maxSize, int maxCount) {
        cache = new LruCache<String, byte[]>(maxSize) {

            @Override
            public int sizeOf(String key, byte[] value) {
                // A 4,096-byte array uses 4,096 of the budget.
                return value == null ? 0 : value.length;
            }
        };
    }

    @Override
    public boolean put(String key, byte[] data) {
        // Null keys or null data return false and leave the cache unchanged.
        if ((null == key) || (null == data)) {
            return false;
        }
        cache.put(key, data);
        return true;
    }

    @Override
    public byte[] get(String key) {
        return (byte[]) this.cache.get(key);
    }
}
