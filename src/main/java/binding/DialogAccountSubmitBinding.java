/*
 * Inflates dialog_account_submit and looks up its form and two buttons by id. If any is missing it
 * throws a NullPointerException naming the first id not found. Both inflate overloads end in bind,
 * so every way of building the binding checks all three views, and bind casts the root to
 * LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.EditAccountBaseView;

/** View binding of the account form confirmation dialog (layout dialog_account_submit), used by AccountSubmitDialog. */
public final class DialogAccountSubmitBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditAccountBaseView accountForm;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    public DialogAccountSubmitBinding(@NonNull LinearLayout rootView,
            @NonNull EditAccountBaseView accountForm,
            @NonNull TextView cancelButton,
            @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.accountForm = accountForm;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAccountSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAccountSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view to parent afterwards, so the binding
        // wraps the layout's own root rather than the parent. Passing attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.dialog_account_submit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAccountSubmitBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so after a break it names the missing view. The checks run
        // in the order form, cancel button, confirm button.
        int id;
        missingId:
        {
            id = R.id.account_form;
            EditAccountBaseView accountForm = ViewBindings.findChildViewById(rootView, id);
            if (accountForm == null) {
                break missingId;
            }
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
            // Reached only when all three lookups succeed. A root that isn't a LinearLayout throws
            // ClassCastException here.
            return new DialogAccountSubmitBinding((LinearLayout) rootView, accountForm, cancelButton, confirmButton);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
