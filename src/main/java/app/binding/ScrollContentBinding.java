/*
 * Binds the views of layout R.layout.y, whose root is a ScrollView, in two stages. bind looks up a
 * first set of children by short R.id names in a fixed order, nested so that the first one missing
 * stops the chain, and passes the views it found to the constructor. The constructor stores most
 * of them, then looks up a second set under R.id.withdraw_ ids through requireView. Either stage
 * throws a NullPointerException whose message ends with the resource name of the missing id, so a
 * binding that is returned has every field set. The fields pager and bannerPager hold the same
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;
import com.hjq.ui.widget.PagerView;
import me.grantland.widget.AutofitTextView;

import keys.KeyBuilder;

public final class ScrollContentBinding implements ViewBinding {

    /**
     * The ScrollView that bind casts its argument to; every lookup in bind and in the constructor
     * searches beneath it, so each other field is one of its descendants.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * From R.id.e, the first lookup in bind; if it is missing, nothing else is searched and the
     * exception names R.id.e.
     */
    @NonNull
    public final LinearLayout actionsRow;

    /**
     * From R.id.f, second in bind's chain; the view under that id must be a TextView or subclass,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView actionTitle;

    /**
     * From R.id.g, checked right after actionTitle and typed ImageView.
     */
    @NonNull
    public final ImageView divider;

    /**
     * From R.id.y, the fourth lookup in bind, also typed ImageView.
     */
    @NonNull
    public final ImageView statusDivider;

    /**
     * From R.id.z, a LinearLayout found just before the two CustomTextView lookups.
     */
    @NonNull
    public final LinearLayout extraBadge;

    /**
     * From R.id.B; the view under that id must be a CustomTextView or subclass, or the cast in
     * bind fails.
     */
    @NonNull
    public final CustomTextView extraIcon;

    /**
     * From R.id.C, the second CustomTextView lookup, with the same class requirement as extraIcon.
     */
    @NonNull
    public final CustomTextView extraLabel;

    /**
     * From R.id.E, a ConstraintLayout; the lookup right before bannerIconEnd under R.id.H.
     */
    @NonNull
    public final ConstraintLayout extraLayout;

    /**
     * From R.id.K; the constructor also stores this same PagerView in pager, so the two fields are
     * one object.
     */
    @NonNull
    public final PagerView bannerPager;

    /**
     * From R.id.N, an androidx CardView, checked right after bannerPager.
     */
    @NonNull
    public final CardView bannerCard;

    /**
     * From R.id.O, typed ImageView.
     */
    @NonNull
    public final ImageView cardImage;

    /**
     * From R.id.P; the view there must be an AutofitTextView or subclass.
     */
    @NonNull
    public final AutofitTextView cardIcon;

    /**
     * From R.id.Q, a TextView checked right after cardIcon.
     */
    @NonNull
    public final TextView cardSubtitle;

    /**
     * From R.id.W, an ImageView; its lookup follows cardSubtitle.
     */
    @NonNull
    public final ImageView cardTitleIcon;

    /**
     * From R.id.b0, an ImageView found right after cardTitleIcon.
     */
    @NonNull
    public final ImageView contentImage;

    /**
     * From R.id.c0, typed TextView.
     */
    @NonNull
    public final TextView detailHint;

    /**
     * From R.id.f0, typed RelativeLayout.
     */
    @NonNull
    public final RelativeLayout detailLayout;

    /**
     * From R.id.g0, a TextView checked right after detailLayout.
     */
    @NonNull
    public final TextView detailValue;

    /**
     * From R.id.m1, typed ImageView.
     */
    @NonNull
    public final ImageView detailIcon;

    /**
     * From R.id.y1, the ImageView lookup that follows detailIcon.
     */
    @NonNull
    public final ImageView detailIconEnd;

    /**
     * From R.id.C1, typed ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout middleLayout;

    /**
     * From R.id.E1, a LinearLayout checked right after middleLayout.
     */
    @NonNull
    public final LinearLayout middleRow;

    /**
     * From R.id.k2 and typed as plain View, so any view class under that id passes the cast in
     * bind.
     */
    @NonNull
    public final View middleDivider;

    /**
     * From R.id.q2, a LinearLayout checked right after middleDivider.
     */
    @NonNull
    public final LinearLayout footerTopRow;

    /**
     * From R.id.w2, an ImageView; its lookup follows footerHeader under R.id.v2.
     */
    @NonNull
    public final ImageView footerImage;

    /**
     * From R.id.y2, a TextView; its lookup follows footerLabelRow under R.id.x2.
     */
    @NonNull
    public final TextView footerRight;

    /**
     * From R.id.z2, typed LinearLayout.
     */
    @NonNull
    public final LinearLayout footerCenterRow;

    /**
     * From R.id.A2, typed ImageView.
     */
    @NonNull
    public final ImageView footerLeftIcon;

    /**
     * From R.id.B2, an ImageView checked right after footerLeftIcon.
     */
    @NonNull
    public final ImageView footerTitleIcon;

    /**
     * From R.id.C2, typed TextView.
     */
    @NonNull
    public final TextView footerSubtitle;

    /**
     * From R.id.D2, typed RelativeLayout.
     */
    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * From R.id.E2, typed TextView.
     */
    @NonNull
    public final TextView footerLabel;

    /**
     * From R.id.F2 and typed as plain View, so, like middleDivider, it has no class requirement
     * beyond being a View.
     */
    @NonNull
    public final View footerDivider;

    /**
     * From R.id.G2, a LinearLayout checked right after footerDivider.
     */
    @NonNull
    public final LinearLayout spareRow;

    /**
     * From R.id.I2; the view there must be an AutofitTextView or subclass.
     */
    @NonNull
    public final AutofitTextView statusTitle;

    /**
     * From R.id.T2, typed RelativeLayout.
     */
    @NonNull
    public final RelativeLayout statusLayout;

    /**
     * From R.id.u3, typed TextView.
     */
    @NonNull
    public final TextView statusText;

    /**
     * From R.id.B3, typed TextView.
     */
    @NonNull
    public final TextView primaryLabel;

    /**
     * From R.id.C3, typed TextView; the next lookups are the two AutofitTextViews under R.id.s4
     * and R.id.t4.
     */
    @NonNull
    public final TextView primaryValue;

    /**
     * From R.id.v4, a ConstraintLayout; its lookup follows the R.id.t4 AutofitTextView.
     */
    @NonNull
    public final ConstraintLayout secondaryLayout;

    /**
     * From R.id.E4, typed TextView.
     */
    @NonNull
    public final TextView spareBadge;

    /**
     * From R.id.G4, typed TextView.
     */
    @NonNull
    public final TextView spareLabel;

    /**
     * From R.id.R4, a TextView; its lookup follows the R.id.Q4 TextView.
     */
    @NonNull
    public final TextView spareTitle;

    /**
     * From R.id.S4, typed TextView.
     */
    @NonNull
    public final TextView summaryTitle;

    /**
     * From R.id.c5, the next-to-last lookup in bind.
     */
    @NonNull
    public final TextView summaryLabel;

    /**
     * From R.id.d5, the last lookup in bind; it runs only when every earlier lookup found its
     * view.
     */
    @NonNull
    public final ImageView summaryIcon;

    /**
     * From R.id.withdraw_back_button, the constructor's first requireView lookup; it runs only
     * after bind has found all its views and the bind-supplied fields above have been stored.
     */
    @NonNull
    public final ImageView backButton;

    /**
     * Comes from bind's R.id.H lookup as a constructor argument, though the constructor assigns it
     * between its own withdraw_ lookups.
     */
    @NonNull
    public final TextView bannerIconEnd;

    /**
     * Looked up by the constructor under R.id.withdraw_banner_layout; the field's type,
     * LinearLayout, decides the checked cast.
     */
    @NonNull
    public final LinearLayout bannerLayout;

    /**
     * Looked up by the constructor under R.id.withdraw_card, as a LinearLayout.
     */
    @NonNull
    public final LinearLayout card;

    /**
     * Looked up by the constructor under R.id.withdraw_card_title, as a TextView.
     */
    @NonNull
    public final TextView cardTitle;

    /**
     * Looked up by the constructor under R.id.withdraw_coin_icon, as an ImageView.
     */
    @NonNull
    public final ImageView coinIcon;

    /**
     * Looked up by the constructor under R.id.withdraw_content_layout, as a LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Looked up by the constructor under R.id.withdraw_country_divider and typed plain View, so
     * any class there is accepted.
     */
    @NonNull
    public final View countryDivider;

    /**
     * Looked up by the constructor under R.id.withdraw_country_name_text, as a TextView.
     */
    @NonNull
    public final TextView countryNameText;

    /**
     * Looked up by the constructor under R.id.withdraw_currency_text, as a TextView.
     */
    @NonNull
    public final TextView currencyText;

    /**
     * Looked up by the constructor under R.id.withdraw_detail_label, as a TextView.
     */
    @NonNull
    public final TextView detailLabel;

    /**
     * Looked up by the constructor under R.id.withdraw_extra_row, as a LinearLayout.
     */
    @NonNull
    public final LinearLayout extraRow;

    /**
     * Looked up by the constructor under R.id.withdraw_extra_text, as a TextView.
     */
    @NonNull
    public final TextView extraText;

    /**
     * Looked up by the constructor under R.id.withdraw_flag_image, as an ImageView.
     */
    @NonNull
    public final ImageView flagImage;

    /**
     * Looked up by the constructor under R.id.withdraw_footer_row, as a LinearLayout.
     */
    @NonNull
    public final LinearLayout footerRow;

    /**
     * Looked up by the constructor under R.id.withdraw_guide_country_divider and typed plain View.
     */
    @NonNull
    public final View guideCountryDivider;

    /**
     * Looked up by the constructor under R.id.withdraw_guide_country_layout, as a LinearLayout.
     */
    @NonNull
    public final LinearLayout guideCountryLayout;

    /**
     * Looked up by the constructor under R.id.withdraw_guide_country_name_text, as a TextView.
     */
    @NonNull
    public final TextView guideCountryNameText;

    /**
     * Looked up by the constructor under R.id.withdraw_guide_currency_text, as a TextView.
     */
    @NonNull
    public final TextView guideCurrencyText;

    /**
     * Looked up by the constructor under R.id.withdraw_guide_flag_image, as an ImageView.
     */
    @NonNull
    public final ImageView guideFlagImage;

    /**
     * Looked up by the constructor under R.id.withdraw_header_view, as a LinearLayout.
     */
    @NonNull
    public final LinearLayout headerView;

    /**
     * Looked up by the constructor under R.id.withdraw_info_button, as an ImageView.
     */
    @NonNull
    public final ImageView infoButton;

    /**
     * Looked up by the constructor under R.id.withdraw_list_icon, as an ImageView.
     */
    @NonNull
    public final ImageView listIcon;

    /**
     * Looked up by the constructor under R.id.withdraw_list_label, typed LinearLayout, so the view
     * under that id must be a LinearLayout or subclass.
     */
    @NonNull
    public final LinearLayout listLabel;

    /**
     * Looked up by the constructor under R.id.withdraw_list_row, as a LinearLayout.
     */
    @NonNull
    public final LinearLayout listRow;

    /**
     * Looked up by the constructor under R.id.withdraw_note_footer, as a TextView.
     */
    @NonNull
    public final TextView noteFooter;

    /**
     * Looked up by the constructor under R.id.withdraw_note_icon, as an ImageView.
     */
    @NonNull
    public final ImageView noteIcon;

    /**
     * Looked up by the constructor under R.id.withdraw_note_text, as a TextView.
     */
    @NonNull
    public final TextView noteText;

    /**
     * Not looked up at all: the constructor copies the bannerPager argument, so this is the view
     * under R.id.K.
     */
    @NonNull
    public final PagerView pager;

    /**
     * Looked up by the constructor under R.id.withdraw_second_icon, as an ImageView.
     */
    @NonNull
    public final ImageView secondIcon;

    /**
     * Looked up by the constructor under R.id.withdraw_second_row, as a LinearLayout.
     */
    @NonNull
    public final LinearLayout secondRow;

    /**
     * Looked up by the constructor under R.id.withdraw_top_icon, as an ImageView.
     */
    @NonNull
    public final ImageView topIcon;

    /**
     * Looked up by the constructor under R.id.withdraw_top_label, as a TextView.
     */
    @NonNull
    public final TextView topLabel;

    /**
     * Looked up by the constructor under R.id.withdraw_top_row, the last lookup in the
     * constructor.
     */
    @NonNull
    public final LinearLayout topRow;

    /**
     * Does more than assign: it stores the views bind found and then searches rootView itself for
     * the rest, so calling it directly with a rootView that lacks any R.id.withdraw_ view throws.
     * Parameter order is not field order, and many parameters share a type, so two swapped
     * arguments of one type still compile.
     */
    public ScrollContentBinding(
            @NonNull ScrollView rootView,
            @NonNull LinearLayout actionsRow,
            @NonNull TextView actionTitle,
            @NonNull ImageView divider,
            @NonNull ImageView statusDivider,
            @NonNull LinearLayout extraBadge,
            @NonNull CustomTextView extraIcon,
            @NonNull CustomTextView extraLabel,
            @NonNull ConstraintLayout extraLayout,
            @NonNull TextView bannerIconEnd,
            @NonNull PagerView bannerPager,
            @NonNull CardView bannerCard,
            @NonNull ImageView cardImage,
            @NonNull AutofitTextView cardIcon,
            @NonNull TextView cardSubtitle,
            @NonNull ImageView cardTitleIcon,
            @NonNull ImageView contentImage,
            @NonNull TextView detailHint,
            @NonNull RelativeLayout detailLayout,
            @NonNull TextView detailValue,
            @NonNull ImageView detailIcon,
            @NonNull ImageView detailIconEnd,
            @NonNull ConstraintLayout middleLayout,
            @NonNull LinearLayout middleRow,
            @NonNull View middleDivider,
            @NonNull LinearLayout footerTopRow,
            @NonNull TextView footerHeader,
            @NonNull ImageView footerImage,
            @NonNull LinearLayout footerLabelRow,
            @NonNull TextView footerRight,
            @NonNull LinearLayout footerCenterRow,
            @NonNull ImageView footerLeftIcon,
            @NonNull ImageView footerTitleIcon,
            @NonNull TextView footerSubtitle,
            @NonNull RelativeLayout footerLayout,
            @NonNull TextView footerLabel,
            @NonNull View footerDivider,
            @NonNull LinearLayout spareRow,
            @NonNull AutofitTextView statusTitle,
            @NonNull RelativeLayout statusLayout,
            @NonNull TextView statusText,
            @NonNull TextView primaryLabel,
            @NonNull TextView primaryValue,
            @NonNull AutofitTextView primaryTitle,
            @NonNull AutofitTextView secondaryValue,
            @NonNull ConstraintLayout secondaryLayout,
            @NonNull TextView spareBadge,
            @NonNull TextView spareLabel,
            @NonNull TextView spareText,
            @NonNull TextView spareTitle,
            @NonNull TextView summaryTitle,
            @NonNull TextView summaryLabel,
            @NonNull ImageView summaryIcon) {
        // The bind-supplied fields are assigned first; if a requireView below throws, the
        // constructor never returns and the partly filled object is not handed out.
        this.rootView = rootView;
        this.actionsRow = actionsRow;
        this.actionTitle = actionTitle;
        this.divider = divider;
        this.statusDivider = statusDivider;
        this.extraBadge = extraBadge;
        this.extraIcon = extraIcon;
        this.extraLabel = extraLabel;
        this.extraLayout = extraLayout;
        this.bannerPager = bannerPager;
        this.bannerCard = bannerCard;
        this.cardImage = cardImage;
        this.cardIcon = cardIcon;
        this.cardSubtitle = cardSubtitle;
        this.cardTitleIcon = cardTitleIcon;
        this.contentImage = contentImage;
        this.detailHint = detailHint;
        this.detailLayout = detailLayout;
        this.detailValue = detailValue;
        this.detailIcon = detailIcon;
        this.detailIconEnd = detailIconEnd;
        this.middleLayout = middleLayout;
        this.middleRow = middleRow;
        this.middleDivider = middleDivider;
        this.footerTopRow = footerTopRow;
        this.footerImage = footerImage;
        this.footerRight = footerRight;
        this.footerCenterRow = footerCenterRow;
        this.footerLeftIcon = footerLeftIcon;
        this.footerTitleIcon = footerTitleIcon;
        this.footerSubtitle = footerSubtitle;
        this.footerLayout = footerLayout;
        this.footerLabel = footerLabel;
        this.footerDivider = footerDivider;
        this.spareRow = spareRow;
        this.statusTitle = statusTitle;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.primaryLabel = primaryLabel;
        this.primaryValue = primaryValue;
        this.secondaryLayout = secondaryLayout;
        this.spareBadge = spareBadge;
        this.spareLabel = spareLabel;
        this.spareTitle = spareTitle;
        this.summaryTitle = summaryTitle;
        this.summaryLabel = summaryLabel;
        this.summaryIcon = summaryIcon;
        // From here the constructor searches rootView itself in the order written; each
        // requireView throws on a missing id, so the first absent withdraw_ view in this order is
        // the one reported and later ones are never searched.
        this.backButton = requireView(rootView, R.id.withdraw_back_button);
        // bannerIconEnd is an argument from bind's R.id.H lookup, assigned here between the
        // requireView calls.
        this.bannerIconEnd = bannerIconEnd;
        this.bannerLayout = requireView(rootView, R.id.withdraw_banner_layout);
        this.card = requireView(rootView, R.id.withdraw_card);
        this.cardTitle = requireView(rootView, R.id.withdraw_card_title);
        this.coinIcon = requireView(rootView, R.id.withdraw_coin_icon);
        this.contentLayout = requireView(rootView, R.id.withdraw_content_layout);
        this.countryDivider = requireView(rootView, R.id.withdraw_country_divider);
        this.countryNameText = requireView(rootView, R.id.withdraw_country_name_text);
        this.currencyText = requireView(rootView, R.id.withdraw_currency_text);
        this.detailLabel = requireView(rootView, R.id.withdraw_detail_label);
        this.extraRow = requireView(rootView, R.id.withdraw_extra_row);
        this.extraText = requireView(rootView, R.id.withdraw_extra_text);
        this.flagImage = requireView(rootView, R.id.withdraw_flag_image);
        this.footerRow = requireView(rootView, R.id.withdraw_footer_row);
        this.guideCountryDivider = requireView(rootView, R.id.withdraw_guide_country_divider);
        this.guideCountryLayout = requireView(rootView, R.id.withdraw_guide_country_layout);
        this.guideCountryNameText = requireView(rootView, R.id.withdraw_guide_country_name_text);
        this.guideCurrencyText = requireView(rootView, R.id.withdraw_guide_currency_text);
        this.guideFlagImage = requireView(rootView, R.id.withdraw_guide_flag_image);
        this.headerView = requireView(rootView, R.id.withdraw_header_view);
        this.infoButton = requireView(rootView, R.id.withdraw_info_button);
        this.listIcon = requireView(rootView, R.id.withdraw_list_icon);
        this.listLabel = requireView(rootView, R.id.withdraw_list_label);
        this.listRow = requireView(rootView, R.id.withdraw_list_row);
        this.noteFooter = requireView(rootView, R.id.withdraw_note_footer);
        this.noteIcon = requireView(rootView, R.id.withdraw_note_icon);
        this.noteText = requireView(rootView, R.id.withdraw_note_text);
        // pager reuses the PagerView found under R.id.K in bind, so changes made through pager or
        // bannerPager act on one view.
        this.pager = bannerPager;
        this.secondIcon = requireView(rootView, R.id.withdraw_second_icon);
        this.secondRow = requireView(rootView, R.id.withdraw_second_row);
        this.topIcon = requireView(rootView, R.id.withdraw_top_icon);
        this.topLabel = requireView(rootView, R.id.withdraw_top_label);
        // The last lookup; reaching its end means every R.id.withdraw_ view was found.
        this.topRow = requireView(rootView, R.id.withdraw_top_row);
    }

    /**
     * Returns the ScrollView that bind cast, the same object every lookup searched under.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.y with attachToRoot false, so parent, when given, only supplies layout
     * parameters; attaching is done by addView, which needs a non-null parent when attachToParent
     * is true. The view is added before bind runs, so a failure in bind or in the constructor
     * leaves it in parent.
     */
    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.y, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollContentBinding bind(@NonNull View rootView) {
        // id mirrors the latest lookup so that, on failure, it names the first missing view; for
        // example, if everything through R.id.Q is found but R.id.W is not, id is R.id.W at the
        // throw.
        int id;
        id = R.id.e;
        // findChildViewById searches rootView's descendants and returns null when none matches;
        // the cast to the local's type is checked at this assignment, so a wrong class under the
        // id gives ClassCastException instead of the null path.
        LinearLayout actionsRow = ViewBindings.findChildViewById(rootView, id);
        if (actionsRow != null) {
            id = R.id.f;
            TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
            if (actionTitle != null) {
                id = R.id.g;
                ImageView divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.y;
                    ImageView statusDivider = ViewBindings.findChildViewById(rootView, id);
                    if (statusDivider != null) {
                        id = R.id.z;
                        LinearLayout extraBadge = ViewBindings.findChildViewById(rootView, id);
                        if (extraBadge != null) {
                            id = R.id.B;
                            CustomTextView extraIcon = ViewBindings.findChildViewById(rootView, id);
                            if (extraIcon != null) {
                                id = R.id.C;
                                CustomTextView extraLabel = ViewBindings.findChildViewById(rootView, id);
                                if (extraLabel != null) {
                                    id = R.id.E;
                                    ConstraintLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (extraLayout != null) {
                                        id = R.id.H;
                                        // Found here and passed to the constructor right after
                                        // extraLayout, matching its parameter position rather than
                                        // its field's place in the declarations.
                                        TextView bannerIconEnd = ViewBindings.findChildViewById(rootView, id);
                                        if (bannerIconEnd != null) {
                                            id = R.id.K;
                                            // This PagerView becomes both bannerPager and pager in
                                            // the constructor.
                                            PagerView bannerPager = ViewBindings.findChildViewById(rootView, id);
                                            if (bannerPager != null) {
                                                id = R.id.N;
                                                CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
                                                if (bannerCard != null) {
                                                    id = R.id.O;
                                                    ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (cardImage != null) {
                                                        id = R.id.P;
                                                        AutofitTextView cardIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (cardIcon != null) {
                                                            id = R.id.Q;
                                                            TextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
                                                            if (cardSubtitle != null) {
                                                                id = R.id.W;
                                                                ImageView cardTitleIcon = ViewBindings.findChildViewById(rootView, id);
                                                                if (cardTitleIcon != null) {
                                                                    id = R.id.b0;
                                                                    ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
                                                                    if (contentImage != null) {
                                                                        id = R.id.c0;
                                                                        TextView detailHint = ViewBindings.findChildViewById(rootView, id);
                                                                        if (detailHint != null) {
                                                                            id = R.id.f0;
                                                                            RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (detailLayout != null) {
                                                                                id = R.id.g0;
                                                                                TextView detailValue = ViewBindings.findChildViewById(rootView, id);
                                                                                if (detailValue != null) {
                                                                                    id = R.id.m1;
                                                                                    ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (detailIcon != null) {
                                                                                        id = R.id.y1;
                                                                                        ImageView detailIconEnd = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (detailIconEnd != null) {
                                                                                            id = R.id.C1;
                                                                                            ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (middleLayout != null) {
                                                                                                id = R.id.E1;
                                                                                                LinearLayout middleRow = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (middleRow != null) {
                                                                                                    id = R.id.k2;
                                                                                                    // Typed as plain View, so any view class under
                                                                                                    // R.id.k2 is accepted here.
                                                                                                    View middleDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (middleDivider != null) {
                                                                                                        id = R.id.q2;
                                                                                                        LinearLayout footerTopRow = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (footerTopRow != null) {
                                                                                                            id = R.id.v2;
                                                                                                            // Must be present for the chain to go on, and is
                                                                                                            // handed to the constructor as footerHeader.
                                                                                                            TextView footerHeader = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (footerHeader != null) {
                                                                                                                id = R.id.w2;
                                                                                                                ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (footerImage != null) {
                                                                                                                    id = R.id.x2;
                                                                                                                    // Must be present for the chain to go on, and is
                                                                                                                    // handed to the constructor as footerLabelRow.
                                                                                                                    LinearLayout footerLabelRow = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (footerLabelRow != null) {
                                                                                                                        id = R.id.y2;
                                                                                                                        TextView footerRight = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (footerRight != null) {
                                                                                                                            id = R.id.z2;
                                                                                                                            LinearLayout footerCenterRow = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (footerCenterRow != null) {
                                                                                                                                id = R.id.A2;
                                                                                                                                ImageView footerLeftIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (footerLeftIcon != null) {
                                                                                                                                    id = R.id.B2;
                                                                                                                                    ImageView footerTitleIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (footerTitleIcon != null) {
                                                                                                                                        id = R.id.C2;
                                                                                                                                        TextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (footerSubtitle != null) {
                                                                                                                                            id = R.id.D2;
                                                                                                                                            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (footerLayout != null) {
                                                                                                                                                id = R.id.E2;
                                                                                                                                                TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (footerLabel != null) {
                                                                                                                                                    id = R.id.F2;
                                                                                                                                                    View footerDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (footerDivider != null) {
                                                                                                                                                        id = R.id.G2;
                                                                                                                                                        LinearLayout spareRow = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (spareRow != null) {
                                                                                                                                                            id = R.id.I2;
                                                                                                                                                            AutofitTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (statusTitle != null) {
                                                                                                                                                                id = R.id.T2;
                                                                                                                                                                RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (statusLayout != null) {
                                                                                                                                                                    id = R.id.u3;
                                                                                                                                                                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (statusText != null) {
                                                                                                                                                                        id = R.id.B3;
                                                                                                                                                                        TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (primaryLabel != null) {
                                                                                                                                                                            id = R.id.C3;
                                                                                                                                                                            TextView primaryValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (primaryValue != null) {
                                                                                                                                                                                id = R.id.s4;
                                                                                                                                                                                // The views under R.id.s4 and R.id.t4 must both be
                                                                                                                                                                                // AutofitTextView or a subclass for bind to get past
                                                                                                                                                                                // them.
                                                                                                                                                                                AutofitTextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (primaryTitle != null) {
                                                                                                                                                                                    id = R.id.t4;
                                                                                                                                                                                    AutofitTextView secondaryValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (secondaryValue != null) {
                                                                                                                                                                                        id = R.id.v4;
                                                                                                                                                                                        ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (secondaryLayout != null) {
                                                                                                                                                                                            id = R.id.E4;
                                                                                                                                                                                            TextView spareBadge = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (spareBadge != null) {
                                                                                                                                                                                                id = R.id.G4;
                                                                                                                                                                                                TextView spareLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (spareLabel != null) {
                                                                                                                                                                                                    id = R.id.Q4;
                                                                                                                                                                                                    // The view under R.id.Q4 must exist and be a
                                                                                                                                                                                                    // TextView; it is passed as spareText.
                                                                                                                                                                                                    TextView spareText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (spareText != null) {
                                                                                                                                                                                                        id = R.id.R4;
                                                                                                                                                                                                        TextView spareTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (spareTitle != null) {
                                                                                                                                                                                                            id = R.id.S4;
                                                                                                                                                                                                            TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (summaryTitle != null) {
                                                                                                                                                                                                                id = R.id.c5;
                                                                                                                                                                                                                TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (summaryLabel != null) {
                                                                                                                                                                                                                    id = R.id.d5;
                                                                                                                                                                                                                    ImageView summaryIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (summaryIcon != null) {
                                                                                                                                                                                                                        // Reached only after all 52 lookups are non-null.
                                                                                                                                                                                                                        // The arguments are positional and follow the
                                                                                                                                                                                                                        // constructor's parameter list, not the field order,
                                                                                                                                                                                                                        // so two TextViews swapped here would still compile
                                                                                                                                                                                                                        // but bind the wrong views.
                                                                                                                                                                                                                        return new ScrollContentBinding((ScrollView) rootView, actionsRow,
                                                                                                                                                                                                                                actionTitle, divider, statusDivider, extraBadge, extraIcon,
                                                                                                                                                                                                                                extraLabel, extraLayout, bannerIconEnd, bannerPager, bannerCard,
                                                                                                                                                                                                                                cardImage, cardIcon, cardSubtitle, cardTitleIcon, contentImage,
                                                                                                                                                                                                                                detailHint, detailLayout, detailValue, detailIcon, detailIconEnd,
                                                                                                                                                                                                                                middleLayout, middleRow, middleDivider, footerTopRow, footerHeader,
                                                                                                                                                                                                                                footerImage, footerLabelRow, footerRight, footerCenterRow,
                                                                                                                                                                                                                                footerLeftIcon, footerTitleIcon, footerSubtitle, footerLayout,
                                                                                                                                                                                                                                footerLabel, footerDivider, spareRow, statusTitle, statusLayout,
                                                                                                                                                                                                                                statusText, primaryLabel, primaryValue, primaryTitle, secondaryValue,
                                                                                                                                                                                                                                secondaryLayout, spareBadge, spareLabel, spareText, spareTitle,
                                                                                                                                                                                                                                summaryTitle, summaryLabel, summaryIcon);
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null, and the constructor is then never called;
        // getResourceName turns the numeric id into its full resource name, so a missing R.id.d5
        // leaves id at that value and the message ends with its name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the KeyBuilder.build result with the resource name appended, the same
        // shape requireView uses.
        throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
    }

    /** Looks up a view this binding's fields were joined with, the way bind() looks up the others. */
    private static <T extends View> T requireView(View rootView, int id) {
        // T is inferred from the field being assigned, and with erasure the class check happens at
        // that assignment in the constructor, so a wrong class under a withdraw_ id throws
        // ClassCastException there.
        T view = ViewBindings.findChildViewById(rootView, id);
        // Throws with the same message shape as bind, so both stages report a missing view the
        // same way.
        if (view == null) {
            throw new NullPointerException(KeyBuilder.build("", "").concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
