/*
 * A full-screen, non-cancelable reward dialog. The user taps the content area to request a
 * rewarded ad, and once the host calls setReward the dialog animates its coin and money counters
 * up to the new totals. initView sets up the entrance animations, the channel icon, a pulsing
 * content layout, and the tap and close handlers. The host drives the flow through
 * OnDialogListener: a tap before any reward calls onClickReward, shows a spinner and starts
 * adsTimer, and the host answers with adsPlaySuccess, adsPlayFail or setReward. Once setReward has
 * run, getReward is true, and later taps, the close button and the end of rewardTimer all call
 * onDialogDismiss and then hideProgress, which stops both timers and the pulse.
 */
package com.hjq.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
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
import com.hjq.util.ThreadPoolUtil;

import keys.KeyBuilder;

import java.util.HashMap;

import app.statusbar.WithdrawUtil;

import utils.StringUtils;

import codec.Decoder;

import com.bumptech.glide.Glide;

import binding.NewbieBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NewbieDialog extends BaseDialog {

    /**
     * Assigned in getLayout; every view access goes through getBinding, which throws if this is
     * still null.
     */
    public NewbieBinding binding;
    public LifecycleOwner lifecycleOwner;
    public OnDialogListener newbieDialogCallBack;
    public Activity mContext;
    /**
     * False until setReward runs. It decides whether a tap on the content layout requests an ad or
     * closes the dialog, and it is handed to onDialogDismiss.
     */
    public boolean getReward = false;
    /**
     * Running totals. setReward adds each grant to them, and the counter animations finish by
     * writing these exact values.
     */
    public double rewardMoney = 0;
    public double rewardCoin = 0;

    /**
     * Null until startPulseAnimation runs, which is why hideProgress checks it before cancelling.
     */
    public ValueAnimator pulseAnimator;

    /**
     * True from a reward tap until adsPlaySuccess, adsPlayFail or setReward clears it. adsTimer
     * reports a failure only while this is still true.
     */
    public boolean loadAds = false;

    /**
     * A 6 s countdown with 1 s ticks, started by showRewardState. Each tick writes the whole
     * seconds left, so 4,900 ms left gives "(4" followed by the built suffix. Long division drops
     * the fraction before the string is joined.
     */
    public final CountDownTimer rewardTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getBinding().countdownText.setText("("+(millisUntilFinished/1000+KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, it reports an event and closes the dialog exactly as the
            // close button does.
            HashMap<String, Object> map = new HashMap<>();
            map.put(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                    KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), map);

            getNewbieDialogCallBack().onDialogDismiss(isGetReward());
            hideProgress();
        }
    };

    /**
     * A 10 s timeout for the ad request, started by the reward tap. Only the finish callback does
     * anything.
     */
    public final CountDownTimer adsTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // If an ad result or reward arrived in time, loadAds is already false and the timeout
            // does nothing.
            if(isLoadAds()) {
                adsPlayFail();
                getNewbieDialogCallBack().onAdsCancel();
            }
        }
    };

    /**
     * Each checkNotNullParameter throws at once on a null argument, so the three fields start
     * non-null.
     */
    public NewbieDialog(Activity context, LifecycleOwner lifecycleOwner, OnDialogListener newbieDialogCallBack) {
        super(context, R.style.DialogTheme);
        Intrinsics.checkNotNullParameter(context, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(lifecycleOwner, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(newbieDialogCallBack, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        this.mContext = context;
        this.lifecycleOwner = lifecycleOwner;
        this.newbieDialogCallBack = newbieDialogCallBack;
    }

    /**
     * Returns the binding stored by getLayout. Before that,
     * throwUninitializedPropertyAccessException throws, so the null return is never reached.
     */
    public final NewbieBinding getBinding() {
        NewbieBinding newbieBinding = this.binding;
        if (newbieBinding != null) {
            return newbieBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        return null;
    }

    public final void setBinding(NewbieBinding newbieBinding) {
        Intrinsics.checkNotNullParameter(newbieBinding, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        this.binding = newbieBinding;
    }

    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        this.lifecycleOwner = lifecycleOwner;
    }

    public final OnDialogListener getNewbieDialogCallBack() {
        return this.newbieDialogCallBack;
    }

    public final void setNewbieDialogCallBack(OnDialogListener onBoxDialogCallBack) {
        Intrinsics.checkNotNullParameter(onBoxDialogCallBack, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        this.newbieDialogCallBack = onBoxDialogCallBack;
    }

    public final Activity getMContext() {
        return this.mContext;
    }

    public final void setMContext(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        this.mContext = activity;
    }

    public final boolean isGetReward() {
        return this.getReward;
    }

    public final void setGetReward(boolean getReward) {
        this.getReward = getReward;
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

    public final boolean isLoadAds() {
        return this.loadAds;
    }

    public final void setLoadAds(boolean loadAds) {
        this.loadAds = loadAds;
    }

    /**
     * Removes any earlier ad view before handing the container to the caller, so each new ad
     * starts in an empty container.
     */
    public final ViewGroup getAdContainer() {
        getBinding().adContainer.removeAllViews();
        FrameLayout flContainer = getBinding().adContainer;
        Intrinsics.checkNotNullExpressionValue(flContainer, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        return flContainer;
    }

    /**
     * Clearing loadAds makes a pending adsTimer finish do nothing. The timer itself keeps running
     * until hideProgress cancels it.
     */
    public final void adsPlaySuccess() {
        this.loadAds = false;
        MProgressDialog.dismissProgress();
    }

    /**
     * Also called by adsTimer when it runs out, which is followed by onAdsCancel on the listener.
     */
    public final void adsPlayFail() {
        this.loadAds = false;

        MProgressDialog.dismissProgress();
        Toast.makeText(this.mContext, getContext().getResources().getString(R.string.adsFailedMessage), Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts three independent animations at once: the resource scale-in on adContainer, the badge
     * pop, and a linear slide-in on animatedView.
     */
    public final void dialogAnimation() {
        Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.scaleInAnimator);
        animator.setTarget(this.getBinding().adContainer);
        animator.start();

        // Create animator set for badge animation
        final AnimatorSet badgeAnimatorSet = new AnimatorSet();
        ObjectAnimator badgeAlphaAnim = ObjectAnimator.ofFloat(this.getBinding().badge, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0f, 1f);
        badgeAlphaAnim.setDuration(300);
        ObjectAnimator badgeScaleXAnim1 = ObjectAnimator.ofFloat(this.getBinding().badge, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0f, 1.15f);
        badgeScaleXAnim1.setDuration(300);
        ObjectAnimator badgeScaleYAnim1 = ObjectAnimator.ofFloat(this.getBinding().badge, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0f, 1.15f);
        badgeScaleYAnim1.setDuration(300);
        ObjectAnimator badgeScaleXAnim2 = ObjectAnimator.ofFloat(this.getBinding().badge, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 1.15f, 1f, 1f, 1f, 1.02f, 1f);
        badgeScaleXAnim2.setDuration(300);
        ObjectAnimator badgeScaleYAnim2 = ObjectAnimator.ofFloat(this.getBinding().badge, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 1.15f, 1f, 1f, 1f, 1.02f, 1f);
        badgeScaleYAnim2.setDuration(300);

        // The first group fades the badge from 0 to 1 alpha while scaling it from 0 to 1.15 over
        // 300 ms. Both before calls hang off the same anchor, so the two second-phase scalers then
        // run together for another 300 ms, settling to 1 with a small 1.02 bounce. That is about
        // 600 ms in all.
        badgeAnimatorSet.play(badgeScaleXAnim1).with(badgeAlphaAnim).with(badgeScaleYAnim1)
                .before(badgeScaleXAnim2).before(badgeScaleYAnim2);
        badgeAnimatorSet.start();

        // Setting a LinearInterpolator replaces any interpolator declared in the slide-in
        // resource.
        Animation animation = AnimationUtils.loadAnimation(this.mContext, R.anim.slideInAnim);
        animation.setInterpolator(new LinearInterpolator());
        this.getBinding().animatedView.startAnimation(animation);
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));

        // Inflates the layout and stores the binding. This has to happen before initView, because
        // every view lookup there goes through getBinding.
        NewbieBinding binding = NewbieBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        setBinding(binding);
        RelativeLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        return root;
    }

    @Override
    public void initView() {
        // Reports an event each time the view is set up; no extra data is passed.
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);

        // The money counter starts at the unit plus 0 and holds that until animateMoneyCounter
        // overwrites it.
        getBinding().moneyCounterText.setText("" + MainFun.getInstance().getMoneyUnit() + "0");

        this.dialogAnimation();

        // Back and outside taps are disabled, so the close button, a tap after the reward, or the
        // end of rewardTimer are the only ways this code closes the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        // The icon loads only when a first commodity exists and its channel name is non-empty. On
        // a load error, coinIcon keeps whatever the layout gives it.
        Commoditys commodity = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();

        if (commodity != null) {
            final String channelName = commodity.getChannelName();

            if (channelName != null && !StringUtils.isEmpty(channelName)) {

                WithdrawUtil.loadChannelIconForCallback(getContext(), channelName, new WithdrawUtil.IconLoadCallback() {
                    @Override
                    public void onSuccess(String iconUrl) {
                        Glide.with(getContext())
                                .load(iconUrl)
                                .into(getBinding().coinIcon);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }

        // A random localized number with the unit is shown. It is display text only and never
        // feeds rewardMoney.
        getBinding().moneyText.setText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), WithdrawUtil.randomLocalizedNumber()));

        startPulseAnimation();

        // Set touch listener
        getBinding().contentLayout.setOnTouchListener((v, event) -> {

            // The pressed background shows on ACTION_DOWN and is restored on CANCEL or UP. The
            // action runs on UP without checking whether the finger is still inside the view, and
            // returning true for every event keeps the gesture delivered to this listener.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    Context context = getContext();
                    Resources resources = context != null ? context.getResources() : null;
                    getBinding().contentLayout.setBackground(resources != null ? resources.getDrawable(R.mipmap.dialogBackgroundPressed) : null);
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    Context context = getContext();
                    Resources resources = context != null ? context.getResources() : null;
                    getBinding().contentLayout.setBackground(resources != null ? resources.getDrawable(R.mipmap.dialogBackground) : null);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    Context context = getContext();
                    Resources resources = context != null ? context.getResources() : null;
                    getBinding().contentLayout.setBackground(resources != null ? resources.getDrawable(R.mipmap.dialogBackground) : null);

                    // After a reward, a tap closes the dialog like the close button. Before one,
                    // it starts an ad request instead.
                    if(isGetReward()) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                                KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), map);

                        getNewbieDialogCallBack().onDialogDismiss(isGetReward());
                        hideProgress();

                    } else {
                        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);
                        // loadAds is set before onClickReward, so a host that calls adsPlaySuccess
                        // or adsPlayFail from inside that callback still has its result respected
                        // by adsTimer.
                        setLoadAds(true);

                        getNewbieDialogCallBack().onClickReward();
                        MProgressDialog.showProgress(getMContext());
                        // If loadAds is still true when these 10 s run out, adsPlayFail runs and
                        // the listener gets onAdsCancel.
                        adsTimer.start();
                    }

                    break;
                }
            }
            return true;
        });

        // Reports an event with one key-value pair, then hands the current reward flag to the
        // listener and stops timers and the pulse.
        getBinding().closeButton.setOnClickListener(v -> {

            HashMap<String, Object> map = new HashMap<>();
            map.put(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                    KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), map);

            getNewbieDialogCallBack().onDialogDismiss(isGetReward());
            hideProgress();
        });


    }

    public final void startPulseAnimation() {
        // Create a pulsing animation for the content layout
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f);
        pulseAnimator.setDuration(1000);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            getBinding().contentLayout.setScaleX(value);
            getBinding().contentLayout.setScaleY(value);
        });
        pulseAnimator.start();
    }

    @Override
    public void show() {
        // Disable focus for fullscreen immersive
        Window window = getWindow();
        // FLAG_NOT_FOCUSABLE is set before super.show so the window appears without taking focus,
        // which would otherwise bring back the system bars before the immersive flags are applied.
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        super.show();

        // Apply immersive flags
        Window window2 = getWindow();
        if (window2 != null) {
            View decorView = window2.getDecorView();
            if (decorView != null) {
                setImmersiveMode(decorView);
            }
        }

        // Clear focus flag
        Window window3 = getWindow();
        if (window3 != null) {
            // Clearing the flag after the immersive flags are applied lets the dialog take focus
            // and input again.
            window3.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

    }

    public final void setImmersiveMode(View decorView) {
        // Sticky immersive mode hides the status and navigation bars. A swipe shows them only
        // briefly, and the layout flags keep the content from resizing when they appear.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void hideProgress() {
        // Cancelling both timers first stops a later tick or finish from calling the listener
        // again after the dialog has closed. Cancelling a timer that was never started is
        // harmless.
        adsTimer.cancel();
        rewardTimer.cancel();

        if(pulseAnimator != null) {
            pulseAnimator.cancel();
        }

        super.hideProgress();
    }

    @Override
    public void initData() {

    }

    @Override
    public void dismiss() {
        // animatedView's slide animation is cleared after the window is dismissed.
        super.dismiss();
        getBinding().animatedView.clearAnimation();
    }

    public final void setReward(final double coins, final double money) {

        // Reports the granted money amount before any state changes.
        HashMap<String, Object> map = new HashMap<>();
        map.put(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), money);
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), map);

        // This ends the ad-loading state the same way adsPlaySuccess does, so adsTimer's finish
        // becomes a no-op.
        loadAds = false;
        MProgressDialog.dismissProgress();

        // From here on, taps and rewardTimer's finish close the dialog instead of requesting
        // another ad.
        this.getReward = true;

        // Store previous values
        double previousMoney = rewardMoney;
        double previousCoins = rewardCoin;

        // Smallest money step per tick
        double minimum = MainFun.getInstance().getMinNumberOfDigits();

        // The totals are updated at once, while the counters animate from the previous values
        // saved above.
        rewardMoney += money;
        rewardCoin += coins;

        // Set animation duration
        final Ref.DoubleRef animationTime = new Ref.DoubleRef();
        // Both counters share one DoubleRef. If animateCoinCounter shortens the duration,
        // animateMoneyCounter starts from that shortened value.
        animationTime.element = 600.0;

        // Animate coins
        ThreadPoolUtil.runOnUiThreadDelayed(() -> animateCoinCounter(coins, 10, animationTime, this, previousCoins), 500);

        // Animate money
        ThreadPoolUtil.runOnUiThreadDelayed(() -> animateMoneyCounter(money, 10, minimum, animationTime, this, previousMoney), 1100);

        // The reward layout switches over immediately, before either counter starts moving.
        showRewardState();

    }

    // Helper method to show reward state
    public final void showRewardState() {

        // Hides the claim area, tip, reward layout and close button, and shows the progress and
        // countdown views. With the close button gone, the dialog closes only by a tap or when the
        // rewardTimer started below runs out.
        getBinding().claimContainer.setVisibility(View.GONE);
        getBinding().claimIcon.setImageResource(R.mipmap.rewardIcon);
        getBinding().tipLayout.setVisibility(View.GONE);
        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().countdownText.setVisibility(View.VISIBLE);
        getBinding().rewardLayout.setVisibility(View.GONE);
        getBinding().claimTitle.setText(getContext().getResources().getString(R.string.rewardMessage));
        getBinding().closeButton.setVisibility(View.GONE);
        rewardTimer.start();

    }

    // Helper method to update coin counter
    public static final void animateCoinCounter(double coinToAdd, int updateTime, final Ref.DoubleRef animationTime,
                                                final NewbieDialog dialog, final double previousCoins) {
        Intrinsics.checkNotNullParameter(animationTime, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));

        // The step is the amount per tick over updateTime ticks. If that is under one coin, the
        // step becomes 1 and the duration shrinks to match, and the new duration is written back
        // to the shared ref. For example, 50 coins over 600 ms gives a step of 5 with 60 ms ticks;
        // 5 coins gives 0.5, raised to 1, so the duration becomes 5 × 60 = 300 ms with 30 ms
        // ticks.
        final Ref.DoubleRef step = new Ref.DoubleRef();
        step.element = coinToAdd / updateTime;

        if (step.element < 1) {
            step.element = 1;
            animationTime.element = coinToAdd / step.element * (animationTime.element / updateTime);
        }

        new CountDownTimer((long) animationTime.element, (long) (animationTime.element / updateTime)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // x is the number of whole tick intervals elapsed. With 60 ms intervals and 300 ms
                // elapsed, x is 5 and a step of 5 shows previous plus 25. The int cast drops
                // fractional coins.
                int x = (int) ((animationTime.element - millisUntilFinished) / (animationTime.element / updateTime));
                int coins = (int) (step.element * x);

                // Format the text
                dialog.getBinding().coinCounterText.setText(Intrinsics.stringPlus(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), MainFun.getInstance().getMoneyByFormat(previousCoins + coins, false)));
            }

            @Override
            public void onFinish() {
                // On finish, the text is set to the stored running total, so rounding in onTick
                // never leaves a wrong final value.
                dialog.getBinding().coinCounterText.setText(Intrinsics.stringPlus(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), MainFun.getInstance().getMoneyByFormat(dialog.getRewardCoin(), false)));
            }
        }.start();
    }

    // Helper method to update money counter
    public static final void animateMoneyCounter(double moneyToAdd, int updateTime, double minimum,
                                                 final Ref.DoubleRef animationTime, final NewbieDialog dialog, final double previousMoney) {
        Intrinsics.checkNotNullParameter(animationTime, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(dialog, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));

        final Ref.DoubleRef step = new Ref.DoubleRef();
        // This works like the coin counter, but the step floor is the given minimum instead of 1,
        // and the step is not truncated. For example, 0.05 with a minimum of 0.01 and 600 ms gives
        // a raw step of 0.005, raised to 0.01, so the duration becomes about 5 × 60 = 300 ms.
        step.element = moneyToAdd / updateTime;

        if (step.element < minimum) {
            step.element = minimum;
            animationTime.element = moneyToAdd / step.element * (animationTime.element / updateTime);
        }

        new CountDownTimer((long) animationTime.element, (long) (animationTime.element / updateTime)) {
            @Override
            public void onTick(long millisUntilFinished) {
                int x = (int) ((animationTime.element - millisUntilFinished) / (animationTime.element / updateTime));
                // Multiplying step by the elapsed tick count gives the amount added so far, which
                // is shown on top of the money held before this grant.
                double money = step.element * (double) x;

                // Format the text
                dialog.getBinding().moneyCounterText.setText("" + MainFun.getInstance().getMoneyUnit() + MainFun.getInstance().getMoneyByFormat2(previousMoney + money, false));
            }

            @Override
            public void onFinish() {
                // On finish, the text is set to the stored running total, which already includes
                // this grant.
                dialog.getBinding().moneyCounterText.setText("" + MainFun.getInstance().getMoneyUnit() + MainFun.getInstance().getMoneyByFormat2(dialog.getRewardMoney(), false));
            }
        }.start();
    }
}
