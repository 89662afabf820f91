/*
 * Wraps a Glide bitmap request in a callback. Glide decodes the URL, then calls the target's ready
 * or failed method, and each of these hands the result to the one Kotlin function the caller
 * passed.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads a picture from a URL as a bitmap, for a notification; the callback gets null if it fails.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(String url, Function1<? super Bitmap, Unit> onLoaded) {
        // The application context, not an activity, ties the request to the app's lifetime, so
        // closing a screen does not cancel it.
        Glide.with(Utils.getApp()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                onLoaded.invoke(bitmap);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Null is the failure signal, so the callback must accept a null bitmap.
                onLoaded.invoke(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
