/*
 * Shows the details of one withdrawal order handed over in the launching Intent: title, order id,
 * amount, diamonds, time and an optional local-charge row, then either a card panel or a status
 * panel, with icon, texts and buttons tuned by the order's state code. start stores the order as
 * an extra, and refreshView reads it back under the same KeyBuilder key before it fills the views
 * through the binding. refreshView ends by calling bindListeners. The order, FAQ flag and group
 * link fields are set in refreshView and read later by the click handlers, so those handlers
 * depend on refreshView having run first.
 */
package com.hjq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.netutil.RequestParams;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bean.OrderBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.RemoteManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.util.TransferUtil;

import keys.KeyBuilder;

import java.util.HashMap;
import java.util.Locale;

import accountedit.cache.FeatureFlags;

import app.statusbar.StatusBarUtils;
import app.statusbar.WithdrawUtil;

import utils.StringUtils;

import codec.Decoder;

import app.binding.WithDrawInfoBinding;

public class WithDrawInfoActivity extends AppCompatActivity {
    /**
     * Set in onCreate before refreshView runs; every view access in this class goes through it.
     */
    public WithDrawInfoBinding binding;
    /**
     * Stays null when the Intent has no order extra; in that case refreshView returns early.
     */
    public OrderBean order;
    /**
     * The extra key here must match the one refreshView reads; both are built by the same
     * KeyBuilder call, so changing one means changing the other.
     */
    public static void start(Activity activity, OrderBean order) {
        Intent intent = new Intent(activity, WithDrawInfoActivity.class);
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), order);
        activity.startActivity(intent);
    }
    /**
     * bindListeners replaces the action button's listener with exitActivity only when this is
     * false.
     */
    public boolean finishable = true;
    /**
     * Set in refreshView before the state switch; it decides whether the FAQ button appears for
     * states 2, 4, 5 and 10.
     */
    public boolean hasFaq = false;
    /**
     * Kept so openGroupLink opens the same link that decided whether the group row is visible.
     */
    public String groupLink = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE stops screenshots and screen recording of this window whenever logging is
        // off. It is added before the content view is set, so it applies from the first frame.
        if (!EasyConfig.getInstance().isLogEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);

        // Inflated before ImmersionBar and setContentView, because both the root view and
        // refreshView need the binding.
        binding = WithDrawInfoBinding.inflate(getLayoutInflater());

        ImmersionBar.with(WithDrawInfoActivity.this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        setContentView(binding.getRoot());
        StatusBarUtils.INSTANCE.setStatusBarDarkModeCompat(this,true);
        // savedInstanceState is only passed on to bindListeners.
        refreshView(savedInstanceState);
    }

    public void refreshView(Bundle savedInstanceState) {
        if (FeatureFlags.INSTANCE.isEnabled()) {
            binding.featureView.setVisibility(View.GONE);
        } else {
            binding.featureView.setVisibility(View.VISIBLE);
        }

        // When the extra is missing, the method returns after setting the title. The other views
        // keep their layout defaults, and bindListeners is never reached, so no click handlers are
        // attached.
        order = (OrderBean) getIntent().getSerializableExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));

        if (order == null) {
            binding.titleText.setText(getString(R.string.title_order));
            return;
        } else if (order.getState() == 100) {
            binding.titleText.setText(getString(R.string.title_order));
        } else {
            binding.titleText.setText(getString(R.string.title_withdraw));
        }
        binding.orderIdText.setText(order.getOrderId());
        // The default unit comes from TransferUtil and is replaced by the order's currency code
        // when that is non-empty. For example, a code "USD" gives "USD " plus the formatted
        // amount. getCurrencyCode must not return null, since equals is called on it.
        String unit = TransferUtil.getMonetaryUnit();
        if (!order.getCurrencyCode().equals("")) {
            unit = order.getCurrencyCode();
        }
        // Shows the amount including charge. Most switch cases below overwrite this text.
        binding.amountText.setText(unit + " " + MainFun.getInstance().getMoneyByFormat(order.getMoneyNumberAndCharge(), false));
        // Diamonds shown are the base diamonds plus the charge diamonds, with a KeyBuilder prefix
        // and the unit string after them.
        binding.diamondsText.setText((KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))) + MainFun.getInstance().getMoneyByFormat(order.getDiamonds() + order.getChargeDiamond(), false) + getString(R.string.diamonds_unit));
        binding.timeText.setText(order.getTime());

        // The local-charge row shows only when the amount is positive and the switch equals 1;
        // otherwise the whole row is hidden. In this row the unit and amount have no space between
        // them.
        if (order.getLocalChargeAmount() > 0 && order.getChargeSwitch() == 1) {
            binding.localChargeText.setText(unit + MainFun.getInstance().getMoneyByFormat(order.getLocalChargeAmount(), false));
        } else {
            binding.localChargeLayout.setVisibility(View.GONE);
        }

        // FAQ of the Arabic or ID version, if any
        String faq = "";
        // The Arabic check comes first, so it wins when both are true. When neither applies, faq
        // stays empty and hasFaq is false.
        if (MainFun.getInstance().isAr()) {
            faq = RemoteManager.getInstance().getConfigInfo().getArFaq();
        } else if (MainFun.getInstance().isID()) {
            faq = RemoteManager.getInstance().getConfigInfo().getIdFaq();
        }
        hasFaq = faq != null && !faq.equals("");

        // The row is hidden when the link is empty, and openGroupLink checks the link again before
        // using it.
        groupLink = RemoteManager.getInstance().getGroupLink();
        if (StringUtils.isEmpty(groupLink)) {
            binding.groupLayout.setVisibility(View.GONE);
        }

        int status = order.getState();
        // card withdrawals show the card info
        if (order.getCardType() == 1 && status == 3 || order.getCardType() == 1 && !order.getCardLink().equals("") && status == 999) {
            binding.cardLayout.setVisibility(View.VISIBLE);
            binding.statusLayout.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.open_card));
            // The card amount always uses the TransferUtil unit, never the order's currency code.
            binding.cardAmountText.setText(TransferUtil.getMonetaryUnit() + MainFun.getInstance().getMoneyByFormat(order.getMoneyNumberAndCharge(), false));

            WithdrawUtil.showChannelIcon(binding.cardChannelIcon, order.getChannel());

            // With no card code, the text shows the validity date through the card_valid_until
            // format and the copy button is hidden. Otherwise the code itself is shown with a copy
            // button.
            if (order.getCardCode().isEmpty()) {
                binding.cardCodeText.setTextColor(getResources().getColor(R.color.card_code_text));
                binding.copyCardCodeButton.setVisibility(View.GONE);
                binding.cardCodeText.setText(String.format(Locale.getDefault(), getString(R.string.card_valid_until), order.getCardValidityStr()));
            } else {
                binding.cardCodeText.setTextColor(getResources().getColor(R.color.card_code_text));
                binding.copyCardCodeButton.setVisibility(View.VISIBLE);
                binding.cardCodeText.setText((order.getCardCode()));
            }
            // With an empty link, this method attaches no listener to the action button even
            // though it is visible.
            if (!order.getCardLink().equals("")) {
                binding.actionButton.setOnClickListener(this::openCardLink);
            }
            // expired card: greyed out, no open button
            if (order.getCardValidity() < System.currentTimeMillis()) {
                binding.actionButton.setVisibility(View.GONE);
                binding.cardLayout.setBackgroundResource(R.mipmap.bg_card_expired);
                binding.cardImage.setImageResource(R.mipmap.ic_card_expired);

                binding.cardTitleText.setTextColor(getResources().getColor(R.color.card_expired_text));
                binding.cardAmountText.setTextColor(getResources().getColor(R.color.card_expired_text));
                binding.cardCodeText.setTextColor(getResources().getColor(R.color.card_expired_text));
            }
            // The terms button is only made visible in the card panel.
            binding.termsButton.setVisibility(View.VISIBLE);
            binding.termsButton.setOnClickListener(this::openTerms);
        } else {
            binding.cardLayout.setVisibility(View.GONE);
            binding.statusLayout.setVisibility(View.VISIBLE);

            // The status text and colour come from the order's state object, and the channel icon
            // goes into the status panel's own icon view.
            binding.stateText.setText(order.getOrderState().getStrId());
            binding.stateText.setTextColor(order.getOrderState().getColor());
            WithdrawUtil.showChannelIcon(binding.channelIcon, order.getChannel());
        }

        // The switch runs after the panel choice, so card orders in state 3 also get the case 3
        // changes, and state 999 falls to default.
        switch (status) {
            case 2:
                binding.amountText.setText(unit + MainFun.getInstance().getMoneyByFormat(order.getMoneyNumberAndCharge(), false));
                // When the lowercased channel matches the key, the channel tip shows instead of
                // the FAQ button here. Because case 4 follows, the FAQ button still becomes
                // visible when hasFaq is true.
                if (order.getChannel().toLowerCase().equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    binding.channelTipView.setVisibility(View.VISIBLE);
                } else if (hasFaq) {
                    binding.faqButton.setVisibility(View.VISIBLE);
                }
                binding.messageText.setText(R.string.apply_success_message);
                binding.messageText.setVisibility(View.VISIBLE);
                binding.messageText.setTextColor(Color.parseColor(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))));
                binding.stateIcon.setImageResource(R.mipmap.ic_state_failed);
                binding.actionButton.setText(R.string.ok);
                // no break: continues with the case 4 display
            case 4:
                binding.amountText.setText(unit + MainFun.getInstance().getMoneyByFormat(order.getMoneyNumberAndCharge(), false));
                if (hasFaq){
                    binding.faqButton.setVisibility(View.VISIBLE);
                }
                // The error code is tested against each KeyBuilder key in turn, and the first
                // match picks the amount, account or channel message. No match hides the message.
                // getErrCode must not return null.
                if (order.getErrCode().equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    binding.messageText.setText(R.string.error_withdraw_amount);
                    binding.messageText.setVisibility(View.VISIBLE);
                } else if (order.getErrCode().equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    binding.messageText.setText(R.string.error_withdraw_account);
                    binding.messageText.setVisibility(View.VISIBLE);
                } else if (order.getErrCode().equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))) || order.getErrCode().equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    binding.messageText.setText(R.string.error_withdraw_channel);
                    binding.messageText.setVisibility(View.VISIBLE);
                    if (order.getChannel().toLowerCase().equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                        binding.channelTipView.setVisibility(View.VISIBLE);
                        binding.faqButton.setVisibility(View.GONE);
                    }
                } else {
                    binding.messageText.setVisibility(View.GONE);
                }
                binding.stateIcon.setImageResource(R.mipmap.ic_state_failed);
                // This final amount text replaces the one set at 176 and adds the returned-amount
                // label between two KeyBuilder strings.
                binding.amountText.setText(unit + MainFun.getInstance().getMoneyByFormat(order.getMoneyNumberAndCharge(), false) + (KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))) + getString(R.string.amount_returned) + KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                binding.messageText.setTextColor(order.getOrderState().getColor());
                binding.actionButton.setText(R.string.ok);
                break;
            // States 5 and 10 share the processing display. The diamonds text also takes the state
            // colour, and the order id can be copied.
            case 5:
            case 10:
            binding.amountText.setText(unit + MainFun.getInstance().getMoneyByFormat(order.getMoneyNumberAndCharge(), false) + (KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))) + getString(R.string.amount_processing) + KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                binding.stateIcon.setImageResource(R.mipmap.ic_state_processing);
                binding.messageText.setText(R.string.processing_message);
                binding.messageText.setVisibility(View.VISIBLE);
                binding.messageText.setTextColor(order.getOrderState().getColor());
                binding.diamondsText.setTextColor(order.getOrderState().getColor());
                binding.copyOrderIdButton.setVisibility(View.VISIBLE);
                if (hasFaq){
                    binding.faqButton.setVisibility(View.VISIBLE);
                }
                break;
            // State 3 replaces the time with a hint in a fixed opaque ARGB colour and hides the
            // FAQ button whatever hasFaq is.
            case 3:
                binding.stateIcon.setImageResource(R.mipmap.ic_state_waiting);
                binding.copyOrderIdButton.setVisibility(View.VISIBLE);
                binding.faqButton.setVisibility(View.GONE);
                binding.timeLabel.setText(R.string.time_label);
                binding.timeText.setTextColor(0xFFFC772D);
                binding.timeText.setText(R.string.card_sent_hint);
                break;
            // Default covers every other state, including 100 and 999. A thirdOrderPending value
            // equal to the key gives the pending display; any other value gives the success
            // display. getThirdOrderPending must not return null.
            default:
                if(order.getThirdOrderPending().equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    binding.stateIcon.setImageResource(R.mipmap.ic_state_waiting);
                    binding.stateText.setText(R.string.state_pending);
                    binding.stateText.setTextColor(Color.parseColor(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))));
                    binding.messageText.setText(R.string.pending_message); // order pending
                    binding.messageText.setVisibility(View.VISIBLE);
                    binding.messageText.setTextColor(Color.parseColor(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))));
                    binding.messageText.setVisibility(View.VISIBLE);
                }  else {
                    binding.stateIcon.setImageResource(R.mipmap.ic_state_success);
                    binding.amountText.setText(unit + MainFun.getInstance().getMoneyByFormat(order.getMoneyNumberAndCharge(), false) + KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")) + getString(R.string.amount_received) + KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                    binding.timeText.setText(R.string.success_time_hint);
                    binding.timeLabel.setText(R.string.time_label);
                    // Unlike the other channel checks, which lowercase and use equals, this one
                    // uses equalsIgnoreCase.
                    if (order.getChannel().equalsIgnoreCase(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                        binding.channelNoteView.setVisibility(View.VISIBLE);
                    }
                }
                // Every default-state order can copy its id and never shows the FAQ button.
                binding.copyOrderIdButton.setVisibility(View.VISIBLE);
                binding.faqButton.setVisibility(View.GONE);
                break;
        }

        // Called last, so each listener sees the fields refreshView has already set.
        bindListeners(savedInstanceState);
    }

    /**
     * The action button keeps openCardLink, or no listener, unless finishable is false. The
     * copy-card-code listener is attached even while that button is hidden.
     */
    public void bindListeners(Bundle savedInstanceState) {
        if (!finishable) {
            binding.actionButton.setOnClickListener(this::exitActivity);
        }
        binding.backButton.setOnClickListener(this::closeActivity);
        binding.copyOrderIdButton.setOnClickListener(this::copyOrderId);
        binding.copyCardCodeButton.setOnClickListener(this::copyCardCode);
        binding.faqButton.setOnClickListener(this::openSupport);
        binding.joinGroupButton.setOnClickListener(this::openGroupLink);
    }

    private void closeActivity(View view) {
        finish();
    }

    private void exitActivity(View view) {
        finish();
    }
    /**
     * Delegates to WithdrawUtil.openFaq, whichever FAQ string set hasFaq.
     */
    private void openSupport(View view) {
        WithdrawUtil.openFaq(WithDrawInfoActivity.this);
    }
    /**
     * Reports an event through the exception listener with null data, then sends an implicit
     * Intent whose action is a KeyBuilder key and whose data is the group link. Any exception,
     * including having no activity to handle the Intent, is caught and shown as a toast.
     */
    private void openGroupLink(View view) {
        try {
            if(StringUtils.isEmpty(groupLink)) {
            return;
        }
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);
        Intent intent = new Intent();
        intent.setAction(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        intent.setData(Uri.parse(groupLink));
        startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
            ToastUtils.showShort(R.string.open_link_failed);
        }
    }
    private void copyOrderId(View view) {
        // Copies the displayed text rather than the order field, so it copies exactly what the
        // user sees.
        RequestParams.copyToClipboard(WithDrawInfoActivity.this, binding.orderIdText.getText().toString());
    }
    private void copyCardCode(View view) {
        // When the card code is empty, this text holds the validity message, but the copy button
        // is hidden in that case.
        RequestParams.copyToClipboard(WithDrawInfoActivity.this, binding.cardCodeText.getText().toString());
    }
    /**
     * Reports an event, then opens WebviewActivity with the terms title and a KeyBuilder URL as
     * extras under KeyBuilder keys.
     */
    private void openTerms(View view) {
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);
        String url = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), getString(R.string.terms_title));
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), url);
        startActivity(intent);
    }

    /**
     * Attached only when order is non-null with a non-empty card link. It starts the web view
     * first and reports the event afterwards, with a one-entry map.
     */
    private void openCardLink(View view) {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), getString(R.string.open_card));
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), order.getCardLink());
        startActivity(intent);
        HashMap<String, Object> data = new HashMap<>();
        data.put(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), data);
    }

}
