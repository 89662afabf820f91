/*
 * Renders one withdrawal option as a card and, for options that take a typed amount, validates
 * that amount. The constructor inflates the layout, binds views and picks one of three looks: an
 * editable amount field (no-threshold), a newbie card or a normal card. It ends with setCheck,
 * which applies selection and exhausted-count styling on top. The block callback receives
 * theCommodity when the item is tapped, its field gains focus or its amount is rechecked, and
 * isDone records that a typed amount passed checkAmount. The lazy view fields read rootView, so
 * they may only be touched after the constructor inflates it.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.base.CommonUtil;
import com.hjq.bean.WithdrawItemBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.fragment.WithdrawFragment;
import com.hjq.util.TransferUtil;

import databinding.ItemBinding;

import java.util.Arrays;
import java.util.Collection;

import keys.KeyBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import app.util.StringDecoder;

import app.ui.ErrorLogger;
import app.ui.UiUtil;

import app.statusbar.WithdrawUtil;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CommodityItemView extends ConstraintLayout
{
    /**
     * Each Lazy below wraps a findViewById on rootView that runs on first getValue. rootView is
     * still null when these are created, so a getter call before the inflate in the constructor
     * would throw NullPointerException.
     */
    public final Lazy newbieView;
    public final Lazy newbieIcon;
    public final Lazy newbieMoneyNum;
    public final Lazy newbieFee;
    public final Lazy newbieCoinView;
    public final Lazy newbieCoinImg;
    public final Lazy newbieCoinNum;
    public final Lazy normalView;
    public final Lazy normalMoneyNum;
    public final Lazy normalFee;
    public final Lazy normalLine;
    public final Lazy normalCoinView;
    public final Lazy normalConsume;
    public final Lazy normalCoinImg;
    public final Lazy normalCoinNum;
    public final Lazy commodityCard;
    public final Lazy commodityTips;
    public final Lazy channelBase;
    public final Lazy commodityBase;
    public final Lazy commoditySelectBg;
    /**
     * View binding over the same inflated layout, used for the amount field, error text, max
     * button, unit text, icon and input background.
     */
    public ItemBinding binding;
    /**
     * The option being shown. Its commoditys sub-object carries code, times, limits and amounts in
     * hundredths, and checkAmount writes customSuccess and userEditAmount back into it.
     */
    public WithdrawItemBean theCommodity;
    /**
     * True once checkAmount accepts a typed amount. It is cleared by any text change, by
     * deselection in setCheck and by a tap on the item; while it is false, a selected no-threshold
     * item grabs focus and the keyboard.
     */
    public boolean isDone;
    public View rootView;
    public Context mContext;
    /**
     * Supplies the drawable ids and the isUseDefault switch that vary the card's look.
     */
    public WithdrawFragment.ButtonStyle builder;
    /**
     * Receives theCommodity when the item is tapped, its field gains focus or its amount is
     * rechecked; setBlock can swap it after construction.
     */
    public Function1<? super WithdrawItemBean, Unit> block;
    
    private final LinearLayout getNewbieView() {
        return (LinearLayout) this.newbieView.getValue();
    }
    
    private final ImageView getNewbieIcon() {
        return (ImageView) this.newbieIcon.getValue();
    }
    
    private final TextView getNewbieMoneyNum() {
        return (TextView) this.newbieMoneyNum.getValue();
    }
    
    private final TextView getNewbieFee() {
        return (TextView) this.newbieFee.getValue();
    }
    
    private final LinearLayout getNewbieCoinView() {
        return (LinearLayout) this.newbieCoinView.getValue();
    }
    
    private final ImageView getNewbieCoinImg() {
        return (ImageView) this.newbieCoinImg.getValue();
    }
    
    private final TextView getNewbieCoinNum() {
        return (TextView) this.newbieCoinNum.getValue();
    }
    
    private final LinearLayout getNormalView() {
        return (LinearLayout) this.normalView.getValue();
    }
    
    private final TextView getNormalMoneyNum() {
        return (TextView) this.normalMoneyNum.getValue();
    }
    
    private final TextView getNormalFee() {
        return (TextView) this.normalFee.getValue();
    }
    
    private final View getNormalLine() {
        return (View) this.normalLine.getValue();
    }
    
    private final LinearLayout getNormalCoinView() {
        return (LinearLayout) this.normalCoinView.getValue();
    }
    
    private final TextView getNormalConsume() {
        return (TextView) this.normalConsume.getValue();
    }
    
    private final ImageView getNormalCoinImg() {
        return (ImageView) this.normalCoinImg.getValue();
    }
    
    private final TextView getNormalCoinNum() {
        return (TextView) this.normalCoinNum.getValue();
    }
    
    private final TextView getCommodityCard() {
        return (TextView) this.commodityCard.getValue();
    }
    
    private final FrameLayout getCommodityTips() {
        return (FrameLayout) this.commodityTips.getValue();
    }
    
    private final ConstraintLayout getChannelBase() {
        return (ConstraintLayout) this.channelBase.getValue();
    }
    
    private final FrameLayout getCommodityBase() {
        return (FrameLayout) this.commodityBase.getValue();
    }
    
    private final LinearLayout getCommoditySelectBg() {
        return (LinearLayout) this.commoditySelectBg.getValue();
    }
    
    /**
     * Parses the typed amount and records on commoditys whether it is usable. Checks run in order:
     * not a number, more than the total cash, above customAmountMax/100, below
     * customAmountMin/100; only an amount passing all of them is stored. Example: max 5000 and min
     * 100 give bounds 50.0 and 1.0. With total cash 30.0, an entry of 40 gets tip_1 rather than
     * the too-much text, because total cash is checked first.
     */
    public final void checkAmount() {
        final String normalized = StringsKt.replace(this.binding.amountEdit.getText().toString(),
                KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                false);
        final Double money = StringsKt.toDoubleOrNull(normalized);
        // Empty or unparseable input clears customSuccess and notifies the callback without
        // touching the error text.
        if (money == null) {
            this.theCommodity.commoditys.setCustomSuccess(false);
            this.getBlock().invoke(this.theCommodity);
        }
        else {
            final double doubleValue = money;
            // The parsed value is cached per commodity code even when it then fails the range
            // checks, so the constructor can put it back into the field when the view is rebuilt.
            WithdrawModel.INSTANCE.getNoThrMoneyCacheMap().put(String.valueOf(this.theCommodity.commoditys.getCode()), doubleValue);
            if (money > MainFun.getInstance().getTotalCash()) {
                this.theCommodity.commoditys.setCustomSuccess(false);
                this.binding.errorText.setText((CharSequence)this.getContext().getString(R.string.tip_1));
                this.binding.errorText.setTextColor(this.getContext().getResources().getColor(R.color.color_red));
            }
            else if (money > this.theCommodity.commoditys.getCustomAmountMax() / 100.0) {
                this.theCommodity.commoditys.setCustomSuccess(false);
                EasyConfig.getInstance().getExceptionListener().report(this.theCommodity.channelName + KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", "")), null);
                this.binding.errorText.setTextColor(this.getContext().getResources().getColor(R.color.color_red));
                this.binding.errorText.setText((CharSequence)(this.getContext().getString(R.string.Tip_too_more) + ' ' + MainFun.getInstance().getMoneyUnit() + this.theCommodity.commoditys.getCustomAmountMax() / 100.0));
            }
            else if (money < this.theCommodity.commoditys.getCustomAmountMin() / 100.0) {
                EasyConfig.getInstance().getExceptionListener().report(this.theCommodity.channelName + KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", "")), null);
                this.binding.errorText.setTextColor(this.getContext().getResources().getColor(R.color.color_red));
                this.theCommodity.commoditys.setCustomSuccess(false);
                this.binding.errorText.setText((CharSequence)(this.getContext().getString(R.string.Tip_too_less) + ' ' + MainFun.getInstance().getMoneyUnit() + this.theCommodity.commoditys.getCustomAmountMin() / 100.0));
                this.binding.errorText.setVisibility(0);
            }
            else {
                // Stored back in hundredths. Math.round absorbs binary error: 19.99 * 100 is
                // slightly under 1999 but rounds to 1999.
                this.theCommodity.commoditys.setUserEditAmount((int)Math.round(doubleValue * 100));
                this.theCommodity.commoditys.setCustomSuccess(true);
                this.isDone = true;
                this.getBlock().invoke(this.theCommodity);
            }
            // Runs after every range outcome, so listeners read the customSuccess value set just
            // above.
            this.getBlock().invoke(this.theCommodity);
        }
    }
    
    /**
     * Maps a day number from the week limit list to a localized label for the commodity card;
     * numbers outside 1..7 fall to the default branch.
     */
    public final String getWeekName(final int time) {
        final String string;
        switch (time) {
            default: {
                string = this.getContext().getString(R.string.Sunday);
                break;
            }
            case 1: {
                string = this.getContext().getString(R.string.Sunday);
                break;
            }
            case 2: {
                string = this.getContext().getString(R.string.Small_Week3);
                break;
            }
            case 3: {
                string = this.getContext().getString(R.string.Wednesday);
                break;
            }
            case 4: {
                string = this.getContext().getString(R.string.Thursday);
                break;
            }
            case 5: {
                string = this.getContext().getString(R.string.Friday);
                break;
            }
            case 6: {
                string = this.getContext().getString(R.string.Saturday);
                break;
            }
            case 7: {
                string = this.getContext().getString(R.string.Sat);
                break;
            }
        }
        return string;
    }
    
    /**
     * Casts the stored callback to the exact type that callers invoke with a WithdrawItemBean.
     */
    public final Function1<WithdrawItemBean, Unit> getBlock() {
        return (Function1<WithdrawItemBean, Unit>) this.block;
    }
    
    public final Context getMContext() {
        return this.mContext;
    }
    
    public final WithdrawFragment.ButtonStyle getBuilder() {
        return this.builder;
    }
    
    public final WithdrawItemBean getTheCommodity() {
        return this.theCommodity;
    }
    
    /**
     * Chooses the badge text on the commodity card and whether it shows. INVISIBLE (4) rather than
     * GONE keeps its space in the layout. The order is: newbie, then a partial week limit, then a
     * per-period count.
     */
    public final void updateCommodityCard() {
        if (this.theCommodity.isNewbie()) {
            // Newbie items get their text set but stay hidden.
            this.getCommodityCard().setVisibility(4);
            this.getCommodityCard().setText((CharSequence)this.getContext().getString(R.string.newUserAmount));
        }
        else {
            final Collection weekLimit = this.theCommodity.commoditys.getWeekLimit();
            // A limit list holding all 7 days counts as no limit and falls through to the period
            // check. Otherwise only the first listed day is named.
            if (!weekLimit.isEmpty() && this.theCommodity.commoditys.getWeekLimit().size() < 7) {
                this.getCommodityCard().setVisibility(0);
                final TextView commodityCard = this.getCommodityCard();
                final String string = this.getContext().getString(R.string.Limit_week);
                final Object[] args = { this.getWeekName(((Number) this.theCommodity.commoditys.getWeekLimit().get(0)).intValue()) };
                final String format = String.format(string, Arrays.copyOf(args, args.length));
                commodityCard.setText((CharSequence)format);
            }
            else if (this.theCommodity.getPeriodStr(this.getContext()) != null) {
                // A maxTimes of -2 hides the badge even when a period string exists.
                if (this.theCommodity.commoditys.getMaxTimes() != -2) {
                    this.getCommodityCard().setVisibility(0);
                    final TextView commodityCard2 = this.getCommodityCard();
                    final String s2 = this.theCommodity.getPeriodStr(this.getContext());
                    final Object[] args2 = { this.theCommodity.commoditys.getTimes(), this.theCommodity.commoditys.getMaxTimes() };
                    final String format2 = String.format(s2, Arrays.copyOf(args2, args2.length));
                    commodityCard2.setText((CharSequence)format2);
                }
                else {
                    this.getCommodityCard().setVisibility(4);
                }
            }
            else {
                this.getCommodityCard().setVisibility(4);
            }
        }
    }
    
    /**
     * Stops the amount field from taking focus; the constructor's focus listener sets both flags
     * back to true on a later focus gain.
     */
    public final void disableEdit() {
        this.binding.amountEdit.setFocusable(false);
        this.binding.amountEdit.setFocusableInTouchMode(false);
    }
    
    public final void setBlock(final Function1<? super WithdrawItemBean, Unit> block) {
        this.block = block;
    }
    
    public final void setBuilder(final WithdrawFragment.ButtonStyle builder) {
        this.builder = builder;
    }
    
    /**
     * Applies selection styling. Code -1 hides the channel base entirely. Otherwise a times count
     * of zero or less, unless it is -2, dims the item whatever isCheck is, and only an item with
     * withdrawals left reacts to isCheck.
     */
    public final void setCheck(final boolean isCheck) {
        if (this.theCommodity.commoditys.getCode() != -1) {
            this.getChannelBase().setVisibility(0);
            // No withdrawals left: dim the item
            if (this.theCommodity.commoditys.getTimes() <= 0 && this.theCommodity.commoditys.getTimes() != -2) {
                // 0x4D000000 is black at alpha 0x4D (about 30%), used for every dimmed text.
                this.getNormalFee().setTextColor(0x4D000000);
                this.getNormalConsume().setTextColor(0x4D000000);
                this.getNormalCoinNum().setTextColor(0x4D000000);
                this.getNormalMoneyNum().setTextColor(0x4D000000);
                this.getNormalCoinImg().setImageResource(this.builder.getEmptyRes());
                this.getCommodityCard().setBackgroundResource(this.builder.getMaskRes());
                this.getCommodityBase().setBackgroundResource(this.builder.getCloseRes());
                this.binding.maxButton.setTextColor(0x4D000000);
                this.binding.unitText.setTextColor(0x4D000000);
                // Removing the listener keeps the max button from filling in an amount on a
                // used-up item.
                this.binding.maxButton.setOnClickListener(null);
                if (this.theCommodity.isNoThreshold()) {
                    EasyConfig.getInstance().getExceptionListener().report(this.theCommodity.channelName + KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", "")), null);
                }
            }
            else {
                if (this.theCommodity.isNoThreshold()) {
                    KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                // On selection, a no-threshold item whose amount is not yet accepted takes focus
                // and opens the keyboard. The tips arrow and selection background show for every
                // selected item.
                if (isCheck) {
                    if (this.theCommodity.isNoThreshold() && !this.isDone) {
                        this.binding.amountEdit.setEnabled(true);
                        this.binding.amountEdit.setFocusable(true);
                        this.binding.amountEdit.requestFocus();
                        UiUtil.showKeyboard(this.binding.amountEdit);
                        KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    }
                    this.getCommodityTips().setVisibility(0);
                    this.getCommoditySelectBg().setVisibility(0);
                }
                else {
                    // Deselecting resets isDone so the next selection reopens the keyboard.
                    this.isDone = false;
                    this.binding.amountEdit.setEnabled(false);
                    // Re-enables the input after the delay
                    final CommonUtil.Task<EditText> task = new CommonUtil.Task<EditText>(this.binding.amountEdit, ErrorLogger.instance, EditTextEnabler.INSTANCE);
                    // The field is disabled now and enabled again after 100 ms via
                    // CommonUtil.delay and EditTextEnabler, with ErrorLogger.instance passed to
                    // the Task.
                    CommonUtil.Companion.delay(100L, task);
                    this.getCommodityTips().setVisibility(4);
                    this.getCommoditySelectBg().setVisibility(4);
                }
            }
        }
        else {
            this.getChannelBase().setVisibility(4);
        }
    }
    
    /**
     * Order matters. The lazies are declared before rootView exists, then the fields are set. The
     * layout is inflated into this view (attachToRoot true, so rootView is this view itself) and
     * bound. Listeners and content are set up next, and setCheck runs last so exhausted-count
     * dimming overrides the branch colours.
     */
    public CommodityItemView(final Context mContext, final WithdrawItemBean commodity, final WithdrawFragment.ButtonStyle builder, final Function1<? super WithdrawItemBean, Unit> block) {
        super(mContext);
        this.newbieView = LazyKt.lazy(() -> (LinearLayout) this.rootView.findViewById(R.id.newbie_view));
        this.newbieIcon = LazyKt.lazy(() -> (ImageView) this.rootView.findViewById(R.id.newbie_icon));
        this.newbieMoneyNum = LazyKt.lazy(() -> (TextView) this.rootView.findViewById(R.id.newbie_money_num));
        this.newbieFee = LazyKt.lazy(() -> (TextView) this.rootView.findViewById(R.id.newbie_fee));
        this.newbieCoinView = LazyKt.lazy(() -> (LinearLayout) this.rootView.findViewById(R.id.newbie_coin_view));
        this.newbieCoinImg = LazyKt.lazy(() -> (ImageView) this.rootView.findViewById(R.id.newbie_coin_img));
        this.newbieCoinNum = LazyKt.lazy(() -> (TextView) this.rootView.findViewById(R.id.newbie_coin_num));
        this.normalView = LazyKt.lazy(() -> (LinearLayout) this.rootView.findViewById(R.id.normal_view));
        this.normalMoneyNum = LazyKt.lazy(() -> (TextView) this.rootView.findViewById(R.id.normal_money_num));
        this.normalFee = LazyKt.lazy(() -> (TextView) this.rootView.findViewById(R.id.normal_fee));
        this.normalLine = LazyKt.lazy(() -> (View) this.rootView.findViewById(R.id.normal_line));
        this.normalCoinView = LazyKt.lazy(() -> (LinearLayout) this.rootView.findViewById(R.id.normal_coin_view));
        this.normalConsume = LazyKt.lazy(() -> (TextView) this.rootView.findViewById(R.id.normal_consume));
        this.normalCoinImg = LazyKt.lazy(() -> (ImageView) this.rootView.findViewById(R.id.normal_coin_img));
        this.normalCoinNum = LazyKt.lazy(() -> (TextView) this.rootView.findViewById(R.id.normal_coin_num));
        this.commodityCard = LazyKt.lazy(() -> (TextView) this.rootView.findViewById(R.id.commodity_card));
        this.commodityTips = LazyKt.lazy(() -> (FrameLayout) this.rootView.findViewById(R.id.commodity_tips));
        this.channelBase = LazyKt.lazy(() -> (ConstraintLayout) this.rootView.findViewById(R.id.channel_base));
        this.commodityBase = LazyKt.lazy(() -> (FrameLayout) this.rootView.findViewById(R.id.commodity_base));
        this.commoditySelectBg = LazyKt.lazy(() -> (LinearLayout) this.rootView.findViewById(R.id.commodity_select_bg));
        this.mContext = mContext;
        this.theCommodity = commodity;
        this.builder = builder;
        this.block = block;
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_commodity_item, this, true);
        this.rootView = inflate;
        final ItemBinding bind = ItemBinding.bind(this.rootView);
        this.binding = bind;
        // A tap counts only when (code is not -1 and times is above zero) or times is -2. The &&
        // binds first, so times -2 is accepted even with code -1.
        this.setOnClickListener(view -> {
            if (this.theCommodity.commoditys.getCode() != -1 && this.theCommodity.commoditys.getTimes() > 0 || this.theCommodity.commoditys.getTimes() == -2) {
                this.setDone(false);
                this.getBlock().invoke(this.theCommodity);
            }
        });
        // A preselected option notifies the callback at once, before the amount field is
        // configured.
        if (this.theCommodity.isSelect) {
            this.block.invoke(this.theCommodity);
        }
        final EditText amountEdit = this.binding.amountEdit;
        if (this.theCommodity.isNoThreshold()) {
            amountEdit.setEnabled(true);
            amountEdit.requestFocus();
            UiUtil.showKeyboard(amountEdit);
        }
        // A non-empty currency code on the commodity replaces the app-wide unit in the money and
        // fee texts.
        String defMonetaryUnit = TransferUtil.getMonetaryUnit();
        if (!this.theCommodity.commoditys.getCurrencyCode().equals("")) {
            defMonetaryUnit = this.theCommodity.commoditys.getCurrencyCode();
        }
        // Code -1 items skip the badge; setCheck hides their channel base anyway.
        if (this.theCommodity.commoditys.getCode() != -1) {
            this.updateCommodityCard();
        }
        // Mirroring with scaleX -1 flips the card badge and tips arrow backgrounds for
        // right-to-left layouts.
        if (MainFun.getInstance().isRtl()) {
            this.getCommodityCard().setScaleX(-1.0f);
            this.getCommodityTips().setScaleX(-1.0f);
        }
        this.getCommodityTips().setBackgroundResource(builder.getArrowRes());
        this.getCommodityCard().setBackgroundResource(builder.getButtonRes());
        // No-threshold branch: both fixed-amount views are hidden and the user types the amount
        // next to the icon and unit.
        if (this.theCommodity.isNoThreshold()) {
            this.getNewbieView().setVisibility(8);
            WithdrawUtil.addAmountInputWatcher(this.binding.amountEdit);
            this.getNormalView().setVisibility(8);
            this.binding.icon.setVisibility(0);
            this.binding.unitText.setText((CharSequence)MainFun.getInstance().getMoneyUnit());
            EasyConfig.getInstance().getExceptionListener().report(this.theCommodity.channelName + KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", "")), null);
            // Same exhausted test as setCheck: times zero or below, unless -2.
            if (this.theCommodity.commoditys.getTimes() <= 0 && this.theCommodity.commoditys.getTimes() != -2) {
                this.binding.amountEdit.setEnabled(false);
                this.getCommodityBase().setBackgroundResource(builder.getCloseRes());
            }
            else {
                this.binding.amountEdit.setEnabled(true);
                final Double cachedMoney = (Double) WithdrawModel.INSTANCE.getNoThrMoneyCacheMap().get(String.valueOf(this.theCommodity.commoditys.getCode()));
                // A cached value of exactly 0.0 is treated as nothing cached. This setText runs
                // before the TextWatcher is attached below, so restoring the amount does not call
                // checkAmount.
                if (cachedMoney != null && !Intrinsics.areEqual(cachedMoney, 0.0)) {
                    this.binding.amountEdit.setText((CharSequence)MainFun.getInstance().getMoneyByFormat(cachedMoney.doubleValue(), false));
                    this.binding.amountEdit.setSelection(this.binding.amountEdit.getText().length());
                }
                this.binding.bgView.setBackgroundResource(R.drawable.bg_amount_input);
                this.binding.maxButton.setOnClickListener(view -> {
                    EasyConfig.getInstance().getExceptionListener().report(this.theCommodity.channelName + KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", "")), null);
                    // Fills in the smaller of the upper limit and the total cash: max 5000 with
                    // total cash 32.5 gives 32.5.
                    final double maxMoney = RangesKt.coerceAtMost(this.theCommodity.commoditys.getCustomAmountMax() / 100.0, MainFun.getInstance().getTotalCash());
                    // setText also fires the TextWatcher added below, which runs checkAmount on
                    // the new text.
                    this.binding.amountEdit.setText((CharSequence)MainFun.getInstance().getMoneyByFormatNoHaveThr(maxMoney));
                    this.binding.amountEdit.setSelection(this.binding.amountEdit.getText().length());
                    WithdrawModel.INSTANCE.getNoThrMoneyCacheMap().put(String.valueOf(this.theCommodity.commoditys.getCode()), maxMoney);
                    this.checkAmount();
                });
                final EditText editText = this.binding.amountEdit;
                // On focus gain for a usable item, the option is reported as chosen, the caret
                // moves to the end and focusability is restored after disableEdit.
                editText.setOnFocusChangeListener((view, hasFocus) -> {
                    if (hasFocus && (this.theCommodity.commoditys.getCode() != -1 && this.theCommodity.commoditys.getTimes() > 0
                            || this.theCommodity.commoditys.getTimes() == -2)) {
                        this.getBlock().invoke(this.theCommodity);
                        final EditText focusedEdit = this.binding.amountEdit;
                        focusedEdit.setSelection(focusedEdit.getText().length());
                        focusedEdit.setFocusable(true);
                        focusedEdit.setFocusableInTouchMode(true);
                    }
                });
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                        // Any edit invalidates a previously accepted amount.
                        CommodityItemView.this.isDone = false;
                    }
                    
                    @Override
                    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                    }
                    
                    @Override
                    public void afterTextChanged(final Editable editable) {
                        // Resets the message to the neutral blue hint first; checkAmount then
                        // overwrites it in red when the amount is out of range.
                        CommodityItemView.this.binding.errorText.setText((CharSequence)CommodityItemView.this.getContext().getString(R.string.normalPickAmount));
                        CommodityItemView.this.binding.errorText.setTextColor(CommodityItemView.this.getContext().getResources().getColor(R.color.blue_text_color));
                        CommodityItemView.this.checkAmount();
                    }
                });
            }
        }
        else if (this.theCommodity.isNewbie()) {
            this.getNewbieView().setVisibility(0);
            this.getNormalView().setVisibility(8);
            String changeChannel = this.theCommodity.channelName;
            this.binding.icon.setVisibility(8);
            // The text is the unit followed by the formatted cash; for example, unit "$" and
            // formatted "5.00" give "$5.00".
            this.getNewbieMoneyNum().setText((CharSequence)Intrinsics.stringPlus(defMonetaryUnit, MainFun.getInstance().getMoneyByFormat(this.theCommodity.commoditys.getCash(), false)));
            this.getNewbieMoneyNum().setTextColor(this.mContext.getResources().getColor(R.color.butRed));
            WithdrawUtil.showChannelIcon(this.getNewbieIcon(), changeChannel);
            this.getCommodityBase().setBackgroundResource(R.mipmap.bg_commodity_newbie);
            // The fee line shows the formatted charge amount with the same unit, and only when
            // isShowFee is true.
            if (this.theCommodity.isShowFee()) {
                this.getNewbieFee().setVisibility(0);
                this.getNewbieFee().setText((CharSequence)(this.getContext().getString(R.string.ProcessingFee) + KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", "")) + defMonetaryUnit + MainFun.getInstance().getMoneyByFormat(this.theCommodity.commoditys.getChargeAmount(), false)));
            }
            else {
                this.getNewbieFee().setVisibility(8);
            }
            // Default-style builders hide the coin row; others show the coin count with the
            // builder's logo.
            if (builder.isUseDefault()) {
                this.getNewbieCoinView().setVisibility(8);
            }
            else {
                this.getNewbieCoinView().setVisibility(0);
                this.getNewbieCoinNum().setText((CharSequence)MainFun.getInstance().getMoneyByFormat(this.theCommodity.commoditys.getGoldCoin(), false));
                this.getNewbieCoinImg().setImageResource(builder.getLogoRes());
            }
        }
        else {
            // Normal branch: same structure as newbie but with black money text, the normal
            // background and a divider line beside the coin row.
            this.binding.icon.setVisibility(8);
            this.getNewbieView().setVisibility(8);
            this.getNormalView().setVisibility(0);
            this.getNormalMoneyNum().setText((CharSequence)Intrinsics.stringPlus(defMonetaryUnit, MainFun.getInstance().getMoneyByFormat(this.theCommodity.commoditys.getCash(), false)));
            this.getNormalMoneyNum().setTextColor(this.mContext.getResources().getColor(R.color.black));
            this.getCommodityBase().setBackgroundResource(R.drawable.bg_commodity_normal);
            if (this.theCommodity.isShowFee()) {
                this.getNormalFee().setVisibility(0);
                this.getNormalFee().setText((CharSequence)(this.getContext().getString(R.string.ProcessingFee) + KeyBuilder.build(StringDecoder.decode("", ""), StringDecoder.decode("", "")) + defMonetaryUnit + MainFun.getInstance().getMoneyByFormat(this.theCommodity.commoditys.getChargeAmount(), false)));
            }
            else {
                this.getNormalFee().setVisibility(8);
            }
            if (builder.isUseDefault()) {
                this.getNormalLine().setVisibility(8);
                this.getNormalCoinView().setVisibility(8);
            }
            else {
                this.getNormalLine().setVisibility(0);
                this.getNormalCoinView().setVisibility(0);
                this.getNormalCoinNum().setText((CharSequence)MainFun.getInstance().getMoneyByFormat(this.theCommodity.commoditys.getGoldCoin(), false));
                this.getNormalCoinImg().setImageResource(builder.getLogoRes());
                // Money texts of 6 or more characters, such as "$10.00", shrink the fee text to 8
                // sp. This happens only when the coin row is shown.
                if (this.getNormalMoneyNum().getText().length() >= 6) {
                    this.getNormalFee().setTextSize(8.0f);
                }
            }
        }
        // Runs last so the dimmed colours and the hidden channel base override what the branches
        // set.
        this.setCheck(this.theCommodity.isSelect);
    }
    
    /**
     * Lets the tap listener clear isDone before notifying the callback.
     */
    public final void setDone(final boolean isDone) {
        this.isDone = isDone;
    }
    
    public final void setMContext(final Context mContext) {
        this.mContext = mContext;
    }
}
