/*
 * Binds the two TextViews of layout R.layout.w under a FrameLayout root through the same
 * inflate-then-bind path. bind looks up both children by id and constructs the binding only if
 * both are present; otherwise it throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

import keys.KeyBuilder;

public final class FrameTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView controlDown;

    @NonNull
    public final TextView controlUp;

    public FrameTextBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView controlDown,
            @NonNull TextView controlUp) {
        this.rootView = rootView;
        this.controlDown = controlDown;
        this.controlUp = controlUp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached view: with a null parent no layout parameters are derived and
     * nothing is added.
     */
    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.w, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        // If controlDown is missing, id is still R.id.G0 when the lookups stop; if only controlUp
        // is missing, it is R.id.H0, and the message names that resource.
        int id;
        id = R.id.G0;
        TextView controlDown = ViewBindings.findChildViewById(rootView, id);
        if (controlDown != null) {
            id = R.id.H0;
            TextView controlUp = ViewBindings.findChildViewById(rootView, id);
            if (controlUp != null) {
                // Casts rootView to FrameLayout, so the layout's root must be one.
                return new FrameTextBinding((FrameLayout) rootView, controlDown, controlUp);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
    }
}
