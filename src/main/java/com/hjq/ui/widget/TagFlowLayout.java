/*
 * A flow layout with one child per TagAdapter item, each adapter view wrapped in a TagView
 * container. setAdapter registers this layout as the adapter's data-change listener and builds the
 * children. Every later data change rebuilds them all through refreshTags. onMeasure hides
 * containers whose inner tag view is GONE before the flow layout measures them. Saved state wraps
 * the superclass state in a Bundle.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import keys.KeyBuilder;

import keys.KeyPart;

import app.ui2.TagAdapter;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener
{
    public static final String KEY_STRING_STATE = KeyBuilder.build(KeyPart.of("", ""),
            KeyPart.of("", ""));
    public static final String KEY_SUPER_STATE = KeyBuilder.build(KeyPart.of("", ""),
            KeyPart.of("", ""));

    public TagAdapter adapter;

    public TagFlowLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onChanged()
    {
        refreshTags();
    }

    /**
     * Rounds to the nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, truncated to 14.
     */
    public static int dpToPx(Context c, float dp) {
        float density = c.getResources().getDisplayMetrics().density;

        return (int) (dp * density + 0.5f);
    }

    /**
     * Needs a non-null adapter. All children are removed and rebuilt from scratch; no views are
     * reused.
     */
    public final void refreshTags() {
        removeAllViews();

        TagAdapter adapter = this.adapter;

        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));

            TagView tagViewContainer = new TagView(getContext());
            // The inner view mirrors the container's pressed or checked state.
            tagView.setDuplicateParentStateEnabled(true);
            // Layout params from the adapter move to the container, so the inner view can then
            // fill the container.
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT); // set 5dp margin around each item

                // With 5dp on every side, neighbouring tags end up 10dp apart.
                lp.setMargins(dpToPx(getContext(), 5), dpToPx(getContext(), 5), dpToPx(getContext(), 5), dpToPx(getContext(), 5));

                tagViewContainer.setLayoutParams(lp);
            }
            tagView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            tagViewContainer.addView(tagView);

            addView(tagViewContainer);
            // The inner view is made non-clickable so touches fall through to the container.
            tagView.setClickable(false);
        }
    }

    public TagAdapter getAdapter()
    {
        return adapter;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // This loop only hides containers. A container hidden here stays GONE even if its tag view
        // becomes visible again.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            TagView tagViewContainer = (TagView) getChildAt(i);
            if (tagViewContainer.getVisibility() == View.GONE) continue;
            if (tagViewContainer.getTagView() != null
                    && tagViewContainer.getTagView().getVisibility() == GONE)
            {
                tagViewContainer.setVisibility(View.GONE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        Bundle bundle = new Bundle();
        // The superclass state is stored under its own key so onRestoreInstanceState can unwrap
        // it.
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        bundle.putString(KEY_STRING_STATE, "");
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        // A non-Bundle state goes to the superclass unchanged.
        if (state instanceof Bundle)
        {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * The adapter must be non-null; it is registered before the first refresh so later data
     * changes trigger rebuilds.
     */
    public void setAdapter(TagAdapter adapter)
    {
        this.adapter = adapter;
        this.adapter.setOnDataChangedListener(this);
        refreshTags();

    }

}
