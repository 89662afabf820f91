/*
 * Binds the extract layout: inflate creates the view tree, and bind finds nine child views by id
 * in this order: close button, countdown, extract button, redeem image, stored coins and money,
 * tip, total coins and total money. Three of them are StrokeTextView; the rest are plain TextView
 * or ImageView. The first absent view stops the lookup and throws NullPointerException naming its
 * resource, so a returned binding has all nine set.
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
import com.hjq.ui.widget.StrokeTextView;

/** View binding of the coin-bank extract dialog (layout extract), used by ExtractDialog. */
public final class ExtractBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    /**
     * Typed as StrokeTextView, like storageMoneyText and totalMoneyText, so the layout must use
     * that class for these ids.
     */
    @NonNull
    public final StrokeTextView countdownText;

    @NonNull
    public final TextView extractButton;

    @NonNull
    public final ImageView redeemImage;

    @NonNull
    public final TextView storageCoinText;

    @NonNull
    public final StrokeTextView storageMoneyText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView totalCoinText;

    @NonNull
    public final StrokeTextView totalMoneyText;

    /**
     * This public constructor does no lookup or check; only bind ensures that the nine views come
     * from the layout and are non-null.
     */
    public ExtractBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull StrokeTextView countdownText,
            @NonNull TextView extractButton,
            @NonNull ImageView redeemImage,
            @NonNull TextView storageCoinText,
            @NonNull StrokeTextView storageMoneyText,
            @NonNull TextView tipText,
            @NonNull TextView totalCoinText,
            @NonNull StrokeTextView totalMoneyText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.countdownText = countdownText;
        this.extractButton = extractButton;
        this.redeemImage = redeemImage;
        this.storageCoinText = storageCoinText;
        this.storageMoneyText = storageMoneyText;
        this.tipText = tipText;
        this.totalCoinText = totalCoinText;
        this.totalMoneyText = totalMoneyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExtractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given with attach false so layout params come from it; addView below then
        // needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.extract, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtractBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id of the current lookup, so a break leaves the id of the missing view for
        // the error below.
        missingId:
        {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.countdown_text;
            // The generic lookup casts on assignment, so a view with this id that is not a
            // StrokeTextView throws ClassCastException rather than breaking.
            StrokeTextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            id = R.id.extract_button;
            TextView extractButton = ViewBindings.findChildViewById(rootView, id);
            if (extractButton == null) {
                break missingId;
            }
            id = R.id.redeem_image;
            ImageView redeemImage = ViewBindings.findChildViewById(rootView, id);
            if (redeemImage == null) {
                break missingId;
            }
            id = R.id.storage_coin_text;
            TextView storageCoinText = ViewBindings.findChildViewById(rootView, id);
            if (storageCoinText == null) {
                break missingId;
            }
            id = R.id.storage_money_text;
            StrokeTextView storageMoneyText = ViewBindings.findChildViewById(rootView, id);
            if (storageMoneyText == null) {
                break missingId;
            }
            id = R.id.tip_text;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.total_coin_text;
            TextView totalCoinText = ViewBindings.findChildViewById(rootView, id);
            if (totalCoinText == null) {
                break missingId;
            }
            id = R.id.total_money_text;
            StrokeTextView totalMoneyText = ViewBindings.findChildViewById(rootView, id);
            if (totalMoneyText == null) {
                break missingId;
            }
            // Reaching here means all nine lookups succeeded; the root must still be a
            // LinearLayout for this cast.
            return new ExtractBinding((LinearLayout) rootView, closeButton, countdownText, extractButton, redeemImage, storageCoinText, storageMoneyText, tipText, totalCoinText, totalMoneyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with storage_coin_text absent, the first four lookups succeed, the fifth
        // breaks, and the message names storage_coin_text's resource; the four ids after it are
        // never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
