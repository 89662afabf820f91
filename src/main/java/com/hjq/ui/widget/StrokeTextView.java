/*
 * Draws outlined text by painting a second, unattached AutofitTextView built from the same
 * attributes, with FILL_AND_STROKE in strokeColor, underneath this view's own text. Because the
 * copy has no parent, this class drives it by hand: onMeasure copies the text and measures it,
 * onLayout gives it the same bounds, and onDraw draws it first. Layout params are passed on to it
 * as well.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.http.R;
import me.grantland.widget.AutofitTextView;

public class StrokeTextView extends AutofitTextView {
    public TextView textView = null;
    /**
     * ARGB int; the same defaults apply in the constructor when the attributes are absent.
     */
    public int strokeColor = 0x40000000;
    public int strokeWidth = 6;

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        strokeColor = typedArray.getInt(R.styleable.StrokeTextView_strokeColor, 0x40000000);
        // Read with getInt, so the attribute holds a whole number of pixels.
        strokeWidth = typedArray.getInt(R.styleable.StrokeTextView_strokeWidth, 6);
        typedArray.recycle();
        // background copy of the text that is drawn with the stroke
        textView = new AutofitTextView(context, attrs, defStyle);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);

    }

    /**
     * Runs on every draw, so a gravity change on this view reaches the copy before it is painted.
     */
    public void applyStroke() {
        TextPaint tp = textView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        textView.setTextColor(strokeColor);
        textView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        applyStroke();
        // The stroke copy is drawn before super.onDraw, so the fill text lands on top of the
        // outline.
        textView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        textView.layout(l, t, r, b);
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tv = textView.getText();
        // The text is copied only when it differs, which avoids invalidating on every measure
        // pass.
        if (null == tv || !tv.equals(getText())) {
            textView.setText(getText());
            postInvalidate();
        }
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Changes only the outline copy, and the next measure overwrites it with getText() when the
     * two differ.
     */
    public void setBackgroundText(String text) {
        textView.setText(text);
    }

    public void setCustomTypeface(Typeface t) {
        textView.setTypeface(t);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        textView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        textView.setTextColor(color);
    }

}
