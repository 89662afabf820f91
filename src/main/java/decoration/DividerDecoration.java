/*
 * Draws dividers for a list. getItemOffsets gives each item except the last a bottom gap of size
 * pixels, and onDraw paints a filled rectangle of the same height in that gap, so the line sits in
 * space the layout reserved for it. Instances come only from Builder.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Draws a thin line of one colour under every item of a vertical list but the last. */
public final class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    private DividerDecoration(int color, int size) {
        this.paint.setColor(color);
        this.size = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Children with no adapter position get no gap. For example, with five items, positions 0
        // to 3 get a bottom offset of size and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The line spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Uses the same skip rule as getItemOffsets, so a line is painted only where a gap was
            // reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Starts just below the child's bottom margin, where getItemOffsets reserved the gap,
            // and is size pixels tall.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + size, paint);
        }
    }

    /** Collects the divider's colour and thickness (in pixels). */
    public static final class Builder {
        /**
         * Default colour, used when color is never called; the size defaults to one pixel.
         */
        private int color = 0xFFE0E0E0;
        private int size = 1;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            // Clamped so the line is at least one pixel thick: size(0) and size(-3) both give 1.
            this.size = Math.max(1, size);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(color, size);
        }
    }
}
