/*
 * Binds the views of an already inflated view_commodity_item layout to typed fields. There is no
 * inflate method, so the caller inflates the layout and passes its root to bind. bind either
 * returns a binding with all six child views or throws for the first id it cannot find.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

import keys.KeyBuilder;

/**
 * View binding of view_commodity_item: the custom-amount entry of a commodity card.
 */
public final class ItemBinding implements ViewBinding {

    /**
     * Kept as a plain View and returned by getRoot without a cast, so bind accepts a root of any
     * view class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText amountEdit;

    @NonNull
    public final View bgView;

    @NonNull
    public final TextView errorText;

    /**
     * Holds the LinearLayout with id amount_layout, not an image; bind looks it up by that id.
     */
    @NonNull
    public final LinearLayout icon;

    @NonNull
    public final TextView maxButton;

    @NonNull
    public final TextView unitText;

    /**
     * Private, so bind is the only way to get an instance, and every field is checked before it is
     * set.
     */
    private ItemBinding(@NonNull View rootView, @NonNull EditText amountEdit, @NonNull View bgView,
                        @NonNull TextView errorText, @NonNull LinearLayout icon, @NonNull TextView maxButton,
                        @NonNull TextView unitText) {
        this.rootView = rootView;
        this.amountEdit = amountEdit;
        this.bgView = bgView;
        this.errorText = errorText;
        this.icon = icon;
        this.maxButton = maxButton;
        this.unitText = unitText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the throw with id still set to the missing view's id;
        // later lookups are skipped, so only the first missing view is reported.
        missingId:
        {
            id = R.id.amount_edit;
            EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
            if (amountEdit == null) {
                break missingId;
            }
            id = R.id.bg_view;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }
            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            id = R.id.amount_layout;
            LinearLayout icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.max_button;
            TextView maxButton = ViewBindings.findChildViewById(rootView, id);
            if (maxButton == null) {
                break missingId;
            }
            id = R.id.unit_text;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }
            return new ItemBinding(rootView, amountEdit, bgView, errorText, icon, maxButton, unitText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is KeyBuilder.build's result followed by the missing view's full resource
        // name.
        throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
    }
}
