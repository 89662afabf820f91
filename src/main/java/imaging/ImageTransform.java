/*
 * Draws the source through a clamped bitmap shader onto a new ARGB canvas of the same size, as one
 * rounded rectangle, so the pixels outside the corners stay transparent. Picasso calls transform
 * and caches the result under key.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** Picasso transformation that rounds the corners of an app icon (radius a fifth of its shorter side). */
public final class ImageTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 100×80 icon gives a radius of 80 / 5 = 16 px.
        float radius = Math.min(width, height) / 5f;
        new Canvas(output).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Picasso expects the input bitmap to be recycled once a new bitmap replaces it.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // Picasso adds this to its cache key, so changing the radius rule without changing this
        // string would serve old results from the cache.
        return "rounded_corners";
    }
}
