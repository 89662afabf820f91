/*
 * Measures and places children in rows. Each row fills left to right until the next child, margins
 * included, would pass the inner width; then a new row starts, its top set by the previous row's
 * tallest child. onMeasure and onLayout apply the same wrapping rule, so the measured height
 * matches the placed rows. While limit is on, both stop after LIMIT_LINES rows, and setLimit
 * requests a new layout so the view collapses or expands. Children must carry MarginLayoutParams,
 * which the layout-params overrides guarantee.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a line is full. While limited,
 * only the first {@link #LIMIT_LINES} lines show.
 */
public class FlowLayout extends ViewGroup {

    /** Lines shown while the layout is limited. */
    public static final int LIMIT_LINES = 2;

    /**
     * Starts limited, so a new layout shows at most LIMIT_LINES rows until setLimit(false).
     */
    private boolean limit = true;

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps, and all children go on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measured against the full parent spec, so a single child can be as wide as the whole
            // layout.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test puts a child wider than the row on an empty row by itself
            // instead of leaving an empty row above it.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // Measuring stops where a third row would begin, so the remaining children are not
                // measured and add no height. For example, with 300 px inside and children 120 px
                // wide, rows hold 2 and 2, and the fifth child breaks the loop.
                if (limit && lines == LIMIT_LINES) {
                    break;
                }
                lines++;
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The width is the widest row plus horizontal padding, and the height is the sum of the
        // row heights plus vertical padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given; otherwise resolveSize caps the content width at an
        // AT_MOST limit.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge is taken from the assigned bounds, so wrapping here matches onMeasure
        // only when those bounds equal the measured width.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                lines++;
                // Once set, hidden stays true, so every later child is hidden as well, including
                // those that would fit on the same row.
                hidden = hidden || (limit && lines > LIMIT_LINES);
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            if (hidden) {
                // beyond the limited lines: laid out empty, so it does not show
                child.layout(0, 0, 0, 0);
                continue;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            // Row height includes vertical margins, matching the childHeight used in onMeasure.
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin params, so the casts in onMeasure and onLayout
        // hold.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are rebuilt through generateLayoutParams(LayoutParams) when a
        // child is added.
        return p instanceof MarginLayoutParams;
    }
}
