/*
 * Holds typed references to the views of the dialog_text_content layout: a ConstraintLayout root
 * with a close image, a content text and an OK text. Callers get an instance in one of two ways.
 * inflate builds the layout without attaching it and hands the root to bind. bind can also be
 * called on a root that is already inflated. bind looks up each required child by id and either
 * builds the binding or throws, naming the first id it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

/** View binding of the scrolling text notice (layout dialog_text_content), used by TextContentDialog. */
public final class DialogTextContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView okButton;

    public DialogTextContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull TextView contentText,
            @NonNull TextView okButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.contentText = contentText;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTextContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so it returns the layout's own root; the
        // parent, when given, only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_text_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTextContentBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id whose view was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the error below; reaching the
        // return inside means all three views were found.
        missingId:
        {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.content_text;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.ok_button;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException here.
            return new DialogTextContentBinding((ConstraintLayout) rootView, closeButton, contentText, okButton);
        }
        // Turns the numeric id into its resource name for the message, so a layout lacking the OK
        // button reports ok_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
