/*
 * Coordinates rewarded, interstitial and banner ads for the game. It starts ad setup once user
 * data has loaded, gates and shows ads, and sends each finished ad to the server through
 * RewardTask. It then turns the server's answer into rewards: either reported at once to the game
 * listener from CoinManager, or collected in an open reward dialog and reported when that dialog
 * closes. Every member is static, so the class holds one shared state: the Activity and
 * LifecycleOwner set by init, the latest server responses, the pending reward sums, the open
 * dialogs and a few handshake flags. init must run first, because nearly every method reads
 * activity or lifecycleOwner, and onResume is the hook that drains deferred work such as the
 * balance update, an inform message and a pending Intent.
 */
package app.ads.reward;

import core.AdResultListener;
import core.AdSessionHelper;
import core.ConfigManager;
import core.EventTracker;
import core.IbuInitializer;
import core.ResultCallback;
import util.TextUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.hjq.bean.RewardBean;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.bean.FreezeAddBean;
import com.hjq.http.bean.FreezeInfoBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnWithdrawItemListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.FirebaseInAppNotification;
import com.hjq.model.OrderManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.dialog.NewbieDialog;
import com.hjq.ui.dialog.RewardBoxDialog;
import com.hjq.ui.listener.OnDialogListener;
import com.hjq.ui.listener.OnDownListener;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.SysUtils;
import com.hjq.util.ThreadPoolUtil;
import com.hjq.util.TransferUtil;
import com.ixdazo.app.ads.adsmodule.ads.BannerAdContainerView;
import com.ixdazo.app.ads.adsmodule.ads.AdManager;
import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.OnGameListener;
import com.ixdazo.app.coin.manager.R$string;
import com.ixdazo.app.coin.manager.bean.WithdrawAdsBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppManager;
import app.dialog2.ExtractDialog;

import codec.Decoder;

import utils.AppConfig;
import utils.MainThread;
import utils.Prefs;
import utils.StringUtils;

import ads.AdSdk;

import bank.CoinBank;

import callback.AdShowCallback;

import session.AdSessionManager;

import listener.ListenerType;

import reporting.EventReporter;

import tracking.Tracker;

/**
 * A static holder with no instances: each field below is shared by every caller and every
 * callback, so a write from one flow is seen by all the others.
 */
public class RewardManager {
    public static String channelName;
    /**
     * Progress of the last RewardTask: run sets 1, a server success sets 2 and a failure sets 3.
     * It is read through getAdState.
     */
    public static int adState;
    public static Activity activity;
    public static LifecycleOwner lifecycleOwner;
    public static BannerAdContainerView bannerContainer;
    /**
     * Outcome of the last reward request, written by RewardTask's handlers just before they call
     * handleRewardResult, which branches on it.
     */
    public static boolean rewardSuccess;
    /**
     * handleRewardResult does nothing past dismissing the progress dialog unless this is true.
     */
    public static boolean rewardRequested;
    /**
     * Latest normal award and freeze-pool responses; handleRewardResult reads the amounts from
     * whichever one its flag selects.
     */
    public static HttpData<AwardBean> awardData;
    public static HttpData<FreezeAddBean> freezeData;
    public static ResultCallback<Intent> intentCallback;
    public static long taskStartTime;
    /**
     * eCPM parsed from the last successful reward bean. It is 0 when the text is empty or not a
     * number, and it is passed on to reportReward.
     */
    public static double ecpm;
    /**
     * Counts settled rewards in a row that paid no gold coin; onRewardSettled shows an
     * interstitial once it reaches the configured frequency.
     */
    public static int interstitialCounter;
    /**
     * Gate for showAd: true lets one call through, which flips it to false until the 2000 ms reset
     * posted by showAd runs or hideProgressAndEnable reopens it.
     */
    public static boolean adReady = true;
    public static String adPosition;
    public static long rewardTime;
    /**
     * Makes checkNotifications a one-time check for the life of the process; nothing here sets it
     * back to false.
     */
    public static boolean notificationChecked = false;
    /**
     * Sums collected while a reward or newbie dialog is open. The two bonus fields hold
     * freeze-pool amounts and the other two hold normal awards. onRewardSettled reports them and
     * then zeroes all four.
     */
    public static double pendingCurrency;
    public static double pendingGoldCoin;
    public static double pendingBonus;
    public static double pendingBonusCoin;
    /**
     * Newbie withdrawal cash, set by the withdraw-item callback and shown by
     * updateWithdrawBalance. onTxCompleted clears it to empty so the tip stops showing.
     */
    public static String tipText;
    /**
     * Set by onResume while the withdraw items have not loaded yet, so the withdraw-item callback
     * knows it must do the balance update and refresh itself.
     */
    public static boolean awaitingUser;
    /**
     * Set once the withdraw items have loaded; from then on onResume updates the balance directly
     * instead of deferring it.
     */
    public static boolean newbieFlag;
    /**
     * Intent waiting for handleIntentExtras, which runs on each onResume and clears it once it has
     * been handed to intentCallback.
     */
    public static Intent pendingIntent;
    /**
     * The currently open dialogs, or null; their dismiss listeners set them back to null.
     * addPendingReward and handleRewardResult check isShowing before touching them.
     */
    public static NewbieDialog newbieDialog;
    public static RewardBoxDialog rewardBoxDialog;
    public static RewardTask rewardTask;
    public static RewardBean rewardBean = new RewardBean();
    /**
     * Handshake between onInformMessage and onResume so that an inform message reaches the
     * listener only after a resume. State 0 means neither has happened, 1 means a message is
     * waiting, 2 means a resume happened with no message yet, and 3 means delivered.
     */
    public static String informMessage;
    public static int informState;
    /**
     * Cleared when loading user data fails with anything other than a ResultException;
     * retryUserLoad reloads only in that case.
     */
    public static boolean userLoaded = true;
    /**
     * For IBU users, notifyLogin calls loginCallback only when this is true; enableLoginCallback
     * sets it and notifies at once.
     */
    public static boolean loginPending;

    /**
     * With checkAd true, it notifies login and starts ad SDK setup. IBU users get the control-ads
     * setup, which loads all placements and shows the splash ad once ready; other users get
     * initAds followed only by a load. With checkAd false it goes straight to onNonIbuLogin. In
     * both cases IBU users then log country and time-zone events and fetch the base withdraw item,
     * whose callback drives the first balance update.
     */
    public static void startRewardFlow(boolean checkAd) {
        boolean isLogin = checkAd;
        AdSessionHelper.init();
        if (isLogin) {
            notifyLogin();
            if (MainFun.getInstance().isIBU()) {
                IbuInitializer.init(activity, lifecycleOwner);
                // The uid is turned into text and parsed as an int, so it must be a decimal number
                // within int range, or parseInt throws NumberFormatException.
                AdSdk.setMode(Integer.parseInt("" + MainFun.getInstance().getUid()));
                CoinManager.getInstance().initControlAds(new ListenerType() {
                    @Override
                    public void onInitialized() {
                        super.onInitialized();
                        MainThread.run(new Runnable() {
                            @Override
                            public void run() {
                                // Loads use the topmost Activity at the moment the runnable runs,
                                // not the stored activity field.
                                AdManager.getInstance().loadAll(ActivityUtils.getTopActivity());
                                CoinManager.getInstance().showSplashAd();
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                }, lifecycleOwner);
            } else {
                loginPending = true;
                CoinManager.getInstance().initAds(new ListenerType() {
                    @Override
                    public void onInitialized() {
                        super.onInitialized();
                        MainThread.run(new Runnable() {
                            @Override
                            public void run() {
                                AdManager.getInstance().loadAll(ActivityUtils.getTopActivity());
                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                });
            }
        } else {
            onNonIbuLogin();
        }
        // Everything below runs only for IBU users, whichever branch ran above.
        if (!MainFun.getInstance().isIBU()) {
            return;
        }
        EventTracker.logEvent(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""))
                + SysUtils.getCountryRegion(activity), null);
        // replaceAll treats its first argument as a regular expression, so the time-zone id is
        // rewritten by pattern before it becomes part of the event name.
        String TIME_ZONE = TimeZone.getDefault().getID()
                .replaceAll(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")),
                        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")));
        EventTracker.logEvent(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")) + TIME_ZONE, null);
        SysUtils.reportByAmerica(activity);
        // Races with onResume. If onResume ran first, it found newbieFlag false and set
        // awaitingUser, so withdrawSuccess does the deferred balance update and clears the flag.
        // If this callback wins, it sets newbieFlag and the next onResume updates the balance
        // directly.
        WithdrawModel.INSTANCE.getBaseWithdrawItem(lifecycleOwner, false, new OnWithdrawItemListener() {
            @Override
            public void withdrawFail() {
                if (RewardManager.isAwaiting()) {
                    RewardManager.refreshMoney();
                }
            }

            @Override
            public void withdrawSuccess() {
                Commoditys commoditys = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
                // With no first commodity the callback returns before newbieFlag is set, so
                // onResume keeps deferring the balance update.
                if (commoditys == null) return;
                if (commoditys.isNewbie()) {
                    RewardManager.setTipText("" + commoditys.getCash());
                }

                if (RewardManager.isAwaiting()) {
                    RewardManager.updateWithdrawBalance();
                    RewardManager.refreshMoney();
                    RewardManager.setAwaitingUser(false);
                }

                RewardManager.setNewbieFlag(true);

            }
        });
    }

    /**
     * Forwards its argument unchanged. loadUserData calls it with true after both success and
     * failure, so ad setup always follows a load attempt.
     */
    public static void onUserLoaded(boolean isLogin) {
        startRewardFlow(isLogin);
    }

    public static boolean isAwaiting() {
        return awaitingUser;
    }

    /**
     * Computes how far the user is from the first withdrawal commodity and pushes it to the game
     * listener as remaining amount, target amount and a progress rate. It then updates the channel
     * logo, the newbie tip and, at most once, the newbie dialog. It does nothing when there is no
     * first commodity.
     */
    public static void updateWithdrawBalance() {
        Commoditys commoditys = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        if (commoditys == null) return;

        // Progress toward the coin threshold: 300 coins against a minimum of 1000 gives 0.3. With
        // a minimum of 0 and positive coins the result is Infinity, which counts as reached below.
        double scale = RewardManager.getTotalCoin2() / commoditys.getMinGoldCoin();
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        RewardManager.getTotalCoin2();
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        commoditys.getMinGoldCoin();
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        // getMoneyByFormat with true must return plain digits that parseDouble can read, or this
        // throws NumberFormatException.
        double balanceValue = Double.parseDouble(MainFun.getInstance().getMoneyByFormat(MainFun.getInstance().getTotalCash(), true));
        double awardValue = commoditys.getMinCash();
        // Remaining cash in the user's currency: a minimum of 5 and a balance of 1.2 leaves 3.8.
        double balanceUsd = awardValue - balanceValue;
        boolean sameCurrency = MainFun.getInstance().getCurrencyCode().equals(commoditys.getCurrencyCode());
        double exchangeRate = 1.0;

        // When the currencies differ, the coin progress is used instead of the cash subtraction:
        // scale 0.3 and a minimum of 5 give (1 - 0.3) * 5 = 3.5. At a scale of 1 or more, the
        // subtraction result stays.
        if (!sameCurrency && scale < 1.0) {
            balanceUsd = (1.0 - scale) * awardValue;
        }

        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        MainFun.getInstance().getCurrencyCode();
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        commoditys.getCurrencyCode();
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        String cashWithdrawBalance = MainFun.getInstance().getMoneyByFormat(balanceUsd, false);

        // A positive remainder is reformatted with a pattern that gets one extra piece per digit
        // from getNumberOfDigits, so its decimals follow the currency. Zero or a negative
        // remainder keeps the getMoneyByFormat text.
        if (balanceUsd > 0) {
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance();
            int digits = MainFun.getInstance().getNumberOfDigits();
            StringBuilder pattern = new StringBuilder(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")));
            for (int i = 0; i < digits; i++) {
                pattern.append(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")));
            }
            df.applyPattern(pattern.toString());
            cashWithdrawBalance = df.format(balanceUsd);
        }

        // The rate stays 1.0 once the coin threshold is reached. Below it, the scale is formatted
        // with an explicitly built Locale and read back with parseDouble, which rounds it to that
        // pattern and requires the formatted text to be parseable.
        if (!(scale >= 1.0)) {
            DecimalFormat rateFormat = (DecimalFormat) NumberFormat.getNumberInstance(
                    new Locale(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")),
                            TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""))));
            rateFormat.applyPattern(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")));
            exchangeRate = Double.parseDouble(rateFormat.format(scale));
        }

        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        // Both amounts carry the commodity's currency code as a prefix; the target is the
        // commodity's minimum cash.
        CoinManager.getInstance().getOnGameListener()
                .updateBalance(commoditys.getCurrencyCode() + cashWithdrawBalance,
                        commoditys.getCurrencyCode() + MainFun.getInstance().getMoneyByFormat(awardValue, false), exchangeRate);
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        commoditys.getChannelName();
        // Stored so that getChannelName gives the same channel to the icon download and to the
        // colour lookup below.
        channelName = commoditys.getChannelName();

        // The icon download starts only while the stored activity is alive. Its callback passes
        // both paths, plus the channel colour with a fixed prefix, to changeLogo.
        if (ActivityUtils.isActivityAlive(activity)) {
            WithdrawModel.INSTANCE.downChannelIcon(activity, RewardManager.getChannelName(), new OnDownListener() {
                @Override
                public void complete(String iconPath, String colorPath) {
                    TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                    TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                    TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));

                    WithdrawModel withdrawModel = WithdrawModel.INSTANCE;
                    withdrawModel.getChannelColor(getChannelName());
                    CoinManager.getInstance().getOnGameListener().changeLogo(colorPath, iconPath,
                            TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""))
                                    + withdrawModel.getChannelColor(getChannelName()));

                }
            });


        }

        // Shown only when a newbie commodity set a tip and onTxCompleted has not since cleared it
        // to empty.
        if (tipText != null) {
            if (!tipText.equals("")) {
                CoinManager.getInstance().getOnGameListener().showTXTip(tipText);
            }

        }

        // The newbie dialog appears at most once: the preference flag is written before
        // showNewbieDialog, and only for IBU users whose total cash is zero or less. Until that
        // happens, the tracking events fire on each call.
        if (CoinManager.getInstance().isShowNewbie()) {
            if (!Prefs.getInstance().getBoolean(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), false)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), MainFun.getInstance().isIBU());
                EventTracker.trackEvent(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), params);
                if (MainFun.getInstance().isIBU()) {
                    params = new HashMap<>();
                    params.put(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), MainFun.getInstance().getTotalCash());
                    EventTracker.trackEvent(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), params);
                    if (MainFun.getInstance().getTotalCash() <= 0) {
                        Prefs.getInstance().putBoolean(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), true);
                        showNewbieDialog();
                    }
                }
            }
        }

    }


    /**
     * Loads user details after making sure tracking is set up. Both outcomes continue into
     * onUserLoaded(true), so ad setup runs even after a failure.
     */
    public static void loadUserData() {
        initTracking();
        MainFun.getInstance().getUserData(lifecycleOwner, activity, "", activity.getIntent(), new OnHttpListener<HttpData<UserDetailBean>>() {
            @Override
            public void onSucceed(HttpData<UserDetailBean> result) {
                setUserLoaded(true);
                onUserLoaded(true);
            }

            @Override
            public void onFail(Exception e) {
                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                e.getMessage();
                // A failure whose message matches one fixed text leaves userLoaded as it is. Other
                // failures that are not a ResultException mark the user as not loaded, so
                // retryUserLoad will fetch again.
                if (e.getMessage() != null && e.getMessage().equals(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                    TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                } else {
                    if (!(e instanceof ResultException)) {
                        setUserLoaded(false);
                    }
                }
                onUserLoaded(true);
            }
        });
    }


    /**
     * 判断广告初始化
     */
    public static boolean initAdsIfNeeded() {
        // Returns the enabled state seen before any setup. The first call while the SDK is off
        // therefore returns false, even though it starts the asynchronous setup that loads all
        // placements on success. Setup failures are ignored.
        boolean isEnabled = AdSdk.isEnabled();
        if (!isEnabled) {
            CoinManager.getInstance().initControlAds(new ListenerType() {
                @Override
                public void onInitialized() {
                    super.onInitialized();
                    MainThread.run(new Runnable() {
                        @Override
                        public void run() {
                            AdManager.getInstance().loadAll(ActivityUtils.getTopActivity());
                        }
                    });
                }

                @Override
                public void onFailed(String msg) {
                }
            }, lifecycleOwner);
        }
        return isEnabled;
    }

    // 按类型检查广告是否就绪，未就绪时重新加载
    public static boolean isAdReady(int type) {
        // Type 0 checks the second placement, 1 the first, and 2 whether the ad session holds any
        // loaded ad; any other type is never ready. A miss posts a reload of all placements and
        // returns false. With the SDK disabled it returns false without reloading.
        if (AdSdk.isEnabled()) {
            boolean ready;
            if (type == 0) {
                ready = AdManager.getInstance().isSecondPlacementLoaded();
            } else if (type == 1) {
                ready = AdManager.getInstance().isFirstPlacementLoaded();
            } else {
                ready = type == 2 && AdSessionManager.getInstance().getLoadedCount() > 0;
            }
            if (ready) {
                return true;
            }
            MainThread.run(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().loadAll(activity);
                }
            });
        }
        return false;
    }

    /**
     * Formatted total cash when positive; zero or negative cash gives a fixed text instead of a
     * formatted zero.
     */
    public static String getCashText() {
        double total = MainFun.getInstance().getTotalCash();
        String cash;
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        if (total > 0) {
            cash = MainFun.getInstance().getMoneyByFormat(total, true);
        } else {
            cash = TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        }
        return cash;
    }

    public static String getEmptyText() {
        return TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
    }

    /**
     * IBU users only. On success the listener gets the coin count and cash value read from
     * CoinBank, not from the response; failures are ignored.
     */
    public static void queryFreezePool() {
        if (MainFun.getInstance().isIBU()) {
            MainFun.getInstance().freezePoolInfo(lifecycleOwner,
                    1, new OnHttpListener<HttpData<FreezeInfoBean>>() {
                        @Override
                        public void onSucceed(HttpData<FreezeInfoBean> result) {
                            CoinManager.getInstance().getOnGameListener().coinBankData(CoinBank.INSTANCE.getCoinCount(), CoinBank.INSTANCE.getCashValue());

                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        }

    }

    /**
     * Runs at most once per process and only while the stored activity is alive; the flag turns
     * true when the posted UI runnable runs. A message from the notification check is shown
     * through StringCallTask on the UI thread, and the second callback runs the update check.
     */
    public static void checkNotifications() {
        if (ActivityUtils.isActivityAlive(activity)) {
            if (notificationChecked) return;
            activity.runOnUiThread(() -> {
                notificationChecked = true;
                FirebaseInAppNotification.INSTANCE.checkNotification(activity, message -> {
                    ThreadPoolUtil.runOnUiThread(new StringCallTask(message));
                    return null;
                }, () -> {
                    MainFun.getInstance().checkUpdate(activity);
                    return null;
                });
            });
        }
    }

    /**
     * 调用SDK广告显示
     */
    public static void showAdByType(int type) {
        // Type 0 shows the rewarded placement; every other value shows the interstitial placement.
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        AdManager.getInstance().showByPlacement(activity, null,
                type == 0 ? AppManager.getInstance().getRewardSid() : AppManager.getInstance().getInterstitialSid());
    }

    /**
     * Sets up Tracker once. With a null activity it does nothing, and a later call will try again.
     * The reporter forwards every tracker event to EventTracker.logEvent and drops plain messages.
     */
    public static void initTracking() {
        if (!Tracker.isInitialized()) {
            if (activity != null) {
                Tracker.init(activity.getApplication(),
                        new Tracker.Config
                                .Builder()
                                .setLogEnabled(CoinManager.getInstance().getPrintLog())
                                .setAppName(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")))
                                .setChannel(AppConfig.getValue(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""))))
                                .setReporter(new EventReporter() {
                                    @Override
                                    public void onEvent(String eventName, Bundle params) {
                                        EventTracker.logEvent(eventName, params);
                                    }

                                    @Override
                                    public void onMessage(String message) {
                                    }
                                })
                                .build()
                );
            }
        }
    }

    /**
     * Marks the user as loaded and reruns the flow with checkAd false, which skips login and SDK
     * setup and goes to onNonIbuLogin. IBU users still get the events and the withdraw fetch at
     * the end of that flow.
     */
    public static void resetAndStart() {
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        userLoaded = true;
        startRewardFlow(false);
    }

    public static int getAdState() {
        return RewardManager.adState;
    }

    /**
     * Reloads only after loadUserData recorded a failure that cleared userLoaded.
     */
    public static void retryUserLoad() {
        if (!userLoaded) {
            loadUserData();
        }
    }

    public static void showRewardVideo() {
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        AdManager.getInstance().showByPlacement(activity, null, AppManager.getInstance().getRewardSid());
    }

    /**
     * Records the ad position, then passes a null position to showAd; TEST becomes showAd's
     * isNewbie argument.
     */
    public static void showRewardAdWithPlacement(boolean TEST, String type, boolean flag) {
        adPosition = type;
        showAd(TEST, null, flag, null);
    }

    /**
     * Tells the listener the monetary unit, then shows the interstitial placement.
     */
    public static void onNonIbuLogin() {
        CoinManager.getInstance().getOnGameListener().changeIbuCallback(
                TransferUtil.getMonetaryUnit());
        showInterstitialFlow();
    }

    /**
     * 插页广告流程
     */
    public static void showInterstitialFlow() {
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        EventTracker.trackEvent(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), null);
        AdManager.getInstance().showByPlacement(activity, null, AppManager.getInstance().getInterstitialSid());
    }

    /**
     * Lets one ad request through per window: the first call flips adReady to false and starts the
     * page-view limit check, and later calls are dropped. Every call posts its own reset. For
     * example, a call at 0 ms goes through, a call at 1000 ms is dropped, and the gate reopens at
     * 2000 ms from the first call's reset.
     */
    public static void showAd(boolean isNewbie, String position, boolean forceShowDialog, AdResultListener listener) {
        if (adReady) {
            adReady = false;
            AdSessionHelper.checkPvLimit(
                    new PvLimitResultCallback(
                            listener, forceShowDialog, isNewbie, position
                    )
            );
        }
        // 定时重置
        ThreadPoolUtil.getMainHandler().postDelayed(() -> adReady = true, 2000);
    }

    /**
     * The interstitial id from the ads config goes to showAd as its position, while adPosition
     * keeps the caller's type.
     */
    public static void showInterstitialWithPlacement(boolean TEST, String type, boolean flag) {
        adPosition = type;
        showAd(TEST, CoinManager.getInstance().getDataBean().getAdsConfig().getInterstitialSid(), flag, null);
    }

    /**
     * If onResume already ran (state 2), the message goes out now. Otherwise it is kept with state
     * 1 for the next onResume. After a delivery (state 3), a new message arriving before the next
     * resume sets state 1 again.
     */
    public static void onInformMessage(String msg) {
        informMessage = msg;
        if (informState == 2) {
            CoinManager.getInstance().getOnGameListener().notifyInform(informMessage);
            informState = 3;
        }else {
            informState = 1;
        }
    }

    /**
     * Logs an event, then asks AdManager for a banner with the same 50 that addBannerAd passes.
     */
    public static void showBannerAd() {
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        EventTracker.trackEvent(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), null);
        AdManager.getInstance().showBanner(activity, 50);
    }

    /**
     * Builds a new banner container inside the given view and keeps it in bannerContainer so
     * hideBanner can destroy it. Each call replaces that reference, so only the latest container
     * is held.
     */
    public static void addBannerAd(ViewGroup containerView, Activity activity) {
        BannerAdContainerView rewardBanner = new BannerAdContainerView(activity);
        bannerContainer = rewardBanner;
        containerView.addView(rewardBanner);
        bannerContainer.show(activity, 50, null);
    }

    public static void addBanner(ViewGroup adBannerContainer, Activity activity) {
        addBannerAd(adBannerContainer, activity);
    }

    /**
     * Does nothing when no banner was ever added.
     */
    public static void hideBanner() {
        if (bannerContainer != null) {
            bannerContainer.destroy();
        }

    }

    /**
     * Adds one ad's reward to the bonus sums when isBonus is true and to the normal sums
     * otherwise. It then shows this increment, not the totals, in the open reward box, or in the
     * newbie dialog when the box is not showing.
     */
    public static void addPendingReward(boolean isBonus, double coin, double goldCoin) {
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        if (isBonus) {
            pendingBonus += coin;
            pendingBonusCoin += goldCoin;
        } else {
            pendingCurrency += coin;
            pendingGoldCoin += goldCoin;
        }

        if (rewardBoxDialog != null && rewardBoxDialog.isShowing()) {
            rewardBoxDialog.setReward(goldCoin, coin, isBonus);
        } else {
            if (newbieDialog != null && newbieDialog.isShowing()) {
                newbieDialog.setReward(goldCoin, coin);
            }
        }
    }

    /**
     * Closes out a reward session: removes the banner, reports the pending normal currency and
     * gold coin with the current cash text, hands any bonus coin to the coin bank, updates the
     * interstitial counter, then zeroes all pending sums. Currency is formatted only when
     * positive; otherwise its plain double text, such as 0.0, is sent.
     */
    public static void onRewardSettled() {
        hideBanner();
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        String reward = pendingCurrency + "";
        String goldCoin = pendingGoldCoin + "";
        if (pendingCurrency > 0) {
            reward = MainFun.getInstance().getMoneyByFormat(pendingCurrency, true);
        }
        MProgressDialog.dismissProgress();
        CoinManager.getInstance().getOnGameListener().onReward(reward, getCashText(), goldCoin);
        if (pendingBonusCoin > 0) {
            // The bonus coin is truncated to int: 12.9 becomes 12.
            CoinManager.getInstance().getOnGameListener().extractCoinBank((int) pendingBonusCoin, CoinBank.INSTANCE.getCashValue());
            CoinManager.getInstance().getOnGameListener().coinBankData(CoinBank.INSTANCE.getCoinCount(), CoinBank.INSTANCE.getCashValue());

        }
        // With a frequency of 3, three settlements without gold coin bring the counter to 3 and
        // show an interstitial. If that placement is not loaded, the counter stays at 3 or more,
        // so the next coinless settlement tries again.
        if (pendingGoldCoin > 0) {
            interstitialCounter = 0;
        } else {
            interstitialCounter++;
            // 连续多次没有金币奖励时插播插页广告
            if (interstitialCounter >= ConfigManager.INSTANCE.getInterstitialFrequency()) {
                if (AdManager.getInstance().isFirstPlacementLoaded()) {
                    interstitialCounter = 0;
                    adPosition = TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                    showAd(false, CoinManager.getInstance().getDataBean().getAdsConfig().getInterstitialSid(), false, new AdResultListener() {
                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void onShown() {
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        }
        // Zeroed last, after every report above has read them.
        pendingCurrency = 0;
        pendingGoldCoin = 0;
        pendingBonus = 0;
        pendingBonusCoin = 0;
    }

    public static void hideAdLoading() {
        AdManager.setShowing(false);
    }

    /**
     * Clears the normal pending sums, even when it then returns because the newbie dialog is open;
     * bonus sums are not cleared here. The dialog is built on the UI thread over the topmost
     * Activity, and dismissing it clears the reference before settling. Types 0, 2, 3 and 6 set a
     * position and add a banner. Type 4 shows no banner, and type 5 shows the surprise view
     * without a banner. Any other type adds a banner without changing adPosition.
     */
    public static void showRewardBoxDialog(int type) {
        pendingCurrency = 0;
        pendingGoldCoin = 0;
        if (newbieDialog != null) {
            if (newbieDialog.isShowing()) {
                return;
            }
        }
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (!ActivityUtils.isActivityAlive(topActivity)) return;
                rewardBoxDialog = (new RewardBoxDialog(
                        topActivity, lifecycleOwner, new OnDialogListener() {
                    @Override
                    public void onAdsCancel() {
                        hideAdLoading();
                    }

                    @Override
                    public void onClickReward() {
                        // Clicking reward asks for a rewarded ad with the current position; true
                        // goes in both as isNewbie and as forceShowDialog.
                        RewardManager.showRewardAdWithPlacement(true, RewardManager.adPosition, true);
                    }

                    @Override
                    public void onDialogDismiss(boolean isHaveVideo) {
                        rewardBoxDialog = null;
                        onRewardSettled();

                    }
                }));
                rewardBoxDialog.show();
                CoinManager.getInstance().getOnGameListener().onShowMask();
                switch (type) {
                    case 0:
                        adPosition = TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                        addBanner(rewardBoxDialog.getAdBannerContainer(), topActivity);
                        break;
                    case 2:
                        adPosition = TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                        addBanner(rewardBoxDialog.getAdBannerContainer(), topActivity);
                        break;
                    case 3:
                        adPosition = TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                        addBanner(rewardBoxDialog.getAdBannerContainer(), topActivity);
                        break;
                    case 4:
                        break;
                    case 5:
                        rewardBoxDialog.showSuperSurprise();
                        break;
                    case 6:
                        adPosition = TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                        addBanner(rewardBoxDialog.getAdBannerContainer(), topActivity);
                        break;
                    default:
                        addBanner(rewardBoxDialog.getAdBannerContainer(), topActivity);
                        break;
                }
            }
        });
    }

    /**
     * Turns the outcome of the last server request into rewards. flag true reads freezeData and
     * the bonus sums; false reads awardData and the normal sums. In dialog mode
     * (getUseRewardDialog above 0), a coin reward is added to the open dialog, while any other
     * reward is added to the sums and settled at once. Without dialogs, the reward goes straight
     * to reportReward. Nothing is paid unless rewardRequested is true and the matching response is
     * present.
     */
    public static void handleRewardResult(boolean flag, boolean isReward) {
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        MProgressDialog.dismissProgress();

        if (rewardSuccess) {
            if (flag) {
                if (rewardRequested) {
                    if (freezeData != null) {
                        // 使用奖励对话框
                        if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                            if (isReward) {
                                // 累加奖励
                                addPendingReward(true,
                                        freezeData.getData().getFreezePoolReward(),
                                        freezeData.getData().getFreezePoolGoldCoinReward());
                            } else {
                                pendingBonus += freezeData.getData().getFreezePoolReward();
                                pendingBonusCoin += freezeData.getData().getFreezePoolGoldCoinReward();
                                onRewardSettled();
                            }

                        } else {
                            // reportReward receives the gold-coin amount as its cash argument and
                            // the currency amount as its coin argument; the normal award branch
                            // below passes them the same way.
                            reportReward(true, freezeData.getData().getFreezePoolGoldCoinReward()
                                    , freezeData.getData().getFreezePoolReward(), ecpm);
                        }
                    }
                }
            } else {
                if (rewardRequested) {
                    if (awardData != null) {
                        if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                            if (isReward) {
                                // 累加奖励
                                addPendingReward(false,
                                        awardData.getData().getCurrencyReward(),
                                        awardData.getData().getGoldCoinAward());

                            } else {
                                pendingCurrency += awardData.getData().getCurrencyReward();
                                pendingGoldCoin += awardData.getData().getGoldCoinAward();
                                onRewardSettled();
                            }
                        } else {
                            reportReward(false, awardData.getData().getGoldCoinAward(),
                                    awardData.getData().getCurrencyReward(), ecpm);
                        }
                    }

                }
            }
        } else {

            // On failure the open newbie dialog is told first. Otherwise, in dialog mode, a coin
            // reward tells the reward box, while a non-coin reward settles the pending sums and
            // always shows the toast. Without dialogs, reportReward gets -1 and 0, which stay
            // unformatted, so the listener sees -1.0, 0.0 and an eCPM of -2.0.
            if (rewardRequested) {
                if (newbieDialog != null && newbieDialog.isShowing()) {
                    // 广告播放失败
                    newbieDialog.adsPlayFail();
                } else {
                    if (isReward) {
                        if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                            reportReward(false, -1, 0, -2);
                            showToast(R$string.primaryStringResId);
                        } else {
                            if (rewardBoxDialog != null && rewardBoxDialog.isShowing()) {
                                rewardBoxDialog.adsPlayFail();
                            }

                        }


                    } else {
                        if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                            reportReward(false, -1, 0, -2);

                        } else {
                            onRewardSettled();

                        }
                        showToast(R$string.primaryStringResId);
                    }
                }

            }

        }
    }

    public static RewardBean setRewardBean(RewardBean reward) {
        return rewardBean = reward;
    }

    /**
     * Runnable that finishes one watched ad. It stamps the bean with finish time and duration,
     * then sends it either to the freeze-pool endpoint or to the normal award endpoint. On the
     * main thread it stores the response and calls handleRewardResult. The constructor records its
     * creation time in the shared taskStartTime.
     */
    public static class RewardTask implements Runnable {
        public RewardBean bean;
        public boolean coinReward;

        public RewardTask(RewardBean bean, boolean coinReward) {
            this.bean = bean;
            this.coinReward = coinReward;
            taskStartTime = System.currentTimeMillis();
        }

        /**
         * Static accessors that the anonymous listeners below reach through RewardTask.this.
         */
        public static boolean isCoinReward(RewardTask task) {
            return task.coinReward;

        }

        public static RewardBean getBean(RewardTask task) {
            return task.bean;

        }

        @Override
        public void run() {
            RewardManager.setAdState(1);
            // Duration is finish time minus the bean's start stamp: a ts of 10000 and a finish at
            // 25000 give a vDur of 15000.
            long startTs = this.bean.getTs();
            long finishedTs = System.currentTimeMillis();
            this.bean.setVfTs(String.valueOf(finishedTs));
            this.bean.setvDur(String.valueOf(finishedTs - startTs));

            TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
            TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
            TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
            String json = (new Gson()).toJson(this.bean);
            // The freeze-pool path is taken only when ad type and ad source are both non-null and
            // match fixed texts, ignoring case. All other beans go to the normal award request.
            // Both paths send bean.getJson().
            if (this.bean.getAdType() != null && this.bean.getAdType().equalsIgnoreCase(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""))) && this.bean.getAdSource() != null && this.bean.getAdSource().equalsIgnoreCase(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")))) {

                MainFun.getInstance().freezePoolAdd(lifecycleOwner, this.bean.getJson(), new OnHttpListener<HttpData<FreezeAddBean>>() {
                    private void handleSuccess(HttpData<FreezeAddBean> result) {
                        String ecpmStr = RewardManager.RewardTask.getBean(RewardManager.RewardTask.this).getEcpm();
                        double ecpm = 0;
                        // An empty or unparsable eCPM leaves 0; the parse error is only printed.
                        if (!StringUtils.isEmpty(ecpmStr)) {
                            try {
                                ecpm = Double.parseDouble(ecpmStr);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        // The response, eCPM and success flag must be stored before
                        // handleRewardResult runs, because it reads them from the static fields
                        // rather than from arguments.
                        freezeData = result;
                        RewardManager.ecpm = ecpm;
                        rewardSuccess = true;
                        handleRewardResult(true, RewardManager.RewardTask.isCoinReward(RewardManager.RewardTask.this));
                    }

                    private void handleError(Exception e1) {
                        HashMap<String, Object> values = new HashMap<>(2);
                        values.put(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), e1.getClass().getName());
                        values.put(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), e1.getMessage());
                        // The failure is reported with the exception's class name and message
                        // before the shared state is marked as failed.
                        CoinManager.getInstance().ReportSend(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), values);
                        rewardSuccess = false;
                        handleRewardResult(true, RewardManager.RewardTask.isCoinReward(RewardManager.RewardTask.this));
                    }

                    @Override
                    public void onSucceed(HttpData<FreezeAddBean> result) {
                        // adState is set at once on the thread that delivers the callback. The
                        // rest of the handling is posted to the main handler, because it touches
                        // dialogs, toasts and UI listeners, and Android requires that on the main
                        // thread.
                        setAdState(2);
                        ThreadPoolUtil.getMainHandler().post(() -> {
                            handleSuccess(result);
                        });
                    }


                    @Override
                    public void onFail(Exception e) {
                        setAdState(3);
                        ThreadPoolUtil.getMainHandler().post(() -> {
                            handleError(e);
                        });
                    }
                });
            } else {
                MainFun.getInstance().getAward(lifecycleOwner, this.bean.getJson(), new OnHttpListener<HttpData<AwardBean>>() {

                    // 处理成功
                    private void handleSuccess(HttpData<AwardBean> result) {
                        String ecpmStr = RewardManager.RewardTask.getBean(RewardManager.RewardTask.this).getEcpm();
                        double ecpm = 0;
                        if (!StringUtils.isEmpty(ecpmStr)) {
                            try {
                                ecpm = Double.parseDouble(ecpmStr);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        // 更新提现余额
                        updateWithdrawBalance();
                        awardData = result;
                        RewardManager.ecpm = ecpm;
                        rewardSuccess = true;
                        handleRewardResult(false, RewardManager.RewardTask.isCoinReward(RewardManager.RewardTask.this));
                    }

                    private void handleError(Exception e1) {
                        HashMap<String, Object> values = new HashMap<>(2);
                        values.put(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), e1.getClass().getName());
                        values.put(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), e1.getMessage());
                        CoinManager.getInstance().ReportSend(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), values);
                        rewardSuccess = false;
                        handleRewardResult(false, RewardManager.RewardTask.isCoinReward(RewardManager.RewardTask.this));
                    }

                    @Override
                    public void onSucceed(HttpData<AwardBean> result) {
                        setAdState(2);
                        ThreadPoolUtil.getMainHandler().post(() -> {
                            handleSuccess(result);
                        });
                    }


                    @Override
                    public void onFail(Exception e) {
                        RewardManager.setAdState(3);
                        ThreadPoolUtil.getMainHandler().post(() -> {
                            handleError(e);
                        });
                    }
                });

            }
        }
    }

    /**
     * Reopens the showAd gate at once, without waiting for its 2000 ms reset, and hides the
     * listener's progress.
     */
    public static void hideProgressAndEnable() {
        adReady = true;
        CoinManager.getInstance().getOnGameListener().hideProgress();
    }

    /**
     * Posts to the UI thread and uses the stored activity for both the context and the resources.
     */
    public static void showToast(int stringResId) {
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, activity.getResources().getText(stringResId)
                        , Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static String setTipText(String tip) {
        return tipText = tip;
    }

    public static boolean setAwaitingUser(boolean await) {
        return awaitingUser = await;
    }

    public static boolean setNewbieFlag(boolean flag) {
        return newbieFlag = flag;
    }

    public static int setAdState(int state) {
        return adState = state;
    }

    public static NewbieDialog setNewbieDialog(NewbieDialog dialog) {
        return newbieDialog = dialog;
    }

    public static RewardBoxDialog setRewardBoxDialog(RewardBoxDialog newbieDialog) {
        return rewardBoxDialog = newbieDialog;
    }

    /**
     * Entry point that must run first: stores the owner and activity that every other method
     * reads, reports, then starts the user-data load that leads into startRewardFlow.
     */
    public static void init(LifecycleOwner lifecycleOwner, Activity activity) {
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        RewardManager.lifecycleOwner = lifecycleOwner;
        RewardManager.activity = activity;
        SysUtils.reportNoIbuByAmerica(activity);
        loadUserData();
    }

    /**
     * The rewarded id from the ads config becomes showAd's position, while adPosition keeps the
     * caller's type.
     */
    public static void showRewardAdWithSid(boolean force, String type, boolean v2) {
        adPosition = type;
        showAd(force, CoinManager.getInstance().getDataBean().getAdsConfig().getRewardSid(), v2, null);
    }

    /**
     * Decides whether to show an interstitial and always answers through the callback: true only
     * when the ad completes. A limit of 0 or less, a reached count, a skipped turn, an unloaded
     * placement, a failed ad and an ad error all answer false.
     */
    public static void checkInterstitial(AdShowCallback callback) {
        WithdrawAdsBean ads = ConfigManager.getInstance().getWithdrawAdsConfig();
        if (ads.getLimit() > 0) {
            int todayCount = Prefs.getInstance().getInt(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), 0);
            if (todayCount < ads.getLimit()) {
                int showCount = Prefs.getInstance().getInt(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), 0);
                // With an interval of 2, show counts 0, 3 and 6 show the ad and 1, 2, 4 and 5 are
                // skipped; an interval of 0 or less shows it every time.
                boolean isDisplay = ads.getInterval() <= 0 || showCount % (ads.getInterval() + 1) == 0;
                if (isDisplay) {
                    if (AdManager.getInstance().isFirstPlacementLoaded()) {
                        adPosition = TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                        showAd(false, CoinManager.getInstance().getDataBean().getAdsConfig().getInterstitialSid(), false, new AdResultListener() {
                            @Override
                            public void onShown() {
                                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                                // Both counters are written as the values read before the ad plus
                                // one, and only once the ad is shown; onShown does not answer the
                                // callback.
                                Prefs.getInstance().putInt(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), todayCount + 1);

                                Prefs.getInstance().putInt(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), showCount + 1);
                            }

                            @Override
                            public void onFailed() {
                                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                                callback.onResult(false);
                            }

                            @Override
                            public void onCompleted() {
                                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                                callback.onResult(true);
                            }

                            @Override
                            public void onError() {
                                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                                callback.onResult(false);
                            }
                        });


                    } else {
                        // An unloaded placement answers false without advancing the show count, so
                        // the same turn is tried again next time.
                        callback.onResult(false);
                    }


                } else {
                    // A skipped turn still advances the show count, which moves the interval
                    // forward.
                    Prefs.getInstance().putInt(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), showCount + 1);
                    callback.onResult(false);
                }


            } else {
                callback.onResult(false);
            }
        } else {
            callback.onResult(false);
        }
    }

    public static void startWithdraw() {
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        MainFun.getInstance().startWithdraw(activity);
    }

    /**
     * Ad for the newbie dialog: clears the position and passes the interstitial id with
     * forceShowDialog true.
     */
    public static void showNewbieReward(boolean TEST_MODE) {
        adPosition = "";
        showAd(TEST_MODE, CoinManager.getInstance().getDataBean().getAdsConfig().getInterstitialSid(), true, null);
    }

    /**
     * Clears the normal pending sums and opens the newbie dialog on the UI thread over the stored
     * activity, skipping it if that activity is gone. Dismissing logs whether a video was watched,
     * clears the reference and settles the pending rewards.
     */
    public static void showNewbieDialog() {

        pendingCurrency = 0;
        pendingGoldCoin = 0;
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(activity)) return;

                setNewbieDialog(new NewbieDialog(
                        activity, lifecycleOwner, new OnDialogListener() {
                    @Override
                    public void onAdsCancel() {
                        hideAdLoading();
                    }

                    @Override
                    public void onClickReward() {
                        showNewbieReward(true);
                    }

                    @Override
                    public void onDialogDismiss(boolean isHaveVideo) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), isHaveVideo);
                        EventTracker.trackEvent(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), params);
                        setNewbieDialog(null);
                        onRewardSettled();

                    }
                }));
                newbieDialog.show();
                CoinManager.getInstance().getOnGameListener().onShowMask();
            }
        });

    }

    /**
     * Clears the tip so updateWithdrawBalance stops showing it, and passes the result to the
     * listener as text.
     */
    public static void onTxCompleted(boolean isCompleted) {
        tipText = "";
        CoinManager.getInstance().getOnGameListener().haveCompletedTX(String.valueOf(isCompleted));
    }

    public static NewbieDialog getNewbieDialog() {
        return newbieDialog;
    }

    /**
     * Sets loginPending first, so the IBU branch of notifyLogin goes on to call loginCallback.
     */
    public static void enableLoginCallback() {
        loginPending = true;
        notifyLogin();
    }

    /**
     * Non-IBU users always get the login callback. IBU users get it only after loginPending was
     * set, either by enableLoginCallback or by the non-IBU branch of startRewardFlow.
     */
    public static void notifyLogin() {
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        if (MainFun.getInstance().isIBU()) {
            if (loginPending) {
                CoinManager.getInstance().getOnGameListener().loginCallback(
                        TransferUtil.getMonetaryUnit());
            }
        } else {
            CoinManager.getInstance().getOnGameListener().loginCallback(
                    TransferUtil.getMonetaryUnit());
        }
    }

    public static long setRewardTime(long rewardTime) {
        return RewardManager.rewardTime = rewardTime;
    }

    public static RewardTask setRewardTask(RewardTask rewardTask) {
        return RewardManager.rewardTask = rewardTask;
    }

    public static RewardTask getRewardTask() {
        return rewardTask;
    }

    public static RewardBoxDialog getRewardBoxDialog() {
        return rewardBoxDialog;
    }

    /**
     * 奖励回调
     */
    public static void reportReward(boolean type, double cash, double coin, double ecpm) {
        // Reports one reward straight to the listener without dialogs and clears adPosition. Each
        // amount is formatted only when positive, so -1 stays -1.0. With type true, the cash
        // amount also goes to the coin bank, truncated to int, and the bank data is refreshed
        // before onReward.
        MProgressDialog.dismissProgress();
        adPosition = "";
        String cashStr = cash + "";
        if (cash > 0) {
            cashStr = MainFun.getInstance().getMoneyByFormat(cash, true);
        }
        String coinStr = coin + "";
        if (coin > 0) {
            coinStr = MainFun.getInstance().getMoneyByFormat(coin, true);
        }
        if (type) {
            CoinManager.getInstance().getOnGameListener().extractCoinBank((int) cash, CoinBank.INSTANCE.getCashValue());
            CoinManager.getInstance().getOnGameListener().coinBankData(CoinBank.INSTANCE.getCoinCount(), CoinBank.INSTANCE.getCashValue());
            CoinManager.getInstance().getOnGameListener().onReward(true, cashStr, coinStr, ecpm);
        } else {
            CoinManager.getInstance().getOnGameListener().onReward(false, cashStr, coinStr, ecpm);
        }
    }


    public static void showExtractDialog() {
        // Opens the extract dialog on the UI thread, only while the stored activity is alive. Its
        // reward refreshes the coin bank data and reports the frozen cash, formatted when
        // positive, with the coin count as text.
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(activity)) return;

                new ExtractDialog(
                        activity, lifecycleOwner, new ExtractDialog.RewardListener() {
                    @Override
                    public void onReward(double cashFreeze, int coinCount) {
                        String cashStr = String.valueOf(cashFreeze);
                        String coinStr = String.valueOf(coinCount);
                        String coin = cashFreeze > 0 ? MainFun.getInstance().getMoneyByFormat(cashFreeze, true) : cashStr;
                        OnGameListener listener = CoinManager.getInstance().getOnGameListener();
                        listener.coinBankData(CoinBank.INSTANCE.getCoinCount(), CoinBank.INSTANCE.getCashValue());
                        CoinManager.getInstance().getOnGameListener().onReward(coin, getCashText(), coinStr);
                    }


                }).show();
            }
        });
    }

    public static void showRecommendIfNeeded(int count) {
        // Shows the recommendation dialog only when count is exactly 0 and the activity is alive.
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count == 0 && ActivityUtils.isActivityAlive(activity)) {
                    MainFun.getInstance().showRecommendDialog(activity);
                }
            }
        });
    }

    /**
     * Returns the total coin rounded through getMoneyByFormat when positive, by formatting it and
     * parsing it back; zero or negative is returned unchanged. The formatted text must parse as a
     * double.
     */
    public static double getTotalCoin2() {
        double totalCoin = MainFun.getInstance().getTotalCoin();

        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));

        if (totalCoin > 0) {
            totalCoin = Double.parseDouble(MainFun.getInstance().getMoneyByFormat(totalCoin, true));
        }

        return totalCoin;
    }

    public static String getChannelName() {
        return channelName;
    }

    public static void onNullReward2(boolean flag) {
        CoinManager.getInstance().getOnGameListener().onNullReward(flag);
    }

    public static void refreshMoney() {
        CoinManager.getInstance().getOnGameListener().freshMoneyTxt();
    }

    public static boolean setAdReady(boolean adReady) {
        return RewardManager.adReady = adReady;
    }

    /**
     * time is parsed as an int count of milliseconds and must be a decimal number. Nothing happens
     * unless the stored activity is alive.
     */
    public static void vibrate2(String time) {
        if (ActivityUtils.isActivityAlive(activity)) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")));
            vibrator.vibrate(Integer.parseInt(time));
        }
    }

    public static long getRewardTime() {
        return rewardTime;
    }

    public static RewardBean getRewardBean() {
        return rewardBean;
    }

    /**
     * Resume hook. It does or defers the balance update depending on whether the withdraw items
     * have loaded, and delivers a waiting inform message or records that a resume happened. Then,
     * in that order, it handles a pending Intent, runs the one-time notification check and queries
     * the freeze pool.
     */
    public static void onResume() {

        if (newbieFlag) {
            updateWithdrawBalance();
            refreshMoney();
        } else {
            awaitingUser = true;
        }

        // State 1 means a message arrived before this resume. Any other state, including 3 after a
        // delivery, becomes 2, so the next message is sent at once.
        if (informState == 1) {
            CoinManager.getInstance().getOnGameListener().notifyInform(informMessage);
            informState = 3;
        }else {
            informState = 2;
        }

        handleIntentExtras();
        checkNotifications();
        queryFreezePool();
    }

    /**
     * Handles a waiting Intent in one of two forms: plain extras that match a fixed value, or a
     * JSON string extra. Both forms dispatch the same action codes: 3 opens TestActivity, 6 shows
     * reward dialog type 5, 8 shows recommendations, and 1 and 9 show type 4; other codes only
     * pass through. With no waiting Intent it sets up the order manager instead.
     */
    public static void handleIntentExtras() {
        if (pendingIntent != null) {
            if (!StringUtils.isEmpty(pendingIntent.getStringExtra(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")))) &&
                    TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""))
                            .equals(pendingIntent.getStringExtra(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""))))
            ) {
                switch (pendingIntent.getIntExtra(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), -1)) {
                    case 3:
                        // Falls back to the topmost live Activity when none was stored.
                        if (activity == null) {
                            Activity topActivity = ActivityUtils.getTopActivity();
                            if (ActivityUtils.isActivityAlive(topActivity)) {
                                topActivity.startActivity(new Intent(topActivity, TestActivity.class));
                            }
                        } else {
                            activity.startActivity(new Intent(activity, TestActivity.class));

                        }
                        break;
                    case 6:
                        // Without reward dialogs, the listener is asked to show its own dialog
                        // with the same code that showRewardBoxDialog would get.
                        if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                            CoinManager.getInstance().getOnGameListener().notifyShowDialog(5);
                        } else {
                            showRewardBoxDialog(5);

                        }
                        break;
                    case 8:
                        if (activity == null) {
                            Activity topActivity = ActivityUtils.getTopActivity();
                            if (ActivityUtils.isActivityAlive(topActivity)) {
                                MainFun.getInstance().showRecommendDialog(topActivity);
                            }
                        } else {
                            MainFun.getInstance().showRecommendDialog(activity);
                        }
                        break;

                    case 1:
                    case 9:
                        if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                            CoinManager.getInstance().getOnGameListener().notifyShowDialog(4);
                        } else {
                            showRewardBoxDialog(4);

                        }
                        break;

                    default:
                        break;

                }

                // The Intent is handed on and cleared only after its action has run, so one Intent
                // is handled once.
                intentCallback.onResult(pendingIntent);
                pendingIntent = null;
            } else {
                // When the JSON extra is empty, the Intent stays pending and is not handed on, so
                // the next onResume looks at it again.
                if (!StringUtils.isEmpty(pendingIntent.getStringExtra(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""))))) {
                    try {
                        JSONObject jsonObject = new JSONObject(
                                pendingIntent.getStringExtra(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""))));
                        pendingIntent.putExtra(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")),
                                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")));
                        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
                        jsonObject.toString();
                        // optLong and optInt return the given default for a missing or mistyped
                        // key, so a missing value here is written into the Intent as 0.
                        pendingIntent.putExtra(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")),
                                jsonObject.optLong(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), 0L));
                        switch (jsonObject.optInt(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), -1)) {
                            case 3:
                                if (activity == null) {
                                    Activity topActivity = ActivityUtils.getTopActivity();
                                    if (ActivityUtils.isActivityAlive(topActivity)) {
                                        topActivity.startActivity(new Intent(topActivity, TestActivity.class));
                                    }
                                } else {
                                    activity.startActivity(new Intent(activity, TestActivity.class));

                                }
                                break;
                            case 6:
                                if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                                    CoinManager.getInstance().getOnGameListener().notifyShowDialog(5);

                                } else {
                                    showRewardBoxDialog(5);

                                }
                                break;
                            case 8:
                                if (activity == null) {
                                    Activity topActivity = ActivityUtils.getTopActivity();
                                    if (ActivityUtils.isActivityAlive(topActivity)) {
                                        MainFun.getInstance().showRecommendDialog(topActivity);
                                    }
                                } else {
                                    MainFun.getInstance().showRecommendDialog(activity);
                                }
                                break;

                            case 1:
                            case 9:
                                if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                                    CoinManager.getInstance().getOnGameListener().notifyShowDialog(4);

                                } else {
                                    showRewardBoxDialog(4);

                                }
                                break;

                            default:
                                break;
                        }
                        // Here -1 marks absence, so these values are copied into the Intent only
                        // when the JSON carries them.
                        if (jsonObject.optInt(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), -1)
                                != -1) {
                            pendingIntent.putExtra(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")),
                                    jsonObject.optInt(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), 0)
                            );
                        }
                        if (jsonObject.optLong(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), -1L)
                                != -1L) {
                            pendingIntent.putExtra(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")),
                                    jsonObject.optLong(TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")), 0L));
                        }
                        // The whole JSON text is stored back into the Intent before it is handed
                        // on.
                        pendingIntent.putExtra(
                                TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", "")),
                                jsonObject.toString()
                        );
                        intentCallback.onResult(pendingIntent);
                        pendingIntent = null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        intentCallback.onResult(pendingIntent);
                        pendingIntent = null;
                    }

                }


            }
        } else {
            initOrderManager();
        }
    }

    /**
     * Registers the order manager with the stored activity, then fetches the cached order list
     * with a callback that ignores the result.
     */
    public static void initOrderManager() {
        OrderManager.INSTANCE.initActivityLifecycle(activity);


        OrderManager.INSTANCE.getCacheOrderList(lifecycleOwner, true, list -> null);
    }

    /**
     * Starts a withdrawal of the given mode over the stored activity.
     */
    public static void startWithdrawByType(boolean TEST_MODE) {
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.decrypt(Decoder.decode("", ""), Decoder.decode("", ""));
        MainFun.getInstance().startWithdrawByType(activity, TEST_MODE);
    }

    public static boolean setUserLoaded(boolean userLoaded) {
        return RewardManager.userLoaded = userLoaded;
    }
}
