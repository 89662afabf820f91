/*
 * A singleton the app configures through chained setters and then starts with initData. Most
 * settings go straight into EasyConfig; the domains and flags stay in fields here. initData links
 * EasyConfig's report and update callbacks to EventTracker and RewardManager, and it registers a
 * lifecycle watcher. When the first LifecycleOwner activity is created, that watcher loads the
 * remote config into dataBean and firebaseBean and then starts RewardManager on the main thread.
 * The game-facing methods mostly forward to RewardManager, MainFun and AdManager. The ad and
 * offer-wall methods read dataBean and firebaseBean, so they see the defaults until the config has
 * loaded.
 */
package com.ixdazo.app.coin.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.core.util.Consumer;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.bean.ConfigInfo;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.IExceptionListener;
import com.hjq.http.model2.IUpdateListener;
import com.hjq.model.CheckUpdateManager;
import com.hjq.model.OrderManager;
import com.hjq.model.RemoteManager;
import com.hjq.notification.NotificationManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.ui.activity.WebviewActivity;
import com.ixdazo.app.ads.adsmodule.ads.AdManager;
import com.ixdazo.app.ads.adsmodule.ads.AppOpenAdManager;
import com.ixdazo.app.coin.manager.bean.DataBean;
import com.ixdazo.app.coin.manager.bean.FirebaseBean;

import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdConfig;
import app.ads.reward.RewardManager;
import app.core.AppManager;
import app.error.AdError;
import app.listener.AdListener;
import app.offerwall.OfferWall2;
import app.sdk.SdkManager;
import app.settings.InfoType;
import callback.AdCallback;
import core.EventTracker;
import keys.KeyBuilder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import utils.MainThread;
import utils.StringUtils;
import listener.ListenerType;

/**
 * The shell's hub: keeps the settings the app gives it, starts the cash-out, ad and tracking parts,
 * and answers the game's requests (through {@code UnityRequest}).
 */
public final class CoinManager {

    /**
     * One Gson is reused for every parse in loadConfig.
     */
    private static final Gson GSON = new Gson();
    /**
     * The field is volatile so that double-checked locking never hands another thread a partly
     * built instance.
     */
    private static volatile CoinManager instance;

    private OnGameListener onGameListener;
    private boolean printLog;
    private boolean idUpdate;
    private String configDomain = "";
    private String reportDomain = "";
    private String adOfferDomain = "";
    private String adReportDomain = "";
    private int useRewardDialog;
    private boolean showNewbie;
    private boolean showSplashAd;
    /**
     * Both start empty and are replaced as whole objects when a config loads, so a bean fetched
     * through a getter earlier keeps the old values.
     */
    private DataBean dataBean = new DataBean();
    private FirebaseBean firebaseBean = new FirebaseBean();

    /**
     * The lock is taken only while no instance exists; later calls return without synchronising.
     */
    public static CoinManager getInstance() {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }

    // ---- settings, set once by the app ----

    public CoinManager setOnGameListener(OnGameListener onGameListener) {
        this.onGameListener = onGameListener;
        return this;
    }

    public OnGameListener getOnGameListener() {
        return onGameListener;
    }

    public CoinManager setPrintLog(boolean printLog) {
        this.printLog = printLog;
        // The same flag is also passed to the ad SDK as its debug switch in startAds.
        EasyConfig.getInstance().setLogEnabled(printLog);
        return this;
    }

    public boolean getPrintLog() {
        return printLog;
    }

    public CoinManager setIdUpdate(boolean idUpdate) {
        this.idUpdate = idUpdate;
        return this;
    }

    /**
     * The keys and URL live only in EasyConfig; this class keeps no copy.
     */
    public CoinManager setRequestUrl(String requestUrl) {
        EasyConfig.getInstance().setServerUrl(requestUrl);
        return this;
    }

    public CoinManager setPublicKey(String publicKey) {
        EasyConfig.getInstance().setPublicKey(publicKey);
        return this;
    }

    public CoinManager setPublicSplicing(String publicSplicing) {
        EasyConfig.getInstance().setPublicSplicing(publicSplicing);
        return this;
    }

    public CoinManager setPrivateKey(String privateKey) {
        EasyConfig.getInstance().setPrivateKey(privateKey);
        return this;
    }

    /**
     * Used as the URL in loadConfig; a value OkHttp cannot parse as a URL makes the config step go
     * straight on to the next one.
     */
    public CoinManager setConfigDomain(String configDomain) {
        this.configDomain = configDomain;
        return this;
    }

    public CoinManager setReportDomain(String reportDomain) {
        this.reportDomain = reportDomain;
        return this;
    }

    public String getReportDomain() {
        return reportDomain;
    }

    /**
     * Both ad domains are read only by showOfferWall, which hands them to SdkManager.
     */
    public CoinManager setAdOfferDomain(String adOfferDomain) {
        this.adOfferDomain = adOfferDomain;
        return this;
    }

    public CoinManager setAdReportDomain(String adReportDomain) {
        this.adReportDomain = adReportDomain;
        return this;
    }

    /**
     * Only stored here and returned by getUseRewardDialog.
     */
    public CoinManager setUseRewardDialog(int useRewardDialog) {
        this.useRewardDialog = useRewardDialog;
        return this;
    }

    /** 0: the game shows rewards itself; otherwise the shell's reward dialogs show them. */
    public int getUseRewardDialog() {
        return useRewardDialog;
    }

    public CoinManager setGameDialog(boolean gameDialog) {
        EasyConfig.getInstance().setGame(gameDialog);
        return this;
    }

    public CoinManager setShowNewbie(boolean showNewbie) {
        this.showNewbie = showNewbie;
        return this;
    }

    public boolean isShowNewbie() {
        return showNewbie;
    }

    /**
     * Only showSplashAd reads this flag.
     */
    public CoinManager setShowSplashAd(boolean showSplashAd) {
        this.showSplashAd = showSplashAd;
        return this;
    }

    public CoinManager setClickGuide(boolean clickGuide) {
        EasyConfig.getInstance().setClickGuide(clickGuide);
        return this;
    }

    /** Starts the shell; the reward flow starts when the game's activity comes up. */
    public void initData(Application application) {
        // MMKV is initialised before anything else in initData runs.
        MMKV.initialize(application);
        EasyConfig.getInstance().setApplication(application)
                .setExceptionListener(new IExceptionListener() {
                    @Override
                    public void report(String event, Map<String, Object> params) {
                        // ReportSend takes a HashMap, so the params are copied into one, and null
                        // stays null.
                        ReportSend(event, params == null ? null : new HashMap<>(params));
                    }

                    @Override
                    public void changedIBU() {
                        RewardManager.enableLoginCallback();
                    }
                })
                .setUpdateListener(new IUpdateListener() {
                    @Override
                    public void dataUpdate(boolean isClearCache, boolean isUpdate) {
                        // Every data update refreshes both the withdraw balance and the money
                        // shown, whichever flags it carries.
                        RewardManager.updateWithdrawBalance();
                        RewardManager.refreshMoney();
                    }

                    @Override
                    public void withdrawSuccess() {
                        RewardManager.onTxCompleted(true);
                    }

                    @Override
                    public void clickWithdraw(Consumer<Boolean> onResult) {
                        // The withdraw click waits on RewardManager's interstitial check, and its
                        // result is passed straight back to EasyConfig's consumer.
                        RewardManager.checkInterstitial(onResult::accept);
                    }

                    @Override
                    public void playAds() {
                        RewardManager.showRewardAdWithSid(true, "", false);
                    }

                    @Override
                    public void switchCountry() {
                        RewardManager.resetAndStart();
                    }
                });
        CheckUpdateManager.getUpdateFirebase();
        // Notifications open the app's launch activity, found through the package manager; without
        // a launch intent, notifications are not set up.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            try {
                NotificationManager.INSTANCE.init(new NotificationManager.NotificationBuilder(
                        Class.forName(launch.getComponent().getClassName()), R.drawable.t));
            } catch (ClassNotFoundException e) {
                // A launch class that cannot be loaded is reported as an event instead of stopping
                // initData.
                ReportSend("notification_init_failed", null);
            }
        }
        OrderManager.INSTANCE.initApplication(application);
        OrderManager.INSTANCE.initEmptyLayout(application);
        // Both registrations are made on the application, so they last as long as the process
        // does.
        application.registerReceiver(new NetStatusReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        application.registerActivityLifecycleCallbacks(new GameActivityWatcher());
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    // ---- the game's requests ----

    public double getUserCoin() {
        return RewardManager.getTotalCoin2();
    }

    public String getUserMoney() {
        return RewardManager.getCashText();
    }

    public String getLanguage() {
        return MainFun.getInstance().getLanguage();
    }

    public String getNumberOfDigits() {
        return String.valueOf(MainFun.getInstance().getNumberOfDigits());
    }

    public boolean isIBU() {
        return MainFun.getInstance().isIBU();
    }

    public String getUserId() {
        return String.valueOf(MainFun.getInstance().getUid());
    }

    /**
     * Read from firebaseBean, so until the config loads this is the default bean's rate.
     */
    public String getRate() {
        return String.valueOf(firebaseBean.getRate());
    }

    public void showRewardDialog(int type) {
        RewardManager.showRewardBoxDialog(type);
    }

    /**
     * Shows the same dialog as showRewardDialog.
     */
    public void showDialog(int type) {
        showRewardDialog(type);
    }

    public void launchCash() {
        RewardManager.startWithdraw();
    }

    public void callUpdateBalance() {
        RewardManager.updateWithdrawBalance();
        RewardManager.refreshMoney();
    }

    public boolean isAdsInit() {
        return RewardManager.initAdsIfNeeded();
    }

    public boolean isAdsReady(int type) {
        return RewardManager.isAdReady(type);
    }

    public void showBanner() {
        RewardManager.showBannerAd();
    }

    public void ReportSend(String event, HashMap<String, Object> params) {
        EventTracker.trackEvent(event, params);
    }

    public void ReportSendBundle(String event, Bundle params) {
        EventTracker.logEvent(event, params);
    }

    /** Starts the ad SDK for a user who may not cash out. */
    public void initAds(ListenerType listener) {
        // MainThread.run moves the start onto the main thread whatever thread the game calls from.
        MainThread.run(() -> startAds(listener));
    }

    /** Starts the ad SDK for a cash-out user, whose screens the owner shows. */
    public void initControlAds(ListenerType listener, LifecycleOwner owner) {
        // Runs the same start as initAds on the main thread.
        MainThread.run(() -> startAds(listener));
    }

    /** The app's ad placements and settings from its config, then the ad SDK; the listener hears when it is ready. */
    private void startAds(ListenerType listener) {
        // Placements are read from dataBean when this runs, so the remote ones apply only after
        // loadConfig has replaced it. The reward placement also fills the default slot and the
        // error handler's ad unit, and the interstitial placement fills its extra id.
        Application application = EasyConfig.getInstance().getApplication();
        DataBean.AdsConfig ads = dataBean.getAdsConfig();
        AppManager.getInstance().setApplication(application)
                .setDebug(printLog)
                .setInfo(new InfoType().setBannerSid(ads.getBannerSid()).setInterstitialSid(ads.getInterstitialSid())
                        .setRewardSid(ads.getRewardSid()).setDefaultSid(ads.getRewardSid())
                        .setNativeSid(ads.getNativeSid()).setSplashSid(ads.getSplashSid()))
                .setConfig(firebaseBean.getAdSetting().getSplashConfigBean())
                .setItems(firebaseBean.getClickStrategy())
                .setReporter(() -> ReportSend("ad_first_loaded", null))
                .setErrorHandler(new AdConfig.AdConfigBuilder(application).setUserId(getUserId())
                        .setPrimaryId(ads.getFunAdId()).setAdUnitId(ads.getRewardSid())
                        .setExtraId(ads.getInterstitialSid()).build())
                .setListener(listener)
                .initialize();
    }

    public FirebaseBean getFirebaseBean() {
        return firebaseBean;
    }

    /** The splash (app-open) ad once the ads are up, when the app asks for it. */
    public void showSplashAd() {
        if (showSplashAd) {
            // Shown on whatever activity is on top at the moment, with the native placement from
            // the ads config; the callbacks do nothing.
            AppOpenAdManager.getInstance().showSplashAd(ActivityUtils.getTopActivity(), 0, dataBean.getAdsConfig().getNativeSid(), new AdCallback() {
                @Override
                public void onSplashShown() {
                }

                @Override
                public void onSplashFailed() {
                }

                @Override
                public void onClose() {
                }
            });
        }
    }

    /** An interstitial between game levels. */
    public void showInsertAd(boolean isVideo) {
        RewardManager.showInterstitialFlow();
    }

    /** An ad the game rewards: a rewarded video, or else an interstitial. */
    public void showMixAd(boolean isVideo) {
        // true asks for a rewarded video and false for an interstitial, with the same arguments in
        // both cases.
        if (isVideo) {
            RewardManager.showRewardAdWithSid(true, "", false);
        } else {
            RewardManager.showInterstitialWithPlacement(true, "", false);
        }
    }

    public void showNative(int height) {
        // Native and banner ads are placed on and removed from RewardManager's activity, not on
        // the top activity.
        AdManager.getInstance().showNative(height, RewardManager.activity);
    }

    public void destroyNative() {
        AdManager.getInstance().hideNative(RewardManager.activity);
    }

    public void destroyBanner() {
        AdManager.getInstance().hideBanner(RewardManager.activity);
    }

    /** Has the user pick the country they cash out in. */
    public void forceChannel(Activity activity) {
        MainFun.getInstance().showDialog(activity);
    }

    /** The offer wall is offered where its config names the user's country and the ads config gives its placement. */
    public boolean isShowOfferWall() {
        // Both checks must pass: an empty offer-wall placement or a missing country list gives
        // false.
        List<String> countries = firebaseBean.getOfferWallConfig().getCountrys();
        return !StringUtils.isEmpty(dataBean.getAdsConfig().getOfferWallSid())
                && countries != null && countries.contains(MainFun.getInstance().getCountryCode());
    }

    /** Loads the offer wall from the app's ad domains and shows it on the top activity once it is ready. */
    public void showOfferWall() {
        Activity top = ActivityUtils.getTopActivity();
        // The SDK is initialised with the ad domains on every call, before each load.
        SdkManager.init(adOfferDomain, adReportDomain);
        // top is captured when the call is made, so the wall shows on that activity even if
        // another one is on top by the time it is ready.
        new OfferWall2(top, new AdListener() {
            @Override
            public void onAdReady(OfferWall2 offerWall) {
                offerWall.show(top);
            }

            @Override
            public void onAdFailed(AdError error) {
                // A failed load is only reported as an event, and nothing is shown.
                ReportSend("offer_wall_failed", null);
            }
        }).load();
    }

    /** The web game is offered where its config names the user's country and gives its page. */
    public boolean isShowWebGame() {
        // The page URL comes from the offer-wall config, while the country list comes from the
        // game config.
        return !StringUtils.isEmpty(firebaseBean.getOfferWallConfig().getGameUrl())
                && firebaseBean.getGameConfig().getCountrys().contains(MainFun.getInstance().getCountryCode());
    }

    public void showWebGame() {
        Activity top = ActivityUtils.getTopActivity();
        Intent intent = new Intent(top, WebviewActivity.class);
        // The page URL is passed to the web view under the key that KeyBuilder builds.
        intent.putExtra(KeyBuilder.build("", ""), firebaseBean.getOfferWallConfig().getGameUrl());
        top.startActivity(intent);
    }

    /**
     * Reads the app's config (ad placements, remote settings) from the config domain, then runs the
     * next step on the main thread; without it the defaults stay.
     */
    private void loadConfig(Runnable next) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse; next
            // still runs on the main thread, so the start is never held up.
            request = new Request.Builder().url(configDomain).build();
        } catch (IllegalArgumentException e) {
            MainThread.run(next);
            return;
        }
        // enqueue runs the call on OkHttp's threads, which is why each path passes next through
        // MainThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure keeps the current beans.
                MainThread.run(next);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and its body with it, on every path.
                try (Response answer = response) {
                    // A non-success status or an empty parse leaves data null, and then both beans
                    // stay as they were.
                    DataBean data = answer.isSuccessful() ? GSON.fromJson(answer.body().string(), DataBean.class) : null;
                    if (data != null) {
                        // dataBean is replaced even when the nested remote config does not parse.
                        // That nested value is parsed twice: once into FirebaseBean for this class
                        // and once into ConfigInfo for RemoteManager.
                        dataBean = data;
                        FirebaseBean remote = GSON.fromJson(data.getFirebaseConfig(), FirebaseBean.class);
                        if (remote != null) {
                            firebaseBean = remote;
                            RemoteManager.getInstance().initConfigInfo(GSON.fromJson(data.getFirebaseConfig(), ConfigInfo.class));
                        }
                    }
                } catch (IOException | JsonParseException e) {
                    // A body that cannot be read or parsed is reported as an event, and the flow
                    // carries on with the current beans.
                    ReportSend("config_failed", null);
                }
                // Runs after a successful load and after a caught failure alike.
                MainThread.run(next);
            }
        });
    }

    /** Hands the game's activity to the reward flow when it first comes up, and tells it of each resume. */
    private final class GameActivityWatcher implements Application.ActivityLifecycleCallbacks {
        /**
         * The first LifecycleOwner activity created; it is cleared on destroy, so the next one
         * created becomes the game and loads the config and starts RewardManager again.
         */
        private Activity game;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only the first such activity triggers the config load, with RewardManager.init
            // queued to run after it.
            if (game == null && activity instanceof LifecycleOwner) {
                game = activity;
                loadConfig(() -> RewardManager.init((LifecycleOwner) activity, activity));
            }
            Intent intent = activity.getIntent();
            // Checked on every LifecycleOwner activity created, not just the game. The
            // notification intent is stored, together with a callback that checks the notification
            // against that activity.
            if (activity instanceof LifecycleOwner && intent != null
                    && (activity.getPackageName() + NotificationManager.ACTION).equals(intent.getAction())) {
                // opened from one of the app's notifications
                RewardManager.pendingIntent = intent;
                RewardManager.intentCallback = opened -> NotificationManager.INSTANCE
                        .checkNotification((LifecycleOwner) activity, activity, opened);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Classes are compared, so a recreated instance of the game activity still counts.
            // While RewardManager has no activity, resumes are not passed on.
            if (game != null && activity.getClass() == game.getClass() && RewardManager.activity != null) {
                RewardManager.onResume();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Reference comparison: only the exact game instance clears the field.
            if (activity == game) {
                game = null;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
