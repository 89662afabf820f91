package com.hjq.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Random;

/**
 * One kind of object that FallingView lets fall (a gold coin), with its speed, size and wind; built
 * by {@link b_2}. FallingView copies it once for every object on screen.
 */
public final class a_2 {

    private static final Random RANDOM = new Random();
    private static final int[] COLORS = {0xFFFFC107, 0xFFFFB300, 0xFFFFD54F};

    final int speed;
    final boolean randomSpeed;
    final int width;
    final int height;
    final boolean randomSize;
    final int wind;
    final boolean randomWind;
    final boolean windChange;

    // State of one falling copy
    float x;
    float y;
    float stepY;
    float stepX;
    float drawWidth;
    float drawHeight;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    a_2(b_2 builder) {
        this(builder.speed, builder.randomSpeed, builder.width, builder.height, builder.randomSize, builder.wind,
                builder.randomWind, builder.windChange);
    }

    private a_2(int speed, boolean randomSpeed, int width, int height, boolean randomSize, int wind, boolean randomWind,
            boolean windChange) {
        this.speed = speed;
        this.randomSpeed = randomSpeed;
        this.width = width;
        this.height = height;
        this.randomSize = randomSize;
        this.wind = wind;
        this.randomWind = randomWind;
        this.windChange = windChange;
    }

    /** A new copy of this object placed at random over a view of the given size. */
    a_2 copyIn(int viewWidth, int viewHeight) {
        a_2 copy = new a_2(speed, randomSpeed, width, height, randomSize, wind, randomWind, windChange);
        copy.reset(viewWidth, viewHeight, true);
        return copy;
    }

    void reset(int viewWidth, int viewHeight, boolean anywhere) {
        float scale = randomSize ? 0.5f + RANDOM.nextFloat() * 0.5f : 1f;
        drawWidth = width * scale;
        drawHeight = height * scale;
        stepY = randomSpeed ? speed * (0.5f + RANDOM.nextFloat() * 0.5f) : speed;
        float drift = randomWind ? (RANDOM.nextFloat() * 2f - 1f) * wind : wind;
        stepX = drift * 0.3f;
        x = RANDOM.nextFloat() * Math.max(1, viewWidth);
        y = anywhere ? RANDOM.nextFloat() * Math.max(1, viewHeight) - viewHeight : -drawHeight;
        paint.setColor(COLORS[RANDOM.nextInt(COLORS.length)]);
    }

    /** Moves one frame and draws; starts again at the top once it has left the view. */
    void drawFrame(Canvas canvas, int viewWidth, int viewHeight) {
        y += stepY;
        x += stepX;
        if (windChange && RANDOM.nextInt(60) == 0) {
            stepX = -stepX;
        }
        if (y > viewHeight || x < -drawWidth || x > viewWidth + drawWidth) {
            reset(viewWidth, viewHeight, false);
        }
        canvas.drawOval(new RectF(x, y, x + drawWidth, y + drawHeight), paint);
    }

    /** Builds a falling object: d = speed, c = size, e = wind, f = build. */
    public static final class b_2 {
        int speed = 10;
        boolean randomSpeed;
        int width = 40;
        int height = 40;
        boolean randomSize;
        int wind;
        boolean randomWind;
        boolean windChange;

        public b_2(Context context) {
        }

        /** Pixels fallen per frame; with random, each object falls at half to full speed. */
        public b_2 d(int speed, boolean randomSpeed) {
            this.speed = speed;
            this.randomSpeed = randomSpeed;
            return this;
        }

        /** Size in pixels; with random, each object is half to full size. */
        public b_2 c(int width, int height, boolean randomSize) {
            this.width = width;
            this.height = height;
            this.randomSize = randomSize;
            return this;
        }

        /** Sideways drift; random gives each object its own, change lets it turn now and then. */
        public b_2 e(int wind, boolean randomWind, boolean windChange) {
            this.wind = wind;
            this.randomWind = randomWind;
            this.windChange = windChange;
            return this;
        }

        public a_2 f() {
            return new a_2(this);
        }
    }
}
