/*
 * Binds the card_dialog layout: inflate creates the view tree, and bind looks up its seven child
 * views by id in the fixed order amount, card code, card link, channel icon, close, copy and
 * validity, then stores them with the LinearLayout root. The first absent view ends the lookup and
 * throws NullPointerException with that view's resource name; later ids are not checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

/** View binding of the gift-card detail dialog (layout card_dialog), used by CardDetailDialog. */
public final class CardDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView cardCodeText;

    @NonNull
    public final TextView cardLinkView;

    @NonNull
    public final ImageView channelIcon;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView copyView;

    @NonNull
    public final TextView validityText;

    public CardDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView amountText,
            @NonNull TextView cardCodeText,
            @NonNull TextView cardLinkView,
            @NonNull ImageView channelIcon,
            @NonNull ImageView closeView,
            @NonNull TextView copyView,
            @NonNull TextView validityText) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.cardCodeText = cardCodeText;
        this.cardLinkView = cardLinkView;
        this.channelIcon = channelIcon;
        this.closeView = closeView;
        this.copyView = copyView;
        this.validityText = validityText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false but with a parent lets the root get layout params from
        // parent; the manual addView then needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.card_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break here leaves the id that failed;
        // findChildViewById searches only rootView's children, never rootView itself.
        missingId:
        {
            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.card_code_text;
            TextView cardCodeText = ViewBindings.findChildViewById(rootView, id);
            if (cardCodeText == null) {
                break missingId;
            }
            id = R.id.card_link_view;
            TextView cardLinkView = ViewBindings.findChildViewById(rootView, id);
            if (cardLinkView == null) {
                break missingId;
            }
            id = R.id.channel_icon;
            ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
            if (channelIcon == null) {
                break missingId;
            }
            id = R.id.close_view;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }
            id = R.id.copy_view;
            TextView copyView = ViewBindings.findChildViewById(rootView, id);
            if (copyView == null) {
                break missingId;
            }
            id = R.id.validity_text;
            TextView validityText = ViewBindings.findChildViewById(rootView, id);
            if (validityText == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException even when
            // all seven views were found.
            return new CardDialogBinding((LinearLayout) rootView, amountText, cardCodeText, cardLinkView, channelIcon, closeView, copyView, validityText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with close_view absent, the first four lookups pass, the fifth breaks, and the
        // message is this text followed by the resource name ending in id/close_view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
