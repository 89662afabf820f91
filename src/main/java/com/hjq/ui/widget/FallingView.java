/*
 * Animates falling objects. e registers a template with a count, and the view keeps one a_2 copy
 * per count, each placed at random over its current size. The copies are rebuilt whenever the size
 * changes. onDraw moves and draws every copy and then schedules the next frame, so the loop runs
 * as long as any copies exist.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Full-screen view in which coins keep falling (OrderSuccessDialog's celebration). */
public class FallingView extends View {

    /**
     * About 60 frames a second.
     */
    private static final long FRAME_MILLIS = 16;

    private final List<a_2> templates = new ArrayList<>();
    /**
     * Parallel to templates: the entry at each index is that template's copy count.
     */
    private final List<Integer> counts = new ArrayList<>();
    private final List<a_2> objects = new ArrayList<>();

    public FallingView(Context context) {
        super(context);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets count copies of the given object fall. */
    public void e(a_2 fallObject, int count) {
        templates.add(fallObject);
        counts.add(count);
        // Before the first layout the size is zero, so no copies are made here; onSizeChanged
        // builds them from templates and counts.
        if (getWidth() > 0 && getHeight() > 0) {
            for (int i = 0; i < count; i++) {
                objects.add(fallObject.copyIn(getWidth(), getHeight()));
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Copies placed for the old size are dropped and every template is copied afresh, so the
        // total count stays the sum of counts.
        objects.clear();
        for (int t = 0; t < templates.size(); t++) {
            for (int i = 0; i < counts.get(t); i++) {
                objects.add(templates.get(t).copyIn(w, h));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With nothing to draw, no next frame is posted and the animation stops.
        if (objects.isEmpty()) {
            return;
        }
        for (a_2 object : objects) {
            object.drawFrame(canvas, getWidth(), getHeight());
        }
        // Each drawn frame posts the next one, which keeps the animation running without a
        // separate timer.
        postInvalidateDelayed(FRAME_MILLIS);
    }
}
