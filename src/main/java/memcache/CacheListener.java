package memcache;

import android.graphics.Bitmap;

/**
 * Told of each put into and get from a bitmap cache.
 */
public interface CacheListener {

    void onPut(String key, boolean stored);

    void onGet(String key, Bitmap bitmap);
}
