/*
 * Shows a full-screen reward box dialog. Releasing its button asks the listener to play a reward
 * ad, shows a progress spinner and starts a 10-second timeout. The outcome comes back through
 * setReward, adsPlaySuccess or adsPlayFail, and each of these clears loadAds so the timeout no
 * longer acts. setReward opens the box, adds to running coin and money totals, and counts the text
 * up from the old totals on delayed timers. With isIr, part of the amount is held back, shown in a
 * fly-in banner, and credited by a second setReward call once that animation ends. Closing passes
 * getReward to the listener and stops the timeout and the button pulse.
 */
package com.hjq.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import app.ui.BaseDialog;

import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.listener.OnDialogListener;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.AudioUtils;
import com.hjq.util.ThreadPoolUtil;
import com.squareup.picasso.Picasso;

import keys.KeyBuilder;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Unit;

import app.statusbar.WithdrawUtil;

import utils.StringUtils;

import codec.Decoder;

import com.bumptech.glide.Glide;

import databinding.DialogRewardBoxBinding;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every view access goes through getBinding, so no method here may touch views before getLayout
 * has stored the binding.
 */
public final class RewardBoxDialog extends BaseDialog {
  /**
   * Set true by setReward and never reset here; it picks the received or unreceived button artwork
   * in onRewardBoxTouch and is passed to onDialogDismiss on close.
   */
  public boolean getReward;
  public Activity mContext;
  public LifecycleOwner lifecycleOwner;
  public OnDialogListener rewardBoxDialogCallBack;
  public DialogRewardBoxBinding binding;
  public Typeface mTypeface;
  public final CountDownTimer countDownTimer;
  /**
   * True from the button's ACTION_UP until setReward, adsPlaySuccess or adsPlayFail runs; while it
   * is true, the 10-second timer's finish is treated as a failed ad.
   */
  public boolean loadAds;
  /**
   * Running total across all setReward calls. It is updated before the count-ups start, and their
   * onFinish shows this value.
   */
  public double rewardMoney;
  public double rewardCoin;
  /**
   * Held-back share of the last split reward: for coin 110 and money 1.1 the base parts are 100
   * and about 1.0, leaving irCoin 10 and irMoney about 0.1.
   */
  public double irMoney;
  public double irCoin;
  /**
   * Sum shown in irTotalMoneyText: setReward adds the base money, then onRewardFlyEnd adds
   * irMoney, so one split reward of 1.1 ends with 1.1 here.
   */
  public double irTotalMoney;
  /**
   * Kept so hideProgress can cancel the endlessly repeating pulse.
   */
  public ValueAnimator scaleAnimator;

  /**
   * 宝箱弹窗
   */
  public RewardBoxDialog(
      Activity context,
      LifecycleOwner lifecycleOwner,
      OnDialogListener rewardBoxDialogCallBack) {
    super(context, R.style.reward_box_dialog);
    Intrinsics.checkNotNullParameter(context, KeyBuilder.build(Decoder.decode(
        "", ""), Decoder.decode("", "")));
    Intrinsics.checkNotNullParameter(lifecycleOwner, KeyBuilder.build(Decoder.decode("", ""),
        Decoder.decode("", "")));
    Intrinsics.checkNotNullParameter(rewardBoxDialogCallBack,
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
    this.mContext = context;
    this.lifecycleOwner = lifecycleOwner;
    this.rewardBoxDialogCallBack = rewardBoxDialogCallBack;
    // The font from assets is applied to every text view in initView; createFromAsset throws if
    // the asset cannot be read, so construction fails.
    Typeface typeFace =
        Typeface.createFromAsset(mContext.getAssets(), KeyBuilder.build(
            Decoder.decode("", ""), Decoder.decode("", "")));
    Intrinsics.checkNotNullExpressionValue(typeFace,
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
    this.mTypeface = typeFace;
    // Gives up waiting for the reward ad after 10 seconds
    countDownTimer = new CountDownTimer(10 * 1000, 1_000) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      // Runs only after a full 10 seconds without cancel; onTick is empty because no remaining
      // time is displayed.
      @Override
      public void onFinish() {
        // setReward leaves this timer running, so this check is what keeps a late finish from
        // reporting failure after a reward already arrived.
        if (isLoadAds()) {
          adsPlayFail();
          getRewardBoxDialogCallBack().onAdsCancel();
        }
      }
    };
  }

  /**
   * Inflates and stores the binding; getBinding throws until this has run.
   */
  @Override
  public View getLayout(LayoutInflater inflater) {
    Intrinsics.checkNotNullParameter(inflater,
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
    setBinding(DialogRewardBoxBinding.inflate(inflater));
    RelativeLayout root = getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root,
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
    return root;
  }

  /**
   * Transparent background, width and height -1 (MATCH_PARENT) so the window fills the screen, and
   * dim 0 so the screen behind is not darkened; skipped when there is no window.
   */
  @Override
  public void initData() {
    if (getWindow() != null) {
      Window window = getWindow();
      window.setBackgroundDrawable(new ColorDrawable(0));
      window.setLayout(-1, -1);
      window.setDimAmount(0.0F);
    }
  }

  // Immersive sticky full screen: hides the status and navigation bars
  public final void hideSystemUi(View view) {
    view.setSystemUiVisibility(5894);
  }

  @Override
  public void show() {
    // Not focusable while showing, so that the system bars stay hidden
    if (getWindow() != null) {
      Window window = getWindow();
      window.setFlags(8, 8);
    }

    super.show();
    // System UI flags are applied after super.show so they act on the window that is now showing.
    if (getWindow() != null) {
      Window window = getWindow();
      View decorView = window.getDecorView();
      if (decorView != null) {
        this.hideSystemUi(decorView);
      }
    }
    // Clearing not-focusable afterwards lets the dialog take touch and key input again.
    if (getWindow() != null) {
      Window window = getWindow();
      window.clearFlags(8);
    }

  }

  @Override
  public void initView() {
    // Reports an open event before any view work.
    EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")), null);
    getBinding().titleText.setTypeface(mTypeface);
    getBinding().subtitleText.setTypeface(mTypeface);
    // Views with setCustomTypeface get the font both that way and through setTypeface.
    getBinding().withdrawAmountText.setCustomTypeface(mTypeface);
    getBinding().withdrawAmountText.setTypeface(mTypeface);
    getBinding().descriptionText.setTypeface(mTypeface);
    getBinding().coinText.setCustomTypeface(mTypeface);
    getBinding().coinText.setTypeface(mTypeface);
    getBinding().moneyText.setCustomTypeface(mTypeface);
    getBinding().moneyText.setTypeface(mTypeface);
    getBinding().statusText.setCustomTypeface(mTypeface);
    getBinding().statusText.setTypeface(mTypeface);
    getBinding().rewardButtonText.setTypeface(mTypeface);

    // A zero amount is shown until setReward's money count-up overwrites it.
    getBinding().moneyText.setText("" + MainFun.getInstance().getMoneyUnit() + "0");

    dialogAnimation();
    // Back presses and outside touches cannot dismiss; the close button runs onCloseClick instead.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    // The channel icon loads only when a first withdraw commodity exists and its channel name is
    // not blank; on error the icon view is left unchanged.
    Commoditys commodity = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
    if (commodity != null) {
      String channelName = commodity.getChannelName();
      if (channelName != null && !StringUtils.isBlank(channelName)) {
        WithdrawUtil.loadChannelIconForCallback(getContext(), channelName,
            new WithdrawUtil.IconLoadCallback() {
              @Override
              public void onSuccess(String iconUrl) {
                // Called when the icon URL is resolved; Glide then loads it into channelIconImage
                // tied to the dialog's context.
                Glide.with(RewardBoxDialog.this.getContext()).load(iconUrl)
                    .into(RewardBoxDialog.this.getBinding().channelIconImage);
              }

              @Override
              public void onError() {
              }
            });
      }
    }
    // A random localized number, not a reward value, fills the withdraw amount.
    getBinding().withdrawAmountText.setText(Intrinsics.stringPlus(
        MainFun.getInstance().getMoneyUnit(), WithdrawUtil.randomLocalizedNumber()));
    this.startPulseAnimation();
    // A touch listener rather than a click listener drives the button, so pressed artwork can
    // switch on down and switch back on up or cancel.
    getBinding().rewardButton.setOnTouchListener(
        (view, event) -> onRewardBoxTouch(this, view, event));
    getBinding().closeButton.setOnClickListener(view -> onCloseClick(this, view));
    AudioUtils.getInstance().playAudio(1);
  }

  /**
   * Scales from 1.0 to 0.9 and back each second with linear pacing, repeating forever (-1 is
   * ValueAnimator.INFINITE); onPulseUpdate applies each value to the reward button.
   */
  public final void startPulseAnimation() {
    ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.9F, 1.0F);
    animator.setDuration(1_000L);
    animator.setRepeatCount(-1);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(
        (valueAnimator) -> onPulseUpdate(this, valueAnimator));
    animator.start();
    Unit unit = Unit.INSTANCE;
    this.scaleAnimator = animator;
  }

  /**
   * Clears earlier ad views before handing out the container, so callers always receive it empty.
   */
  public final ViewGroup getAdBannerContainer() {
    getBinding().adContainer.removeAllViews();
    FrameLayout container = getBinding().adContainer;
    Intrinsics.checkNotNullExpressionValue(container, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    return container;
  }

  /**
   * Starts three things at once: the ad container animator from resources, an AnimatorSet on
   * boxLayout and a rotating light that repeats as its resource defines.
   */
  public final void dialogAnimation() {
    Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.ad_banner);
    animator.setTarget(getBinding().adContainer);
    animator.start();
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator imageAnimator =
        ObjectAnimator.ofFloat(getBinding().boxLayout,
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0.0F,
            1.0F);
    imageAnimator.setDuration(300L);
    ObjectAnimator imageAlphaAnimator1 =
        ObjectAnimator.ofFloat(getBinding().boxLayout,
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0.0F,
            1.15F);
    imageAlphaAnimator1.setDuration(300L);
    ObjectAnimator imageAlphaAnimator2 =
        ObjectAnimator.ofFloat(getBinding().boxLayout,
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0.0F,
            1.15F);
    imageAlphaAnimator2.setDuration(300L);
    ObjectAnimator imageAlphaAnimator3 =
        ObjectAnimator.ofFloat(getBinding().boxLayout,
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
            1.15F, 1.0F, 1.0F, 1.0F, 1.02F, 1.0F);
    imageAlphaAnimator3.setDuration(300L);
    ObjectAnimator imageAlphaAnimator4 =
        ObjectAnimator.ofFloat(getBinding().boxLayout,
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
            1.15F, 1.0F, 1.0F, 1.0F, 1.02F, 1.0F);
    imageAlphaAnimator4.setDuration(300L);
    // The Builder stays anchored to imageAlphaAnimator1: the first three animators run together
    // for 300 ms, then imageAlphaAnimator3 and 4 both start when it ends and run in parallel, 600
    // ms in all.
    AnimatorSet.Builder builder = animatorSet.play(imageAlphaAnimator1).with(imageAnimator).with(
        imageAlphaAnimator2);
    builder = builder.before(imageAlphaAnimator3);
    builder.before(imageAlphaAnimator4);
    animatorSet.start();
    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_light);
    animation.setInterpolator(new LinearInterpolator());
    getBinding().lightImage.startAnimation(animation);
  }


  /**
   * Shows flyContainer, spins its light, and moves flyLayout in, holds, then moves it out.
   */
  public final void playRewardFlyAnimation() {
    getBinding().flyContainer.setVisibility(View.VISIBLE);
    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_light);
    animation.setInterpolator(new LinearInterpolator());
    getBinding().flyLightImage.startAnimation(animation);
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator getPlayAnimator =
        ObjectAnimator.ofFloat(getBinding().flyLayout,
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
            -1080.0F, 0.0F);
    getPlayAnimator.setDuration(300L);
    ObjectAnimator waitAnimator =
        ObjectAnimator.ofFloat(getBinding().flyContentLayout,
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
            1.0F, 1.0F);
    waitAnimator.setDuration(1500L);
    ObjectAnimator exitGetPlayAnimator =
        ObjectAnimator.ofFloat(getBinding().flyLayout,
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
            0.0F, 1080.0F);
    exitGetPlayAnimator.setDuration(300L);
    // Resulting order is getPlayAnimator (300 ms, -1080 to 0), waitAnimator (1500 ms, 1.0 to 1.0,
    // so it only holds), then exitGetPlayAnimator (300 ms, 0 to 1080): 2100 ms in all.
    AnimatorSet.Builder builder = animatorSet.play(waitAnimator).before(exitGetPlayAnimator);
    builder.after(getPlayAnimator);
    animatorSet.start();
    // onRewardFlyEnd is scheduled at the same 2100 ms so cleanup and crediting land as the exit
    // ends; changing any duration above needs this delay changed too.
    ThreadPoolUtil.runOnUiThreadDelayed(() -> onRewardFlyEnd(this), 2100);
  }

  /**
   * Reports the money amount, ends the ad wait (loadAds false, spinner dismissed), marks the
   * reward received and plays clip 3 before computing totals.
   */
  public final void setReward(
      final double coin,
      final double money,
      final boolean isIr) {
    final HashMap<String, Object> map = new HashMap<>();
    map.put(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
        money);
    EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")), map);
    loadAds = false;
    MProgressDialog.dismissProgress();
    AudioUtils.getInstance().playAudio(3);
    getReward = true;
    // Ref holders let the delayed lambdas read amounts that the isIr branch may reduce.
    final Ref.DoubleRef countCoin = new Ref.DoubleRef();
    countCoin.element = coin;
    final Ref.DoubleRef countMoney = new Ref.DoubleRef();
    countMoney.element = money;
    // Split reward: the base is coin / 1.1 rounded up and money / 1.1, and the remainder goes to
    // irCoin and irMoney; e.g. coin 110 gives base 100 and irCoin 10, with ceil absorbing floating
    // error in the division.
    if (isIr) {
      getBinding().irLayout.setVisibility(View.VISIBLE);
      countCoin.element = Math.ceil(countCoin.element / 1.1);
      countMoney.element = countMoney.element / 1.1;
      irCoin = coin - countCoin.element;
      irMoney = money - countMoney.element;
      irTotalMoney = irTotalMoney + countMoney.element;
      TextView totalMoneyText = getBinding().irTotalMoneyText;
      StringCompanionObject companion = StringCompanionObject.INSTANCE;
      String format = mContext.getResources().getString(R.string.ir_total_money_format);
      Intrinsics.checkNotNullExpressionValue(format, KeyBuilder.build(
          Decoder.decode("", ""), Decoder.decode("", "")));
      String text = String.format(format, Arrays.copyOf(
          (Object[]) (new Object[] {Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(),
              MainFun.getInstance().getMoneyByFormat2(irTotalMoney, false))}),
          1));
      Intrinsics.checkNotNullExpressionValue(text, KeyBuilder.build(
          Decoder.decode("", ""), Decoder.decode("", "")));
      totalMoneyText.setText(text);
      // The fly animation starts 2 s later; its end calls setReward again with isIr false, so the
      // held-back share is counted then.
      ThreadPoolUtil.runOnUiThreadDelayed(() -> startRewardAnimation(this), 2000);
    }
    // Old totals are captured before adding, so each count-up starts at the previous total and
    // ends on the new one.
    final double currentRewardMoney = rewardMoney;
    final double currentRewardCoin = rewardCoin;
    // Smallest money step for startMoneyCountdown; amounts below ten of these shorten the money
    // animation.
    final double baseCount = MainFun.getInstance().getMinNumberOfDigits();
    rewardMoney = rewardMoney + countMoney.element;
    rewardCoin = rewardCoin + countCoin.element;
    // One duration holder is shared by both count-ups: the coin count-up at 500 ms may shorten it,
    // and the money count-up at 1100 ms starts from whatever value it left.
    final Ref.DoubleRef durationCoin = new Ref.DoubleRef();
    durationCoin.element = 600.0;
    ThreadPoolUtil.runOnUiThreadDelayed(() -> startCoinCountdown(
        countCoin, 10,
        durationCoin, this,
        currentRewardCoin), 500
    );

    ThreadPoolUtil.runOnUiThreadDelayed(() -> startMoneyCountdown(
        countMoney, 10, baseCount,
        durationCoin, this,
        currentRewardMoney),
        1100);
    // The opened-box views switch at once, while the counters change only after their delays.
    updateRewardViews();
  }

  /**
   * Switches to the opened box, the reward image loaded with Picasso, the received status and the
   * received button; nothing here switches back, so repeated calls only repeat the same state.
   */
  public final void updateRewardViews() {
    getBinding().openHintLayout.setVisibility(View.GONE);
    getBinding().boxImage.setImageResource(R.mipmap.img_box_opened);

    getBinding().unopenedLayout.setVisibility(View.GONE);
    getBinding().openedLayout.setVisibility(View.VISIBLE);
    getBinding().rewardImage.setVisibility(View.VISIBLE);
    Picasso.get().load(R.mipmap.img_reward_anim).into(getBinding().rewardImage);
    getBinding().statusText.setText(getContext().getString(R.string.reward_received));
    getBinding().statusText.setTextColor(mContext.getResources().getColor(R.color.reward_received_text));
    getBinding().rewardButton.setBackground(mContext.getResources().getDrawable(R.mipmap.btn_reward_received));
    getBinding().rewardButtonText.setText(mContext.getResources().getText(R.string.reward_button_received));
  }

  public final void showSuperSurprise() {
    getBinding().titleText.setText(R.string.super_surprise);
  }

  /**
   * Clears the ad wait, hides the spinner and shows a short toast; the 10-second timeout calls it
   * as well as outside callers.
   */
  public final void adsPlayFail() {
    this.loadAds = false;
    MProgressDialog.dismissProgress();
    Toast.makeText(mContext, mContext.getResources().getString(R.string.ad_play_failed), Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * Only clears loadAds so the timeout stays quiet; the spinner keeps showing until setReward or
   * adsPlayFail dismisses it.
   */
  public final void adsPlaySuccess() {
    this.loadAds = false;
  }

  /**
   * Stops the ad timeout and the button pulse before BaseDialog's own handling.
   */
  @Override
  public void hideProgress() {
    countDownTimer.cancel();
    if (scaleAnimator != null) {
      scaleAnimator.cancel();
    }
    super.hideProgress();
  }

  /**
   * Stops the rotating light and drops ad views before the dialog goes away.
   */
  @Override
  public void dismiss() {
    getBinding().lightImage.clearAnimation();
    getBinding().adContainer.removeAllViews();
    super.dismiss();
  }

  /**
   * Throws UninitializedPropertyAccessException until setBinding has run; the return null after it
   * is never reached because that call always throws.
   */
  public final DialogRewardBoxBinding getBinding() {
    DialogRewardBoxBinding binding = this.binding;
    if (binding != null) {
      return binding;
    }
    Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.build(Decoder.decode("", ""),
            Decoder.decode("", "")));
    return null;
  }

  public final void setBinding(DialogRewardBoxBinding binding) {
    Intrinsics.checkNotNullParameter(binding,
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
    this.binding = binding;
  }

  public final boolean isLoadAds() {
    return this.loadAds;
  }

  /**
   * Setting true is what arms the timeout's failure path.
   */
  public final void setLoadAds(boolean loadAds) {
    this.loadAds = loadAds;
  }

  public final boolean isGetReward() {
    return this.getReward;
  }

  public final void setGetReward(boolean getReward) {
    this.getReward = getReward;
  }

  public final Activity getMContext() {
    return this.mContext;
  }

  public final void setMContext(Activity mContext) {
    Intrinsics.checkNotNullParameter(mContext, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    this.mContext = mContext;
  }

  public final LifecycleOwner getLifecycleOwner() {
    return this.lifecycleOwner;
  }

  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    Intrinsics.checkNotNullParameter(lifecycleOwner, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    this.lifecycleOwner = lifecycleOwner;
  }

  public final OnDialogListener getRewardBoxDialogCallBack() {
    return this.rewardBoxDialogCallBack;
  }

  public final void setRewardBoxDialogCallBack(OnDialogListener rewardBoxDialogCallBack) {
    Intrinsics.checkNotNullParameter(rewardBoxDialogCallBack, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    this.rewardBoxDialogCallBack = rewardBoxDialogCallBack;
  }

  public final Typeface getMTypeface() {
    return this.mTypeface;
  }

  public final void setMTypeface(Typeface mTypeface) {
    Intrinsics.checkNotNullParameter(mTypeface, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    this.mTypeface = mTypeface;
  }

  public final double getRewardMoney() {
    return this.rewardMoney;
  }

  public final void setRewardMoney(double rewardMoney) {
    this.rewardMoney = rewardMoney;
  }

  public final double getRewardCoin() {
    return this.rewardCoin;
  }

  public final void setRewardCoin(double rewardCoin) {
    this.rewardCoin = rewardCoin;
  }

  public final double getIrMoney() {
    return this.irMoney;
  }

  public final void setIrMoney(double irMoney) {
    this.irMoney = irMoney;
  }

  public final double getIrCoin() {
    return this.irCoin;
  }

  public final void setIrCoin(double irCoin) {
    this.irCoin = irCoin;
  }

  public final double getIrTotalMoney() {
    return this.irTotalMoney;
  }

  public final void setIrTotalMoney(double irTotalMoney) {
    this.irTotalMoney = irTotalMoney;
  }

  /**
   * Each event is reported first; down shows pressed artwork and up or cancel restores normal
   * artwork, the set chosen by getReward. Returning true consumes every event, so no click
   * listener on the button fires.
   */
  public static final boolean onRewardBoxTouch(RewardBoxDialog dialog, View view, MotionEvent event) {
    Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build(Decoder.decode(
        "", ""), Decoder.decode("", "")));
    MainFun.getInstance().reportInfo(event, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        if (dialog.isGetReward()) {
          // When context or resources are null, the background is set to null instead.
          dialog.getBinding().rewardButton.setBackground(dialog.getContext() != null
              && dialog.getContext().getResources() != null
              ? dialog.getContext().getResources().getDrawable(R.mipmap.btn_reward_received_pressed) : null);
        } else {
          dialog.getBinding().rewardButton.setBackground(dialog.getContext() != null
              && dialog.getContext().getResources() != null
              ? dialog.getContext().getResources().getDrawable(R.mipmap.btn_reward_pressed) : null);
        }
        break;
      }
      // Up requests an ad even after a reward was received and wherever the finger lifts; order is
      // loadAds true, listener, spinner, then the 10-second timer.
      case MotionEvent.ACTION_UP: {

        if (dialog.isGetReward()) {
          dialog.getBinding().rewardButton.setBackground(dialog.getContext() != null
              && dialog.getContext().getResources() != null
              ? dialog.getContext().getResources().getDrawable(R.mipmap.btn_reward_received) : null);
        } else {
          dialog.getBinding().rewardButton.setBackground(dialog.getContext() != null
              && dialog.getContext().getResources() != null
              ? dialog.getContext().getResources().getDrawable(R.mipmap.btn_reward_normal) : null);
        }
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(
            Decoder.decode("", ""), Decoder.decode("", "")), null);
        dialog.setLoadAds(true);
        dialog.getRewardBoxDialogCallBack().onClickReward();
        MProgressDialog.showProgress(dialog.getMContext());
        dialog.countDownTimer.start();
        break;
      }
      // Cancel only restores the artwork and requests no ad.
      case MotionEvent.ACTION_CANCEL: {
        if (dialog.isGetReward()) {
          dialog.getBinding().rewardButton.setBackground(dialog.getContext() != null
              && dialog.getContext().getResources() != null
              ? dialog.getContext().getResources().getDrawable(R.mipmap.btn_reward_received) : null);
        } else {
          dialog.getBinding().rewardButton.setBackground(dialog.getContext() != null
              && dialog.getContext().getResources() != null
              ? dialog.getContext().getResources().getDrawable(R.mipmap.btn_reward_normal) : null);
        }
        break;
      }
      default:
        break;
    }
    return true;
  }

  /**
   * The listener learns whether a reward was received before hideProgress stops the timeout and
   * pulse.
   */
  public static final void onCloseClick(RewardBoxDialog dialog, View view) {
    Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")), null);
    dialog.getRewardBoxDialogCallBack().onDialogDismiss(dialog.isGetReward());
    dialog.hideProgress();
  }

  public static final void startRewardAnimation(RewardBoxDialog dialog) {
    Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    dialog.playRewardFlyAnimation();
  }

  /**
   * The same value on both axes keeps the button's proportions; a null animated value throws
   * NullPointerException.
   */
  public static final void onPulseUpdate(RewardBoxDialog dialog, ValueAnimator animator) {
    Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    Object animatedValue = animator.getAnimatedValue();
    if (animatedValue == null) {
      throw new NullPointerException(
          KeyBuilder.build(Decoder.decode("", ""),
              Decoder.decode("", "")));
    } else {
      float scale = ((Float) animatedValue).floatValue();
      dialog.getBinding().rewardButton.setScaleX(scale);
      dialog.getBinding().rewardButton.setScaleY(scale);
    }
  }

  public static final void startCoinCountdown(
      final Ref.DoubleRef countCoin,
      final int countDownDuration,
      final Ref.DoubleRef durationCoin,
      final RewardBoxDialog dialog,
      final double currentRewardCoin) {
    Intrinsics.checkNotNullParameter(countCoin, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    Intrinsics.checkNotNullParameter(durationCoin, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    // Normal case: ten steps of count / 10 over 600 ms, one every 60 ms; e.g. 100 coins rise by 10
    // per tick.
    Ref.DoubleRef stepLength = new Ref.DoubleRef();
    stepLength.element =
        countCoin.element / countDownDuration;
    // At least one coin per step; shorten the duration to match
    if (countCoin.element / countDownDuration < 1.0) {
      stepLength.element = 1.0;
      // E.g. 5 coins: 5 / 10 = 0.5 < 1, so the step becomes 1 and the duration 5 × (600 / 10) =
      // 300 ms, ticking every 30 ms.
      durationCoin.element =
          (countCoin.element / 1.0)
              *
              (durationCoin.element / (double) countDownDuration);
    }

    (new CountDownTimer((long) durationCoin.element, (long) (durationCoin.element / (countDownDuration
        * 1.0))) {
      // step is elapsed time divided by the interval, truncated; the text shows the old total plus
      // step × stepLength as whole coins.
      @Override
      public void onTick(long millisUntilFinished) {
        int step = (int) ((durationCoin.element - millisUntilFinished) / (durationCoin.element / (countDownDuration
            * 1.0)));
        int newCoin = (int) (stepLength.element * step);
        dialog.getBinding().coinText.setText(
            Intrinsics.stringPlus(KeyBuilder.build(
                Decoder.decode("", ""), Decoder.decode("", "")),
                MainFun.getInstance().getMoneyByFormat(currentRewardCoin + newCoin, false)
            )
        );
      }

      @Override
      public void onFinish() {
        dialog.getBinding().coinText.setText(
            Intrinsics.stringPlus(KeyBuilder.build(Decoder.decode("", ""),
                Decoder.decode("", "")),
                MainFun.getInstance().getMoneyByFormat(dialog.getRewardCoin(), false))
        );
      }
    }).start();
  }

  public static final void startMoneyCountdown(
      final Ref.DoubleRef countMoney, final int countDownDuration, final double baseCount,
      final Ref.DoubleRef durationCoin,
      final RewardBoxDialog dialog,
      final double currentRewardMoney) {
    Intrinsics.checkNotNullParameter(countMoney, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    Intrinsics.checkNotNullParameter(durationCoin, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    // Same scheme as the coin count-up, but the minimum step is baseCount and amounts keep
    // fractions.
    Ref.DoubleRef stepLength = new Ref.DoubleRef();
    stepLength.element =
        countMoney.element / countDownDuration;
    // At least baseCount per step; shorten the duration to match
    if (countMoney.element / countDownDuration < baseCount) {
      stepLength.element = baseCount;
      // E.g. money 0.05 with baseCount 0.01 and 600 ms left by the coin count-up: 0.005 < 0.01, so
      // the step becomes 0.01 and the duration 5 × 60 = 300 ms.
      durationCoin.element =
          (countMoney.element / baseCount)
              *
              (durationCoin.element / countDownDuration);
    }

    (new CountDownTimer((long) durationCoin.element, (long) (durationCoin.element / countDownDuration)) {
      @Override
      public void onTick(long millisUntilFinished) {
        // The interval is recomputed from the shared duration holder on each tick.
        int step = (int) ((durationCoin.element - millisUntilFinished) / (durationCoin.element / countDownDuration));
        double newMoney = stepLength.element * step;
        dialog.getBinding().moneyText.setText(
            "" + MainFun.getInstance().getMoneyUnit() +
                MainFun.getInstance().getMoneyByFormat2(currentRewardMoney + newMoney,
                    false)
        );
      }

      @Override
      public void onFinish() {
        dialog.getBinding().moneyText.setText(
            "" + MainFun.getInstance().getMoneyUnit() +
                MainFun.getInstance().getMoneyByFormat2(dialog.getRewardMoney(), false)
        );
      }
    }).start();
  }

  /**
   * Hides the fly layer, then credits the held-back share through setReward with isIr false, which
   * adds to the totals without splitting again; irTotalMoney then gains irMoney, so the banner
   * shows the full split amount.
   */
  public static final void onRewardFlyEnd(RewardBoxDialog dialog) {
    Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    dialog.getBinding().flyContainer.setVisibility(View.GONE);
    dialog.getBinding().flyLightImage.clearAnimation();
    dialog.setReward(dialog.getIrCoin(), dialog.getIrMoney(), false);
    dialog.setIrTotalMoney(dialog.getIrTotalMoney() + dialog.getIrMoney());
    TextView totalMoneyText = dialog.getBinding().irTotalMoneyText;
    StringCompanionObject companion = StringCompanionObject.INSTANCE;
    String format = dialog.getMContext().getResources().getString(R.string.ir_total_money_format);
    Intrinsics.checkNotNullExpressionValue(format, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    String text = String.format(format, Arrays.copyOf(
        (Object[]) (new Object[] {Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(),
            MainFun.getInstance().getMoneyByFormat2(dialog.getIrTotalMoney(), false))}),
        1));
    Intrinsics.checkNotNullExpressionValue(text, KeyBuilder.build(
        Decoder.decode("", ""), Decoder.decode("", "")));
    totalMoneyText.setText(text);
  }
}
