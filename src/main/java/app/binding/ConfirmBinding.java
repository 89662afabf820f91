/*
 * Binds the confirm layout under a ConstraintLayout root: inflate creates the view tree, and bind
 * finds the cancel, confirm, message, ok and title views by id in that order. All five must exist;
 * the first absent one ends the lookup with a NullPointerException naming its resource, so a
 * returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

/** View binding of the confirm dialog (layout confirm), used by ConfirmDialog. */
public final class ConfirmBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final TextView titleText;

    /**
     * The public constructor stores its arguments directly and nothing checks them, so only bind
     * guarantees that the views are present.
     */
    public ConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelButton,
            @NonNull TextView confirmButton,
            @NonNull TextView messageText,
            @NonNull TextView okButton,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
        this.okButton = okButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params while inflating; attachToParent adds the root
        // afterwards and then requires a non-null parent.
        View root = inflater.inflate(R.layout.confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so the id left in place after a break is the one
        // whose view was missing.
        missingId:
        {
            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.ok_button;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; another root type
            // throws ClassCastException here.
            return new ConfirmBinding((ConstraintLayout) rootView, cancelButton, confirmButton, messageText, okButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: without ok_button, the cancel, confirm and message lookups succeed, the fourth
        // breaks, and the message ends with the name of ok_button's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
