/*
 * Keeps bitmaps in an android.util.LruCache whose size is measured in bytes, so the maxSize
 * argument is a byte budget and least recently used bitmaps are evicted once the total goes over
 * it.
 */
package app.cache;

import imagecache.BitmapCache;

import android.graphics.Bitmap;
import android.os.Build;

import android.util.LruCache;

public class LruBitmapCache implements BitmapCache {

    public LruCache<String, Bitmap> cache;

    public LruBitmapCache(int maxSize, int maxCount) {
        // The sizeOf override makes each entry count as its bitmap's byte size rather than as one
        // entry.
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override public int sizeOf(String key, Bitmap value) {
                return value == null ? 0 : LruBitmapCache.sizeOf(value);
            }
        };
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        // Null keys and null bitmaps are rejected with false and never reach LruCache.
        if ((null == key) || (null == bitmap)) {
            return false;
        }
        cache.put(key, bitmap);
        return true;
    }

    @Override
    public Bitmap get(String key) {
        return this.cache.get(key);
    }

    /**
     * Picks the most accurate byte count the running API level offers: allocation size from
     * KitKat, byte count from Honeycomb MR1, and otherwise row bytes times height.
     */
    public static int sizeOf(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
