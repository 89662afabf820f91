/*
 * Binds the layout R.layout.e to typed view fields and makes sure every child it expects is
 * present before handing out a binding. inflate builds the view tree and passes its root to bind,
 * which tries thirty-eight ids in a fixed order, casts each found view to its expected class and
 * stops at the first null, throwing a NullPointerException whose message ends with that id's
 * resource name. When all are found, bind casts the root to LinearLayout and passes it with them
 * to the constructor, which stores them and then looks up twenty-nine more children itself through
 * requireView, failing the same way on the first absent one. A binding returned by bind or inflate
 * therefore has all of its fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.http.R;
import com.hjq.ui.widget.CustomTextView;

import keys.KeyBuilder;

/**
 * Every field is final and assigned once in the constructor; rootLayout through constraintLayout
 * come from bind's lookups, and actionButton through titleText come from the constructor's own
 * requireView calls.
 */
public final class WithDrawInfoBinding implements ViewBinding {
        /**
         * The root view, cast to LinearLayout in bind; getRoot returns it, and every requireView
         * lookup in the constructor searches under it.
         */
        @NonNull
        public final LinearLayout rootLayout;
        /**
         * From R.id.q1, the second of bind's thirty-eight lookups, right after R.id.y.
         */
        @NonNull
        public final ImageView iconWithdraw;
        /**
         * From the R.id.r1 lookup, cast to TextView.
         */
        @NonNull
        public final TextView headTitle;
        /**
         * From the R.id.s1 lookup, cast to ImageView.
         */
        @NonNull
        public final ImageView btnTopUp;
        /**
         * From the R.id.u1 lookup; it is tried only after R.id.t1 resolved.
         */
        @NonNull
        public final ImageView arrowRightFirst;
        /**
         * From the R.id.v1 lookup, cast to TextView.
         */
        @NonNull
        public final TextView recAddressText;
        /**
         * From the R.id.w1 lookup, cast to TextView.
         */
        @NonNull
        public final TextView photoListener;
        /**
         * From the R.id.x1 lookup; bind casts it to RelativeLayout, so a LinearLayout declared
         * there throws ClassCastException.
         */
        @NonNull
        public final RelativeLayout lladdFitst;
        /**
         * From the R.id.E1 lookup, cast to LinearLayout.
         */
        @NonNull
        public final LinearLayout llcenSecond;
        /**
         * From the R.id.L1 lookup, cast to TextView.
         */
        @NonNull
        public final TextView tvHeadTitle;
        /**
         * From the R.id.d2 lookup; the only ImageButton in this binding, so the layout must
         * declare an ImageButton or a subclass there.
         */
        @NonNull
        public final ImageButton iconRecord;
        /**
         * From the R.id.e2 lookup, cast to ImageView.
         */
        @NonNull
        public final ImageView arrowRightSecond;
        /**
         * From the R.id.g2 lookup, cast to ImageView.
         */
        @NonNull
        public final ImageView btnToPresent;
        /**
         * From the R.id.i2 lookup, cast to ImageView.
         */
        @NonNull
        public final ImageView btnRecharge;
        /**
         * From the R.id.n2 lookup, cast to LinearLayout.
         */
        @NonNull
        public final LinearLayout cardLayout;
        /**
         * From the R.id.o2 lookup, cast to LinearLayout.
         */
        @NonNull
        public final LinearLayout balanceLayout;
        /**
         * From the R.id.q3 lookup, the twentieth in bind's order.
         */
        @NonNull
        public final TextView networkLabel;
        /**
         * From the R.id.m4 lookup, cast to LinearLayout.
         */
        @NonNull
        public final LinearLayout tabLayout;
        /**
         * From the R.id.A4 lookup, cast to TextView.
         */
        @NonNull
        public final TextView allLabel;
        /**
         * From R.id.D4; bind casts it to CustomTextView, as it does for R.id.F4 and R.id.T4.
         */
        @NonNull
        public final CustomTextView customText1;
        @NonNull
        public final CustomTextView customText2;
        /**
         * From the R.id.J4 lookup, cast to TextView.
         */
        @NonNull
        public final TextView tvWithdrawal;
        /**
         * From the R.id.L4 lookup, cast to TextView.
         */
        @NonNull
        public final TextView rechargeLabel;
        /**
         * From the R.id.M4 lookup, cast to TextView.
         */
        @NonNull
        public final TextView withdrawalThird;
        /**
         * From the R.id.O4 lookup, cast to TextView.
         */
        @NonNull
        public final TextView withdrawalStatus;
        /**
         * From the R.id.Q4 lookup, cast to TextView.
         */
        @NonNull
        public final TextView statusLabel;
        /**
         * From the R.id.T4 lookup, the third CustomTextView in bind's order.
         */
        @NonNull
        public final CustomTextView customText3;
        @NonNull
        public final TextView demoLabel;
        /**
         * From the R.id.V4 lookup, cast to TextView.
         */
        @NonNull
        public final TextView amountLabel;
        /**
         * From the R.id.a5 lookup, the second to last in bind's order, cast to RelativeLayout.
         */
        @NonNull
        public final RelativeLayout fragmentContainer;
        /**
         * From R.id.b5, bind's last lookup; it is an AndroidX ConstraintLayout, so the layout must
         * declare that class or a subclass there.
         */
        @NonNull
        public final ConstraintLayout constraintLayout;

        /**
         * This field and every one after it are not handed in by bind but found by the constructor
         * under rootLayout through requireView, so a direct constructor call gets them checked
         * too.
         */
        @NonNull
        public final TextView actionButton;

        @NonNull
        public final TextView amountText;

        /**
         * Resolved under R.id.info_back_button as an ImageView; a layout that puts another view
         * class there throws ClassCastException when the constructor assigns it.
         */
        @NonNull
        public final ImageView backButton;

        @NonNull
        public final TextView cardAmountText;

        @NonNull
        public final ImageView cardChannelIcon;

        @NonNull
        public final TextView cardCodeText;

        @NonNull
        public final ImageView cardImage;

        @NonNull
        public final TextView cardTitleText;

        @NonNull
        public final ImageView channelIcon;

        @NonNull
        public final TextView channelNoteView;

        @NonNull
        public final TextView channelTipView;

        /**
         * One of two ImageView copy buttons resolved in the constructor; the other is
         * copyOrderIdButton, looked up right after it.
         */
        @NonNull
        public final ImageView copyCardCodeButton;

        @NonNull
        public final ImageView copyOrderIdButton;

        @NonNull
        public final TextView diamondsText;

        @NonNull
        public final TextView faqButton;

        @NonNull
        public final LinearLayout featureView;

        @NonNull
        public final LinearLayout groupLayout;

        @NonNull
        public final TextView joinGroupButton;

        @NonNull
        public final LinearLayout localChargeLayout;

        @NonNull
        public final TextView localChargeText;

        @NonNull
        public final TextView messageText;

        @NonNull
        public final TextView orderIdText;

        /**
         * Looked up after every text field above it, so an absent R.id.info_state_icon is reported
         * only once all earlier constructor lookups succeeded.
         */
        @NonNull
        public final ImageView stateIcon;

        @NonNull
        public final TextView stateText;

        @NonNull
        public final LinearLayout statusLayout;

        @NonNull
        public final TextView termsButton;

        @NonNull
        public final TextView timeLabel;

        @NonNull
        public final TextView timeText;

        /**
         * Assigned last in the constructor, so a missing R.id.info_title_text surfaces only after
         * the other twenty-eight requireView lookups passed.
         */
        @NonNull
        public final TextView titleText;

        public WithDrawInfoBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView sparePoints, 
                                  @NonNull ImageView iconWithdraw, @NonNull TextView headTitle, 
                                  @NonNull ImageView btnTopUp, @NonNull LinearLayout llcenFitst, 
                                  @NonNull ImageView arrowRightFirst, @NonNull TextView recAddressText, 
                                  @NonNull TextView photoListener, @NonNull RelativeLayout lladdFitst, 
                                  @NonNull LinearLayout llcenSecond, @NonNull TextView tvHeadTitle, 
                                  @NonNull ImageButton iconRecord, @NonNull ImageView arrowRightSecond, 
                                  @NonNull ImageView btnToPresent, @NonNull ImageView btnRecharge, 
                                  @NonNull ImageView contentCard, @NonNull LinearLayout cardLayout, 
                                  @NonNull LinearLayout balanceLayout, @NonNull LinearLayout incomeLayout, 
                                  @NonNull TextView networkLabel, @NonNull TextView addressLabel, 
                                  @NonNull TextView dateText, @NonNull LinearLayout tabLayout, 
                                  @NonNull TextView allLabel, @NonNull CustomTextView customText1, 
                                  @NonNull CustomTextView customText2, @NonNull TextView localLabel, 
                                  @NonNull TextView withdrawalSecond, @NonNull TextView tvWithdrawal, 
                                  @NonNull TextView rechargeLabel, @NonNull TextView withdrawalThird, 
                                  @NonNull TextView withdrawalStatus, @NonNull TextView statusLabel, 
                                  @NonNull CustomTextView customText3, @NonNull TextView demoLabel, 
                                  @NonNull TextView amountLabel, @NonNull RelativeLayout fragmentContainer, 
                                  @NonNull ConstraintLayout constraintLayout) {
            this.rootLayout = rootLayout;
            this.iconWithdraw = iconWithdraw;
            this.headTitle = headTitle;
            this.btnTopUp = btnTopUp;
            this.arrowRightFirst = arrowRightFirst;
            this.recAddressText = recAddressText;
            this.photoListener = photoListener;
            this.lladdFitst = lladdFitst;
            this.llcenSecond = llcenSecond;
            this.tvHeadTitle = tvHeadTitle;
            this.iconRecord = iconRecord;
            this.arrowRightSecond = arrowRightSecond;
            this.btnToPresent = btnToPresent;
            this.btnRecharge = btnRecharge;
            this.cardLayout = cardLayout;
            this.balanceLayout = balanceLayout;
            this.networkLabel = networkLabel;
            this.tabLayout = tabLayout;
            this.allLabel = allLabel;
            this.customText1 = customText1;
            this.customText2 = customText2;
            this.tvWithdrawal = tvWithdrawal;
            this.rechargeLabel = rechargeLabel;
            this.withdrawalThird = withdrawalThird;
            this.withdrawalStatus = withdrawalStatus;
            this.statusLabel = statusLabel;
            this.customText3 = customText3;
            this.demoLabel = demoLabel;
            this.amountLabel = amountLabel;
            this.fragmentContainer = fragmentContainer;
            this.constraintLayout = constraintLayout;
            // These lookups start only once the fields from bind are set, and they run in this
            // order, so the first absent id decides the message. Each result is cast to its
            // field's type on assignment, so a wrong class throws ClassCastException here.
            this.actionButton = requireView(rootLayout, R.id.info_action_button);
            this.amountText = requireView(rootLayout, R.id.info_amount_text);
            this.backButton = requireView(rootLayout, R.id.info_back_button);
            this.cardAmountText = requireView(rootLayout, R.id.info_card_amount_text);
            this.cardChannelIcon = requireView(rootLayout, R.id.info_card_channel_icon);
            this.cardCodeText = requireView(rootLayout, R.id.info_card_code_text);
            this.cardImage = requireView(rootLayout, R.id.info_card_image);
            this.cardTitleText = requireView(rootLayout, R.id.info_card_title_text);
            this.channelIcon = requireView(rootLayout, R.id.info_channel_icon);
            this.channelNoteView = requireView(rootLayout, R.id.info_channel_note_view);
            this.channelTipView = requireView(rootLayout, R.id.info_channel_tip_view);
            this.copyCardCodeButton = requireView(rootLayout, R.id.info_copy_card_code_button);
            this.copyOrderIdButton = requireView(rootLayout, R.id.info_copy_order_id_button);
            this.diamondsText = requireView(rootLayout, R.id.info_diamonds_text);
            this.faqButton = requireView(rootLayout, R.id.info_faq_button);
            this.featureView = requireView(rootLayout, R.id.info_feature_view);
            this.groupLayout = requireView(rootLayout, R.id.info_group_layout);
            this.joinGroupButton = requireView(rootLayout, R.id.info_join_group_button);
            this.localChargeLayout = requireView(rootLayout, R.id.info_local_charge_layout);
            this.localChargeText = requireView(rootLayout, R.id.info_local_charge_text);
            this.messageText = requireView(rootLayout, R.id.info_message_text);
            this.orderIdText = requireView(rootLayout, R.id.info_order_id_text);
            this.stateIcon = requireView(rootLayout, R.id.info_state_icon);
            this.stateText = requireView(rootLayout, R.id.info_state_text);
            this.statusLayout = requireView(rootLayout, R.id.info_status_layout);
            this.termsButton = requireView(rootLayout, R.id.info_terms_button);
            this.timeLabel = requireView(rootLayout, R.id.info_time_label);
            this.timeText = requireView(rootLayout, R.id.info_time_text);
            // Last lookup; getting past it means all twenty-nine constructor-side ids resolved.
            this.titleText = requireView(rootLayout, R.id.info_title_text);
        }

        /**
         * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
         */
        @Override // androidx.viewbinding.ViewBinding
        @NonNull
        public LinearLayout getRoot() {
            return this.rootLayout;
        }

        /**
         * Passes no parent, so the root gets no layout params from a container and is not
         * attached.
         */
        @NonNull
        public static WithDrawInfoBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        @NonNull
        public static WithDrawInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // attachToRoot is always false: a non-null parent still supplies the root's layout
            // params, and attaching is left to the addView below, so bind always receives the
            // layout's own root rather than the parent.
            View root = inflater.inflate(R.layout.e, parent, false);
            if (attachToParent) {
                // With attachToParent true, parent must be non-null, or this throws
                // NullPointerException before bind runs.
                parent.addView(root);
            }
            return bind(root);
        }

        /**
         * id always holds the child being tried, so when a lookup returns null the nested ifs fall
         * through with id naming it. For example, if R.id.y through R.id.t1 resolve but R.id.u1
         * does not, the message ends with the resource name of R.id.u1 and the remaining
         * thirty-two ids are never tried.
         */
        @NonNull
        public static WithDrawInfoBinding bind(@NonNull View rootView) {
            int id = R.id.y;
            // findChildViewById searches below rootView; each result is cast at once, so a child
            // of the wrong class throws ClassCastException instead of being reported as missing.
            ImageView sparePoints = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sparePoints != null) {
                id = R.id.q1;
                ImageView iconWithdraw = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconWithdraw != null) {
                    id = R.id.r1;
                    TextView headTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (headTitle != null) {
                        id = R.id.s1;
                        ImageView btnTopUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (btnTopUp != null) {
                            id = R.id.t1;
                            LinearLayout llcenFitst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (llcenFitst != null) {
                                id = R.id.u1;
                                ImageView arrowRightFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (arrowRightFirst != null) {
                                    id = R.id.v1;
                                    TextView recAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (recAddressText != null) {
                                        id = R.id.w1;
                                        TextView photoListener = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (photoListener != null) {
                                            id = R.id.x1;
                                            RelativeLayout lladdFitst = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (lladdFitst != null) {
                                                id = R.id.E1;
                                                LinearLayout llcenSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (llcenSecond != null) {
                                                    id = R.id.L1;
                                                    TextView tvHeadTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvHeadTitle != null) {
                                                        id = R.id.d2;
                                                        // ImageButton extends ImageView, but this cast needs
                                                        // the view declared under R.id.d2 to be an
                                                        // ImageButton or a subclass.
                                                        ImageButton iconRecord = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                                        if (iconRecord != null) {
                                                            id = R.id.e2;
                                                            ImageView arrowRightSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (arrowRightSecond != null) {
                                                                id = R.id.g2;
                                                                ImageView btnToPresent = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (btnToPresent != null) {
                                                                    id = R.id.i2;
                                                                    ImageView btnRecharge = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (btnRecharge != null) {
                                                                        id = R.id.j2;
                                                                        ImageView contentCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (contentCard != null) {
                                                                            id = R.id.n2;
                                                                            LinearLayout cardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (cardLayout != null) {
                                                                                id = R.id.o2;
                                                                                LinearLayout balanceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (balanceLayout != null) {
                                                                                    id = R.id.r2;
                                                                                    LinearLayout incomeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (incomeLayout != null) {
                                                                                        id = R.id.q3;
                                                                                        // Lookup twenty of thirty-eight; reaching it means
                                                                                        // R.id.y through R.id.r2 all resolved.
                                                                                        TextView networkLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (networkLabel != null) {
                                                                                            id = R.id.s3;
                                                                                            TextView addressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (addressLabel != null) {
                                                                                                id = R.id.t3;
                                                                                                TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (dateText != null) {
                                                                                                    id = R.id.m4;
                                                                                                    LinearLayout tabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tabLayout != null) {
                                                                                                        id = R.id.A4;
                                                                                                        TextView allLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (allLabel != null) {
                                                                                                            id = R.id.D4;
                                                                                                            // First of three CustomTextView casts, with R.id.F4
                                                                                                            // and R.id.T4; each fails with ClassCastException if
                                                                                                            // the layout declares a different class there.
                                                                                                            CustomTextView customText1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (customText1 != null) {
                                                                                                                id = R.id.F4;
                                                                                                                CustomTextView customText2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (customText2 != null) {
                                                                                                                    id = R.id.H4;
                                                                                                                    TextView localLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (localLabel != null) {
                                                                                                                        id = R.id.I4;
                                                                                                                        TextView withdrawalSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (withdrawalSecond != null) {
                                                                                                                            id = R.id.J4;
                                                                                                                            TextView tvWithdrawal = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvWithdrawal != null) {
                                                                                                                                id = R.id.L4;
                                                                                                                                TextView rechargeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (rechargeLabel != null) {
                                                                                                                                    id = R.id.M4;
                                                                                                                                    TextView withdrawalThird = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (withdrawalThird != null) {
                                                                                                                                        id = R.id.O4;
                                                                                                                                        TextView withdrawalStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (withdrawalStatus != null) {
                                                                                                                                            id = R.id.Q4;
                                                                                                                                            TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (statusLabel != null) {
                                                                                                                                                id = R.id.T4;
                                                                                                                                                // Lookup thirty-four of thirty-eight.
                                                                                                                                                CustomTextView customText3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (customText3 != null) {
                                                                                                                                                    id = R.id.U4;
                                                                                                                                                    TextView demoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (demoLabel != null) {
                                                                                                                                                        id = R.id.V4;
                                                                                                                                                        TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (amountLabel != null) {
                                                                                                                                                            id = R.id.a5;
                                                                                                                                                            RelativeLayout fragmentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (fragmentContainer != null) {
                                                                                                                                                                id = R.id.b5;
                                                                                                                                                                // Last lookup; when its check passes, all
                                                                                                                                                                // thirty-eight children exist.
                                                                                                                                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (constraintLayout != null) {
                                                                                                                                                                    // The root is cast to LinearLayout only here, after
                                                                                                                                                                    // every lookup succeeded, so a root of another class
                                                                                                                                                                    // throws ClassCastException rather than the
                                                                                                                                                                    // missing-view exception. Arguments follow bind's
                                                                                                                                                                    // lookup order, and the constructor can still throw
                                                                                                                                                                    // from its own requireView calls.
                                                                                                                                                                    return new WithDrawInfoBinding((LinearLayout) rootView, sparePoints, iconWithdraw, headTitle, btnTopUp, llcenFitst, arrowRightFirst, recAddressText, photoListener, lladdFitst, llcenSecond, tvHeadTitle, iconRecord, arrowRightSecond, btnToPresent, btnRecharge, contentCard, cardLayout, balanceLayout, incomeLayout, networkLabel, addressLabel, dateText, tabLayout, allLabel, customText1, customText2, localLabel, withdrawalSecond, tvWithdrawal, rechargeLabel, withdrawalThird, withdrawalStatus, statusLabel, customText3, demoLabel, amountLabel, fragmentContainer, constraintLayout);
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
            // A required child view is missing; report which id it was.
            String missingId = rootView.getResources().getResourceName(id);
            // getResourceName gives the id in package:type/entry form, appended to whatever
            // KeyBuilder.build returns for its two arguments; it throws
            // Resources.NotFoundException for an id it does not know.
            throw new NullPointerException(KeyBuilder.build("", "").concat(missingId));
        }

        /** Looks up a view this binding's fields were joined with, the way bind() looks up the others. */
        private static <T extends View> T requireView(View rootView, int id) {
            // T is inferred from the assignment target in the constructor, so the class check
            // happens at that assignment and not inside this method.
            T view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                // Builds the same message shape as bind, so a missing view reads alike whether
                // bind or the constructor found it absent.
                throw new NullPointerException(KeyBuilder.build("", "").concat(rootView.getResources().getResourceName(id)));
            }
            return view;
        }
    }
