/*
 * Gives typed access to the sixteen required child views of the newbie layout and to its
 * RelativeLayout root. inflate builds the layout from the resource without attaching it, adds it
 * to the parent if asked, and passes the root to bind. bind finds each required child in a fixed
 * order. It then returns a binding that holds them all, or throws an exception naming the first id
 * it could not find. The fields are final and set once by the constructor, so a binding keeps the
 * views that were found when it was bound.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;

/** View binding of the newbie reward popup (layout newbie), used by NewbieDialog. */
public final class NewbieBinding implements ViewBinding {

    /**
     * The inflated root itself, returned by getRoot; bind casts whatever view it is given to
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView animatedView;

    @NonNull
    public final TextView badge;

    @NonNull
    public final LinearLayout claimContainer;

    @NonNull
    public final ImageView claimIcon;

    @NonNull
    public final TextView claimTitle;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView coinCounterText;

    @NonNull
    public final ImageView coinIcon;

    /**
     * A second RelativeLayout, found by id under the root and held apart from rootView.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView moneyCounterText;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final LinearLayout rewardLayout;

    @NonNull
    public final LinearLayout tipLayout;

    /**
     * Stores the views exactly as passed, with no null checks; bind only calls it after every
     * lookup has succeeded.
     */
    public NewbieBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull ImageView animatedView,
            @NonNull TextView badge,
            @NonNull LinearLayout claimContainer,
            @NonNull ImageView claimIcon,
            @NonNull TextView claimTitle,
            @NonNull ImageView closeButton,
            @NonNull TextView coinCounterText,
            @NonNull ImageView coinIcon,
            @NonNull RelativeLayout contentLayout,
            @NonNull TextView countdownText,
            @NonNull TextView moneyCounterText,
            @NonNull TextView moneyText,
            @NonNull LinearLayout progressLayout,
            @NonNull LinearLayout rewardLayout,
            @NonNull LinearLayout tipLayout) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.animatedView = animatedView;
        this.badge = badge;
        this.claimContainer = claimContainer;
        this.claimIcon = claimIcon;
        this.claimTitle = claimTitle;
        this.closeButton = closeButton;
        this.coinCounterText = coinCounterText;
        this.coinIcon = coinIcon;
        this.contentLayout = contentLayout;
        this.countdownText = countdownText;
        this.moneyCounterText = moneyCounterText;
        this.moneyText = moneyText;
        this.progressLayout = progressLayout;
        this.rewardLayout = rewardLayout;
        this.tipLayout = tipLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from one and is not attached.
     */
    @NonNull
    public static NewbieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewbieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed for attaching so the inflater returns the layout's root rather than the
        // parent; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.newbie, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation, so the value passed on to bind is still the
            // layout's root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewbieBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it holds the id that failed.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw at its end; only the
        // full run reaches the return.
        missingId:
        {
            // Lookups follow the order of the constructor's parameters, and the first miss skips
            // the rest, so only one missing id is reported even when several views are absent.
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.animated_view;
            ImageView animatedView = ViewBindings.findChildViewById(rootView, id);
            if (animatedView == null) {
                break missingId;
            }
            id = R.id.badge;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.claim_container;
            LinearLayout claimContainer = ViewBindings.findChildViewById(rootView, id);
            if (claimContainer == null) {
                break missingId;
            }
            id = R.id.claim_icon;
            ImageView claimIcon = ViewBindings.findChildViewById(rootView, id);
            if (claimIcon == null) {
                break missingId;
            }
            id = R.id.claim_title;
            TextView claimTitle = ViewBindings.findChildViewById(rootView, id);
            if (claimTitle == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.coin_counter_text;
            TextView coinCounterText = ViewBindings.findChildViewById(rootView, id);
            if (coinCounterText == null) {
                break missingId;
            }
            id = R.id.coin_icon;
            ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }
            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.countdown_text;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }
            id = R.id.money_counter_text;
            TextView moneyCounterText = ViewBindings.findChildViewById(rootView, id);
            if (moneyCounterText == null) {
                break missingId;
            }
            id = R.id.money_text;
            TextView moneyText = ViewBindings.findChildViewById(rootView, id);
            if (moneyText == null) {
                break missingId;
            }
            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            id = R.id.reward_layout;
            LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (rewardLayout == null) {
                break missingId;
            }
            id = R.id.tip_layout;
            LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups succeeded; a root that is not a RelativeLayout
            // makes the cast throw ClassCastException.
            return new NewbieBinding((RelativeLayout) rootView, adContainer, animatedView, badge, claimContainer, claimIcon, claimTitle, closeButton, coinCounterText, coinIcon, contentLayout, countdownText, moneyCounterText, moneyText, progressLayout, rewardLayout, tipLayout);
        }
        // Resolves the failed id to its resource name and throws NullPointerException with it; for
        // example, a layout lacking tip_layout reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
