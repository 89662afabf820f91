/*
 * Decorates any BitmapCache so that each put and get is passed to the delegate first and then
 * reported to an optional CacheListener. The delegate's result is returned unchanged.
 */
package app.cache;

import imagecache.BitmapCache;

import android.graphics.Bitmap;

import memcache.CacheListener;

public class ListenerCache implements BitmapCache {
    public final BitmapCache delegate;
    public final CacheListener listener;

    public ListenerCache(BitmapCache delegate){
        this(delegate, null);
    }

    public ListenerCache(BitmapCache delegate, CacheListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public boolean put(String url, Bitmap bitmap) {
        // The listener is told the delegate's actual outcome, so a put that the delegate rejects
        // is reported as false.
        boolean rez = this.delegate.put(url, bitmap);
        if (this.listener != null) {
            this.listener.onPut(url, rez);
        }
        return rez;
    }

    @Override
    public Bitmap get(String url) {
        // A miss still reaches onGet, with a null bitmap.
        Bitmap bitmap = this.delegate.get(url);
        if (this.listener != null) {
            this.listener.onGet(url, bitmap);
        }
        return bitmap;
    }

}
