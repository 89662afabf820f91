/*
 * Binds the layout R.layout.Q to typed view fields and fails fast when an expected child view is
 * absent. inflate builds the view tree and passes its root to bind, which looks up fifteen
 * children by id in a fixed order, casts each to its expected class and stops at the first that
 * comes back null. When all are found, bind passes them with the root to the constructor, which
 * stores them and then looks up fourteen more children itself through requireView. Both paths
 * report a missing view the same way: a NullPointerException whose message ends with that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.TagFlowLayout;

import keys.KeyBuilder;

/**
 * Every field is final and set once in the constructor, so a binding keeps the view references it
 * was built with for its whole life.
 */
public final class RiskControlContentBinding implements ViewBinding {
        /**
         * The root view that bind cast to RelativeLayout; getRoot returns it, and every
         * requireView lookup in the constructor searches under it.
         */
        @NonNull
        public final RelativeLayout rootLayout;
        /**
         * Comes from bind's first lookup, R.id.F1, so a layout without that child fails before any
         * other view is checked.
         */
        @NonNull
        public final LinearLayout linearLayout3;
        /**
         * From the R.id.Q3 lookup, the second in bind's order.
         */
        @NonNull
        public final ImageView imgContent;
        @NonNull
        public final TextView safeTitle;
        /**
         * From the R.id.S3 lookup; bind casts it to ImageView, so a different class there throws
         * ClassCastException.
         */
        @NonNull
        public final ImageView levelIcon;
        @NonNull
        public final TextView safeLevel;
        @NonNull
        public final ImageView imgWarning;
        @NonNull
        public final TextView totalText;
        @NonNull
        public final ImageView secondItem;
        @NonNull
        public final ImageView rightItem;
        /**
         * From the R.id.a4 lookup, the tenth in bind's order.
         */
        @NonNull
        public final TextView riskTitleText;
        @NonNull
        public final LinearLayout riskBarLayout;
        /**
         * From R.id.d4, the last lookup before bind casts the root to RelativeLayout.
         */
        @NonNull
        public final LinearLayout riskTextLayout;
        /**
         * From R.id.e4; tagFlowLayout below is assigned this same object, so both fields refer to
         * one view.
         */
        @NonNull
        public final TagFlowLayout riskTagLayout;
        @NonNull
        public final TextView riskValueText;

        /**
         * This field and those after it, except tagFlowLayout, are not passed in by bind but found
         * by the constructor itself under rootLayout.
         */
        @NonNull
        public final ImageView backButton;

        @NonNull
        public final TextView countdownEndButton;

        @NonNull
        public final LinearLayout countdownLayout;

        @NonNull
        public final TextView countdownText;

        @NonNull
        public final LinearLayout expandButton;

        @NonNull
        public final ImageView expandIcon;

        @NonNull
        public final TextView expandText;

        @NonNull
        public final TextView idText;

        @NonNull
        public final TextView optionButton;

        @NonNull
        public final LinearLayout recommendLayout;

        @NonNull
        public final ImageView statusImage;

        @NonNull
        public final TagFlowLayout tagFlowLayout;

        @NonNull
        public final TextView titleText;

        @NonNull
        public final LinearLayout uidLayout;

        @NonNull
        public final TextView uidText;

        /**
         * Stores the views bind found, then looks up fourteen more by their named ids under
         * rootLayout. The first of those that is absent throws, so a constructor call that returns
         * has set every field. A caller that invokes the constructor directly with a root lacking
         * one of those children fails the same way bind does.
         */
        public RiskControlContentBinding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout linearLayout3, 
                                       @NonNull ImageView imgContent, @NonNull TextView safeTitle, 
                                       @NonNull ImageView levelIcon, @NonNull TextView safeLevel, 
                                       @NonNull ImageView imgWarning, @NonNull TextView totalText, 
                                       @NonNull ImageView secondItem, @NonNull ImageView rightItem, 
                                       @NonNull TextView riskTitleText, @NonNull LinearLayout riskBarLayout, 
                                       @NonNull LinearLayout riskTextLayout, @NonNull RelativeLayout relativeLayout, 
                                       @NonNull TagFlowLayout riskTagLayout, @NonNull TextView riskValueText, 
                                       @NonNull LinearLayout extraLayout) {
            this.rootLayout = rootLayout;
            this.linearLayout3 = linearLayout3;
            this.imgContent = imgContent;
            this.safeTitle = safeTitle;
            this.levelIcon = levelIcon;
            this.safeLevel = safeLevel;
            this.imgWarning = imgWarning;
            this.totalText = totalText;
            this.secondItem = secondItem;
            this.rightItem = rightItem;
            this.riskTitleText = riskTitleText;
            this.riskBarLayout = riskBarLayout;
            this.riskTextLayout = riskTextLayout;
            this.riskTagLayout = riskTagLayout;
            this.riskValueText = riskValueText;
            // requireView's generic result is cast to the field's type on assignment, so a view of
            // the wrong class throws ClassCastException here rather than the missing-view
            // NullPointerException.
            this.backButton = requireView(rootLayout, R.id.risk_close);
            this.countdownEndButton = requireView(rootLayout, R.id.risk_exit);
            this.countdownLayout = requireView(rootLayout, R.id.risk_content_countdown_layout);
            this.countdownText = requireView(rootLayout, R.id.risk_content_countdown_text);
            this.expandButton = requireView(rootLayout, R.id.risk_expand);
            this.expandIcon = requireView(rootLayout, R.id.risk_content_expand_icon);
            this.expandText = requireView(rootLayout, R.id.risk_content_expand_text);
            this.idText = requireView(rootLayout, R.id.risk_content_id_text);
            this.optionButton = requireView(rootLayout, R.id.risk_copy_id);
            this.recommendLayout = requireView(rootLayout, R.id.risk_content_recommend_layout);
            this.statusImage = requireView(rootLayout, R.id.risk_content_status_image);
            // No lookup here: tagFlowLayout aliases the view passed in as riskTagLayout, which
            // bind found under R.id.e4.
            this.tagFlowLayout = riskTagLayout;
            this.titleText = requireView(rootLayout, R.id.risk_content_title_text);
            this.uidLayout = requireView(rootLayout, R.id.risk_content_uid_layout);
            this.uidText = requireView(rootLayout, R.id.risk_content_uid_text);
        }

        /**
         * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
         */
        @Override // androidx.viewbinding.ViewBinding
        @NonNull
        public RelativeLayout getRoot() {
            return this.rootLayout;
        }

        /**
         * Passes no parent, so the root gets no layout params from a container and is not attached
         * anywhere.
         */
        @NonNull
        public static RiskControlContentBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        @NonNull
        public static RiskControlContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // attachToRoot is always false: a non-null parent is still used to build the root's
            // layout params, and attaching is left to the addView below, so bind always gets the
            // layout's own root rather than the parent.
            View root = inflater.inflate(R.layout.Q, parent, false);
            if (attachToParent) {
                // With attachToParent true, parent must be non-null, or this call throws
                // NullPointerException before bind runs.
                parent.addView(root);
            }
            return bind(root);
        }

        /**
         * Keeps in id the child currently being tried, so when a lookup returns null the nested
         * ifs fall through with id still naming it. For example, if R.id.F1 and R.id.Q3 resolve
         * but R.id.R3 does not, the exception message ends with the resource name of R.id.R3 and
         * no later id is tried.
         */
        @NonNull
        public static RiskControlContentBinding bind(@NonNull View rootView) {
            int id = R.id.F1;
            // findChildViewById searches below rootView; the result is cast at once, so a child of
            // the wrong class throws ClassCastException instead of being reported as missing.
            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 != null) {
                id = R.id.Q3;
                ImageView imgContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgContent != null) {
                    id = R.id.R3;
                    TextView safeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (safeTitle != null) {
                        id = R.id.S3;
                        ImageView levelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (levelIcon != null) {
                            id = R.id.T3;
                            TextView safeLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (safeLevel != null) {
                                id = R.id.U3;
                                ImageView imgWarning = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imgWarning != null) {
                                    id = R.id.V3;
                                    TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (totalText != null) {
                                        id = R.id.Y3;
                                        ImageView secondItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (secondItem != null) {
                                            id = R.id.Z3;
                                            ImageView rightItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (rightItem != null) {
                                                id = R.id.a4;
                                                TextView riskTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (riskTitleText != null) {
                                                    id = R.id.b4;
                                                    LinearLayout riskBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (riskBarLayout != null) {
                                                        id = R.id.d4;
                                                        LinearLayout riskTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (riskTextLayout != null) {
                                                            // The root itself must be a RelativeLayout; this
                                                            // cast runs only after the first twelve lookups
                                                            // succeed and throws ClassCastException otherwise.
                                                            RelativeLayout relativeLayout = (RelativeLayout) rootView;
                                                            id = R.id.e4;
                                                            TagFlowLayout riskTagLayout = (TagFlowLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (riskTagLayout != null) {
                                                                id = R.id.f4;
                                                                TextView riskValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (riskValueText != null) {
                                                                    id = R.id.u4;
                                                                    LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (extraLayout != null) {
                                                                        // The root is passed twice, as rootLayout and as
                                                                        // relativeLayout; this call can still throw from the
                                                                        // constructor's own requireView lookups.
                                                                        return new RiskControlContentBinding(relativeLayout, linearLayout3, imgContent, safeTitle, levelIcon, safeLevel, imgWarning, totalText, secondItem, rightItem, riskTitleText, riskBarLayout, riskTextLayout, relativeLayout, riskTagLayout, riskValueText, extraLayout);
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
            // A required child view is missing; report which id it was.
            String missingId = rootView.getResources().getResourceName(id);
            // getResourceName gives the id in package:type/entry form, appended to whatever
            // KeyBuilder.build returns for its two arguments; getResourceName itself throws
            // Resources.NotFoundException for an id it does not know.
            throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
        }

        /** Looks up a view this binding's fields were joined with, the way bind() looks up the others. */
        private static <T extends View> T requireView(View rootView, int id) {
            // T is inferred from the assignment target in the constructor, so the class check
            // happens at that assignment and not inside this method.
            T view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                // Builds the same message shape as bind, so a missing view reads alike whichever
                // path found it absent.
                throw new NullPointerException(KeyBuilder.build("", "").concat(rootView.getResources().getResourceName(id)));
            }
            return view;
        }
    }
