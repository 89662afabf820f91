package imagecache;

import android.graphics.Bitmap;

/**
 * A cache of bitmaps by key.
 */
public interface BitmapCache {

    boolean put(String key, Bitmap bitmap);

    Bitmap get(String key);
}
