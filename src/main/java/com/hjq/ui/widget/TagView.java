package com.hjq.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame TagFlowLayout wraps around each tag's view.
 */
public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }

    /** The tag's own view, or null before one is added. */
    public View getTagView() {
        return getChildAt(0);
    }
}
