/*
 * Shows a user's frozen-pool and storage-pool balances, runs a one-second countdown on the frozen
 * balance, and lets the user extract the storage pool once it holds gold coins. getLayout inflates
 * and stores the binding, initView loads bank data, the freeze time and the verified flag, and
 * initData draws the figures and picks the button state, because getBinding and getBankInfo throw
 * until their setters have run. Each tick is a Handler message that decrements freezeTime and
 * queues the next one until it reaches zero. At that point the button and animation are enabled,
 * and an extraction reports its reward through RewardListener before closing.
 */
package app.dialog2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ExtractBinding;
import app.statusbar.WithdrawUtil;
import app.ui.BaseDialog;

import bank.BankInfoHolder;

import com.google.gson.Gson;
import com.hjq.bean.BankBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.FreezeInfoBean;
import com.hjq.http.bean.StorageExtractBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.http.model2.IExceptionListener;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.SPUtils;

import keys.KeyBuilder;

import com.hjq.http.listener.HttpListenerDefaults;

import okhttp3.Call;

import app.dialog.HtmlTipDialog;

import kotlin.jvm.internal.Intrinsics;

import codec.Decoder;

public final class ExtractDialog extends BaseDialog {
    public Activity context;
    public LifecycleOwner lifecycleOwner;
    public RewardListener listener;
    public ExtractBinding binding;
    /**
     * Read from SPUtils in initView and false when nothing is stored; when true, the ticks leave
     * the tip text alone instead of rewriting it with the remaining time.
     */
    public boolean isVerified;
    /**
     * Built in initView to animate redeemImage from 0 to 60 and back over 3000 ms, restarting
     * forever; started by startAnimation and cancelled in dismiss.
     */
    public ObjectAnimator animator;
    public Handler handler;
    /**
     * Remaining freeze countdown, lowered by exactly one on each one-second tick, so it counts
     * whole seconds; zero or below means the freeze is over.
     */
    public long freezeTime;

    public BankBean bankInfo;

    /**
     * Receives the money and gold-coin amounts of a successful extraction as absolute values, so a
     * reply of -2.5 and -300 arrives as 2.5 and 300.
     */
    public interface RewardListener {
        void onReward(double moneyReward, int goldReward);
    }

    public ExtractDialog(Activity activity, LifecycleOwner lifecycleOwner, RewardListener listener) {
        super(activity, R.style.DialogStyle);
        Intrinsics.checkNotNullParameter(activity, KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(lifecycleOwner, KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")));
        this.context = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
        // Only messages with what == 1 are ticks. Each tick lowers freezeTime by one and, while
        // time remains, redraws the countdown and queues the next tick, so starting at 3 the ticks
        // give 2, 1 and then 0, and no further tick is queued.
        this.handler = new Handler(msg -> {
            if (msg.what == 1) {
                freezeTime -= 1L;
                if (freezeTime <= 0) {
                    //冻结结束 可以兑换
                    if (getBankInfo().getStoragePoolGoldCoinTotal() > 0) {
                        getBinding().totalMoneyText.setText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankInfo().getFreezePoolTotal(), false)));
                        getBinding().totalMoneyText.setBackgroundText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankInfo().getFreezePoolTotal(), false)));
                        getBinding().totalCoinText.setText("=" + getBankInfo().getFreezePoolGoldCoinTotal() + getMContext().getResources().getString(R.string.gold_coin));
                        getBinding().storageMoneyText.setText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankInfo().getStoragePoolTotal(), false)));
                        getBinding().storageMoneyText.setBackgroundText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankInfo().getStoragePoolTotal(), false)));
                        getBinding().storageCoinText.setText("=" + getBankInfo().getStoragePoolGoldCoinTotal() + getMContext().getResources().getString(R.string.gold_coin));
                        getBinding().extractButton.setEnabled(true);
                        getBinding().extractButton.setBackground(getMContext().getResources().getDrawable(R.mipmap.extract_button_enabled));
                        getBinding().countdownText.setStrokeColor(getMContext().getResources().getColor(R.color.countdown_stroke_enabled));
                        getBinding().countdownText.setTextColor(getMContext().getResources().getColor(R.color.countdown_text_enabled));
                        startAnimation();
                    } else {
                        // With no storage coins there is nothing to extract, so the button stays
                        // disabled even though the countdown is finished.
                        getBinding().extractButton.setEnabled(false);
                        getBinding().extractButton.setBackground(getMContext().getResources().getDrawable(R.mipmap.extract_button_disabled));
                        getBinding().countdownText.setStrokeColor(getMContext().getResources().getColor(R.color.countdown_stroke_disabled));
                        getBinding().countdownText.setTextColor(getMContext().getResources().getColor(R.color.countdown_text_disabled));
                    }
                    getBinding().countdownText.setText(getMContext().getResources().getText(R.string.countdown_finished));
                    getBinding().tipText.setText(Html.fromHtml(getMContext().getResources().getString(R.string.extract_tip)));
                } else {
                    getBinding().countdownText.setText(WithdrawUtil.formatDuration(freezeTime));
                    // Verified users keep the tip set in initData; only unverified users see the
                    // remaining time repeated inside the tip.
                    if (!isVerified) {
                        getBinding().tipText.setText(Html.fromHtml(String.format(getMContext().getResources().getString(R.string.freeze_countdown_tip), WithdrawUtil.formatDuration(freezeTime))));
                    }
                    // Rescheduling happens only in this branch, which ends the tick chain at zero.
                    scheduleTick();
                }
                // When the countdown passes exactly ten seconds, the freeze pool is fetched again,
                // and on success bankInfo and freezeTime are copied back from BankInfoHolder. The
                // ticks that follow continue from the refreshed value.
                if (freezeTime == 10L) {
                    MainFun.getInstance().freezePoolInfo(getLifecycleOwner(), 1, new OnHttpListener<HttpData<FreezeInfoBean>>() {
                        @Override
                        public void onSucceed(HttpData<FreezeInfoBean> data) {
                            setBankInfo(BankInfoHolder.INSTANCE.getBankBean());
                            setFreezeTime(BankInfoHolder.INSTANCE.getFreezeTime());

                        }

                        @Override
                        public void onFail(@NonNull Exception e) {
                            // A failed refresh changes nothing, so the local countdown just
                            // carries on.
                            Intrinsics.checkNotNullParameter(e, KeyBuilder.build(
                                    Decoder.decode("", ""),
                                    Decoder.decode("", "")));
                        }

                        // These overloads forward the remaining listener callbacks to
                        // HttpListenerDefaults.
                        @Override
                        public void onEnd(Call call, boolean cache) {
                            HttpListenerDefaults.onEnd(this, call, cache);
                        }

                        @Override
                        public void onStart(Call call, boolean cache) {
                            HttpListenerDefaults.onStart(this, call, cache);
                        }

                        @Override
                        public void onSucceed(Call call, HttpData<FreezeInfoBean> result, boolean cache) {
                            HttpListenerDefaults.onSucceed(this, call, result, cache);
                        }
                    });
                }
            }
            // Every message is reported as handled, and messages other than what == 1 are ignored.
            return true;
        });
    }

    @Override
    public void initData() {
        //我的
        getBinding().totalMoneyText.setText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankInfo().getFreezePoolTotal() + getBankInfo().getStoragePoolTotal(), false)));
        getBinding().totalCoinText.setText("=" + (getBankInfo().getFreezePoolGoldCoinTotal() + getBankInfo().getStoragePoolGoldCoinTotal()) + context.getResources().getString(R.string.gold_coin));
        //待兑换
        getBinding().storageMoneyText.setText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankInfo().getStoragePoolTotal(), false)));
        getBinding().storageCoinText.setText("=" + getBankInfo().getStoragePoolGoldCoinTotal() + context.getResources().getString(R.string.gold_coin));
        KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", ""));
        KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", ""));
        new Gson().toJson(getBankInfo());
        // Three cases: stored coins enable extraction at once; otherwise frozen coins start the
        // countdown; with neither, the countdown shows as finished and the button stays disabled.
        if (getBankInfo().getStoragePoolGoldCoinTotal() > 0) {
            //显示兑换按钮 显示标语
            getBinding().tipText.setText(Html.fromHtml(context.getResources().getString(R.string.extract_tip)));
            startAnimation();
        } else {
            //待兑换金币为0 禁用按钮
            getBinding().extractButton.setEnabled(false);
            getBinding().extractButton.setBackground(context.getResources().getDrawable(R.mipmap.extract_button_disabled));
            getBinding().countdownText.setStrokeColor(context.getResources().getColor(R.color.countdown_stroke_disabled));
            getBinding().countdownText.setTextColor(context.getResources().getColor(R.color.countdown_text_disabled));
            if (getBankInfo().getFreezePoolGoldCoinTotal() > 0) {
                //不显示兑换按钮
                if (isVerified) {
                    getBinding().countdownText.setText(WithdrawUtil.formatDuration(freezeTime));
                    getBinding().tipText.setText(Html.fromHtml(context.getResources().getString(R.string.extract_tip)));
                } else {
                    getBinding().countdownText.setText(WithdrawUtil.formatDuration(freezeTime));
                    getBinding().tipText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.freeze_countdown_tip), WithdrawUtil.formatDuration(freezeTime))));
                }
                // Starts the tick chain; the handler takes it over from here.
                scheduleTick();
            } else {
                //不显示兑换按钮
                getBinding().countdownText.setText(context.getResources().getText(R.string.countdown_finished));
                getBinding().tipText.setText(Html.fromHtml(context.getResources().getString(R.string.extract_tip)));
            }
        }

    }

    /**
     * Called from initData and from the tick that ends the countdown. The animator is null if
     * initView has not built it, and the image and the button share the same extraction handler.
     */
    public void startAnimation() {
        //启用按钮 播放动画
        getBinding().redeemImage.setVisibility(View.VISIBLE);
        if (animator != null) {
            animator.start();
        }
        getBinding().redeemImage.setOnClickListener(this::onRedeemClick);
        getBinding().extractButton.setOnClickListener(this::onExtractClick);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException until setBankInfo has run; the null
     * return after it is never reached.
     */
    public BankBean getBankInfo() {
        if (bankInfo != null) {
            return bankInfo;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.build(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")));
            return null;
        }
    }

    /**
     * Cancelling the animator and clearing every queued message stops the ticks and the ten-second
     * refresh from touching a closed dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (animator != null) animator.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    public RewardListener getListener() {
        return listener;
    }

    /**
     * Same rule as getBankInfo: throws until getLayout has stored the binding.
     */
    public ExtractBinding getBinding() {
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.build(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")));
            return null;
        }

    }

    public long getFreezeTime() {
        return freezeTime;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")));
        // The binding must be stored before the root is returned, since initView and initData
        // reach every view through getBinding.
        ExtractBinding binding = ExtractBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")));
        setBinding(binding);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")));
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public Activity getMContext() {
        return context;
    }

    public boolean isVerified() {
        return isVerified;
    }

    /**
     * Throws on null, so bankInfo never goes back to an unset state once assigned.
     */
    public void setBankInfo(BankBean bankInfo) {
        Intrinsics.checkNotNullParameter(bankInfo, KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")));
        this.bankInfo = bankInfo;
    }

    public void setBinding(ExtractBinding binding) {
        Intrinsics.checkNotNullParameter(binding, KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")));
        this.binding = binding;
    }

    /**
     * Takes any value; zero or less makes the next tick take the finished branch.
     */
    public void setFreezeTime(long freezeTime) {
        this.freezeTime = freezeTime;
    }

    @Override
    public void initView() {
        // Loads the holder's bank data and freeze time, reads the verified flag, wires the close
        // button and builds the animator before deciding whether to ask the server.
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")), null);
        setBankInfo(BankInfoHolder.INSTANCE.getBankBean());
        freezeTime = BankInfoHolder.INSTANCE.getFreezeTime();
        isVerified = SPUtils.decodeBoolean(KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")), false);

        getBinding().closeButton.setOnClickListener(this::dismissOnClick);
        animator = ObjectAnimator.ofFloat(getBinding().redeemImage, KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")), 0, 60f, 0f);
        // One cycle takes 3000 ms; INFINITE with RESTART replays the 0, 60, 0 path from the start
        // on each pass.
        if (animator != null) animator.setDuration(3000L);
        //设置为无限循环
        if (animator != null) animator.setRepeatCount(ValueAnimator.INFINITE);
        //设置为重复模式
        if (animator != null) animator.setRepeatMode(ValueAnimator.RESTART);

        // A freeze of ten seconds or more is refreshed by the tick at ten, and stored coins
        // already allow extraction, so either case skips the request here.
        if (freezeTime >= 10L || getBankInfo().getStoragePoolGoldCoinTotal() > 0) {
            return;
        }
        // The progress spinner is shown only when the countdown is already over, because the
        // refreshed data then decides the button state.
        if (freezeTime <= 0) {
            MProgressDialog.showProgress(context);
        }
        MainFun.getInstance().freezePoolInfo(lifecycleOwner, 1, new OnHttpListener<HttpData<FreezeInfoBean>>() {
            @Override
            public void onSucceed(HttpData<FreezeInfoBean> data) {
                setBankInfo(BankInfoHolder.INSTANCE.getBankBean());
                setFreezeTime(BankInfoHolder.INSTANCE.getFreezeTime());
                MProgressDialog.dismissProgress();
                // If the refreshed time is still zero or less, one tick is queued. That tick takes
                // freezeTime from 0 to -1 and so runs the finished branch, which enables or
                // disables the button.
                if (getFreezeTime() <= 0) {
                    onCountdownFinished(ExtractDialog.this);
                }
            }

            @Override
            public void onFail(@NonNull Exception e) {
                Intrinsics.checkNotNullParameter(e, KeyBuilder.build(
                        Decoder.decode("", ""),
                        Decoder.decode("", "")));
                // On failure only the spinner is hidden; nothing is retried.
                MProgressDialog.dismissProgress();
            }

            @Override
            public void onEnd(Call call, boolean cache) {
                HttpListenerDefaults.onEnd(this, call, cache);
            }

            @Override
            public void onStart(Call call, boolean cache) {
                HttpListenerDefaults.onStart(this, call, cache);
            }

            @Override
            public void onSucceed(Call call, HttpData<FreezeInfoBean> result, boolean cache) {
                HttpListenerDefaults.onSucceed(this, call, result, cache);
            }
        });
    }

    /**
     * The button and the redeem image both start the same extraction.
     */
    private void onExtractClick(View view) {
        extractStorage();
    }

    private void onRedeemClick(View view) {
        extractStorage();
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    /**
     * Queues a single tick for the given dialog.
     */
    private void onCountdownFinished(ExtractDialog extractDialog) {
        extractDialog.scheduleTick();
    }

    /**
     * Each call queues one more message, and each message lowers freezeTime once, so every caller
     * adds its own tick.
     */
    public void scheduleTick() {
        // 一秒后发送倒计时消息
        handler.sendEmptyMessageDelayed(1, 1 * 1000L);
    }

    /**
     * Reports the event, shows the spinner and asks the server to extract the storage pool; the
     * reply decides how the reward is delivered.
     */
    public void extractStorage() {
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(
                Decoder.decode("", ""),
                Decoder.decode("", "")), null);
        MProgressDialog.showProgress(context);

        MainFun.getInstance().storagePoolExtract(lifecycleOwner, new OnHttpListener<HttpData<StorageExtractBean>>() {
            // Used as the tip dialog's callback: it passes the absolute rewards to the listener
            // and then closes this dialog.
            private void rewardAndDismiss(ExtractDialog extractDialog, StorageExtractBean data) {
                Intrinsics.checkNotNullParameter(extractDialog, KeyBuilder.build(
                        Decoder.decode("", ""),
                        Decoder.decode("", "")));
                RewardListener rewardListener = extractDialog.getListener();
                Intrinsics.checkNotNull(rewardListener);
                rewardListener.onReward(Math.abs(data.getStoragePoolReward()), Math.abs(data.getStoragePoolGoldCoinReward()));
                extractDialog.dismiss();
            }

            @Override
            public void onSucceed(HttpData<StorageExtractBean> data) {
                IExceptionListener exceptionListener = EasyConfig.getInstance().getExceptionListener();
                String str_Tag = KeyBuilder.build(
                        Decoder.decode("", ""),
                        Decoder.decode("", ""));
                exceptionListener.report(str_Tag, null);
                MProgressDialog.dismissProgress();
                // Without a listener, the reply only hides the spinner and the dialog stays open.
                if (getListener() != null) {
                    StorageExtractBean data2 = data != null ? data.getData() : null;
                    if (data2 != null) {
                        KeyBuilder.build(
                                Decoder.decode("", ""),
                                Decoder.decode("", ""));
                        KeyBuilder.build(
                                Decoder.decode("", ""),
                                Decoder.decode("", ""));
                        Math.abs(data2.getStoragePoolReward());
                        Math.abs(data2.getStoragePoolGoldCoinReward());
                        // A positive check reward is shown first in an HtmlTipDialog with the
                        // formatted amount, and the reward goes to the listener from its callback.
                        // Otherwise the reward is passed on at once.
                        if (data2.getStoragePoolCheckReward() > 0) {
                            new HtmlTipDialog(getMContext(), MainFun.getInstance().getMoneyByFormat(data2.getStoragePoolCheckReward(), false), () -> rewardAndDismiss(ExtractDialog.this, data2)).show();
                        } else {
                            RewardListener rewardListener = getListener();
                            Intrinsics.checkNotNull(rewardListener);
                            rewardListener.onReward(Math.abs(data2.getStoragePoolReward()), Math.abs(data2.getStoragePoolGoldCoinReward()));
                            dismiss();
                        }

                    }
                    // Whenever a listener is set, this dialog is closed right after the reply,
                    // including when the tip dialog was shown and the reward is still waiting on
                    // its callback.
                    dismiss();
                }

            }

            @Override
            public void onFail(@NonNull Exception e) {
                // The dialog stays open after the failure toast, so the user can tap again.
                MProgressDialog.dismissProgress();
                Toast.makeText(getMContext(), getMContext().getResources().getString(R.string.extract_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEnd(Call call, boolean cache) {
                HttpListenerDefaults.onEnd(this, call, cache);
            }

            @Override
            public void onStart(Call call, boolean cache) {
                HttpListenerDefaults.onStart(this, call, cache);
            }

            @Override
            public void onSucceed(Call call, HttpData<StorageExtractBean> result, boolean cache) {
                HttpListenerDefaults.onSucceed(this, call, result, cache);
            }
        });
    }
}
