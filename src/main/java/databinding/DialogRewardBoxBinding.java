/*
 * Holds typed references to the twenty-five id-bearing child views of the dialog_reward_box
 * layout, so callers read fields instead of calling findViewById. Instances come from inflate,
 * which inflates the layout and hands the root to bind, or from bind on an already inflated root.
 * bind looks up each id in turn and either builds the binding with every child view or throws,
 * naming the first id it could not find. All fields are final and set once in the constructor, so
 * a binding always refers to the one view tree it was built from.
 */
package databinding;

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
import com.hjq.ui.widget.StrokeTextView;

/** View binding of the treasure-box reward popup (layout dialog_reward_box), used by RewardBoxDialog. */
public final class DialogRewardBoxBinding implements ViewBinding {

    /**
     * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
     * RelativeLayout, so a root of any other class fails with ClassCastException and no binding is
     * created.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView boxImage;

    @NonNull
    public final RelativeLayout boxLayout;

    @NonNull
    public final ImageView channelIconImage;

    @NonNull
    public final ImageView closeButton;

    /**
     * The StrokeTextView fields (coinText, moneyText, statusText, withdrawAmountText) must be that
     * class in the layout: findChildViewById returns its result through an unchecked generic cast,
     * so a plain TextView under one of these ids fails with ClassCastException inside bind.
     */
    @NonNull
    public final StrokeTextView coinText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final FrameLayout flyContainer;

    @NonNull
    public final LinearLayout flyContentLayout;

    @NonNull
    public final LinearLayout flyLayout;

    @NonNull
    public final ImageView flyLightImage;

    @NonNull
    public final LinearLayout irLayout;

    @NonNull
    public final TextView irTotalMoneyText;

    @NonNull
    public final ImageView lightImage;

    @NonNull
    public final StrokeTextView moneyText;

    @NonNull
    public final LinearLayout openHintLayout;

    @NonNull
    public final LinearLayout openedLayout;

    @NonNull
    public final FrameLayout rewardButton;

    @NonNull
    public final TextView rewardButtonText;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final StrokeTextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout unopenedLayout;

    @NonNull
    public final StrokeTextView withdrawAmountText;

    /**
     * bind passes the views in the same order as these parameters; swapping two arguments of the
     * same type, such as two ImageViews, would still compile and would bind the wrong views to the
     * fields.
     */
    public DialogRewardBoxBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull ImageView boxImage,
            @NonNull RelativeLayout boxLayout,
            @NonNull ImageView channelIconImage,
            @NonNull ImageView closeButton,
            @NonNull StrokeTextView coinText,
            @NonNull TextView descriptionText,
            @NonNull FrameLayout flyContainer,
            @NonNull LinearLayout flyContentLayout,
            @NonNull LinearLayout flyLayout,
            @NonNull ImageView flyLightImage,
            @NonNull LinearLayout irLayout,
            @NonNull TextView irTotalMoneyText,
            @NonNull ImageView lightImage,
            @NonNull StrokeTextView moneyText,
            @NonNull LinearLayout openHintLayout,
            @NonNull LinearLayout openedLayout,
            @NonNull FrameLayout rewardButton,
            @NonNull TextView rewardButtonText,
            @NonNull ImageView rewardImage,
            @NonNull StrokeTextView statusText,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText,
            @NonNull LinearLayout unopenedLayout,
            @NonNull StrokeTextView withdrawAmountText) {
        // Each assignment only stores a reference and nothing is checked for null here, so the
        // @NonNull rule relies on the caller; bind meets it by checking every view first.
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.boxImage = boxImage;
        this.boxLayout = boxLayout;
        this.channelIconImage = channelIconImage;
        this.closeButton = closeButton;
        this.coinText = coinText;
        this.descriptionText = descriptionText;
        this.flyContainer = flyContainer;
        this.flyContentLayout = flyContentLayout;
        this.flyLayout = flyLayout;
        this.flyLightImage = flyLightImage;
        this.irLayout = irLayout;
        this.irTotalMoneyText = irTotalMoneyText;
        this.lightImage = lightImage;
        this.moneyText = moneyText;
        this.openHintLayout = openHintLayout;
        this.openedLayout = openedLayout;
        this.rewardButton = rewardButton;
        this.rewardButtonText = rewardButtonText;
        this.rewardImage = rewardImage;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.unopenedLayout = unopenedLayout;
        this.withdrawAmountText = withdrawAmountText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container until
     * whoever attaches it supplies them.
     */
    @NonNull
    public static DialogRewardBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the root by hand. Passing parent
        // still lets the inflater build the root's layout parameters from it, and the view
        // returned is the layout's own root rather than the parent, which is the view bind needs.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_reward_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated copy of the layout; it checks only that each required id
     * exists below rootView with the declared view class.
     */
    @NonNull
    public static DialogRewardBoxBinding bind(@NonNull View rootView) {
        // Always holds the last id tried, so after a break it names the view that was missing.
        int id;
        // Labelled block: each failed lookup breaks out of it straight to the throw, skipping the
        // remaining lookups and the constructor call, so a binding is never built with a null
        // field.
        missingId:
        {
            id = R.id.ad_container;
            // findChildViewById searches the descendants of rootView, not rootView itself, so an
            // id placed on the root view would count as missing.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.box_image;
            ImageView boxImage = ViewBindings.findChildViewById(rootView, id);
            if (boxImage == null) {
                break missingId;
            }
            id = R.id.box_layout;
            RelativeLayout boxLayout = ViewBindings.findChildViewById(rootView, id);
            if (boxLayout == null) {
                break missingId;
            }
            id = R.id.channel_icon_image;
            ImageView channelIconImage = ViewBindings.findChildViewById(rootView, id);
            if (channelIconImage == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.coin_text;
            StrokeTextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.fly_container;
            FrameLayout flyContainer = ViewBindings.findChildViewById(rootView, id);
            if (flyContainer == null) {
                break missingId;
            }
            id = R.id.fly_content_layout;
            LinearLayout flyContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (flyContentLayout == null) {
                break missingId;
            }
            id = R.id.fly_layout;
            LinearLayout flyLayout = ViewBindings.findChildViewById(rootView, id);
            if (flyLayout == null) {
                break missingId;
            }
            id = R.id.fly_light_image;
            ImageView flyLightImage = ViewBindings.findChildViewById(rootView, id);
            if (flyLightImage == null) {
                break missingId;
            }
            id = R.id.ir_layout;
            LinearLayout irLayout = ViewBindings.findChildViewById(rootView, id);
            if (irLayout == null) {
                break missingId;
            }
            id = R.id.ir_total_money_text;
            TextView irTotalMoneyText = ViewBindings.findChildViewById(rootView, id);
            if (irTotalMoneyText == null) {
                break missingId;
            }
            id = R.id.light_image;
            ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
            if (lightImage == null) {
                break missingId;
            }
            id = R.id.money_text;
            StrokeTextView moneyText = ViewBindings.findChildViewById(rootView, id);
            if (moneyText == null) {
                break missingId;
            }
            id = R.id.open_hint_layout;
            LinearLayout openHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (openHintLayout == null) {
                break missingId;
            }
            id = R.id.opened_layout;
            LinearLayout openedLayout = ViewBindings.findChildViewById(rootView, id);
            if (openedLayout == null) {
                break missingId;
            }
            id = R.id.reward_button;
            FrameLayout rewardButton = ViewBindings.findChildViewById(rootView, id);
            if (rewardButton == null) {
                break missingId;
            }
            id = R.id.reward_button_text;
            TextView rewardButtonText = ViewBindings.findChildViewById(rootView, id);
            if (rewardButtonText == null) {
                break missingId;
            }
            id = R.id.reward_image;
            ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
            if (rewardImage == null) {
                break missingId;
            }
            id = R.id.status_text;
            StrokeTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.unopened_layout;
            LinearLayout unopenedLayout = ViewBindings.findChildViewById(rootView, id);
            if (unopenedLayout == null) {
                break missingId;
            }
            id = R.id.withdraw_amount_text;
            StrokeTextView withdrawAmountText = ViewBindings.findChildViewById(rootView, id);
            if (withdrawAmountText == null) {
                break missingId;
            }
            // Reached only when all twenty-five lookups succeeded; the cast of rootView is the
            // last check, and it is made after every child was found.
            return new DialogRewardBoxBinding((RelativeLayout) rootView, adContainer, boxImage, boxLayout, channelIconImage, closeButton, coinText, descriptionText, flyContainer, flyContentLayout, flyLayout, flyLightImage, irLayout, irTotalMoneyText, lightImage, moneyText, openHintLayout, openedLayout, rewardButton, rewardButtonText, rewardImage, statusText, subtitleText, titleText, unopenedLayout, withdrawAmountText);
        }
        // Turns the numeric id into its full resource name in package:type/entry form. For
        // example, if only coin_text is absent, the lookups from ad_container through close_button
        // succeed, id is R.id.coin_text at the break, and the message ends in ":id/coin_text".
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported even when several are absent, because the labelled
        // block stops at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
