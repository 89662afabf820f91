/*
 * Keeps the signed-in user in memory and in preferences, formats money by the user's currency, and
 * sends each server call through post. post signs the JSON body and sends it with one shared
 * OkHttp client. It parses an HttpData of the given type, and finish separates token failures and
 * server refusals from success. deliver then calls the listener on the main thread, or drops the
 * answer once the owner is destroyed. Sign-in starts with getUserData(owner, ...), which resets
 * two counters and schedules attribution requests through dispatchLaunch. Some wrappers update the
 * cached user or BankInfoHolder before the caller's listener runs.
 */
package com.hjq.http.mainfun;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bean.AttributionBean;
import com.hjq.bean.InAppMessage;
import com.hjq.bean.OrderBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.bean.AccountEditBase;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.ChargeBean;
import com.hjq.http.bean.CountryListBean;
import com.hjq.http.bean.CountryRequestBean;
import com.hjq.http.bean.DetailBean;
import com.hjq.http.bean.FreezeAddBean;
import com.hjq.http.bean.FreezeInfoBean;
import com.hjq.http.bean.GapBean;
import com.hjq.http.bean.StorageExtractBean;
import com.hjq.http.bean.UpdateFCMBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.bean.WithdrawBean;
import com.hjq.http.bean.WithdrawMainBean;
import com.hjq.http.bean.WithdrawRecordBean;
import com.hjq.http.bean.update.Content;
import com.hjq.http.bean.update.UpdateInfo;
import com.hjq.http.bean.update.UpdateInfoBase;
import com.hjq.http.bean.update.UpdateInfoLists;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.ResultException;
import com.hjq.http.exception.TokenException;
import com.hjq.http.listener.OnCountryListener;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnLimitListener;
import com.hjq.http.model2.HttpData;
import com.hjq.ui.activity.RiskControlActivity;
import com.hjq.ui.activity.TestActivity;
import com.hjq.util.SPUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import accountedit.cache.CountryListCache;
import app.dialog.ConfirmDialog;
import app.dialog.CountrySelectDialog;
import app.dialog.NetworkRetryDialog;
import app.dialog.RecommendDialog;
import app.netutil.RequestParams;
import bank.BankInfoHolder;
import codec.Decoder;
import keys.KeyBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.ByteString;
import request.RequestHolder;

/**
 * The app's side of its cash-out server: the signed-in user and their balance, money formats, and
 * one method per server request. Answers come back on the main thread, and not at all once the
 * asking screen is gone.
 */
public final class MainFun {

    /**
     * Preference keys for the saved user JSON and the install id; changing either loses the saved
     * user or makes a new install id.
     */
    private static final String USER_KEY = "main_fun_user";
    private static final String UUID_KEY = "main_fun_uuid";
    /**
     * Content type of every request body that post sends.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /** Launch attempts after the first, while the user is not yet a cash-out user. */
    private static final int MAX_LAUNCHES = 3;
    /**
     * Base pause between attribution requests, multiplied by the number of launches already made.
     */
    private static final long RELAUNCH_DELAY_MS = 5000;

    /**
     * volatile, so the double-checked creation in getInstance publishes a complete object.
     */
    private static volatile MainFun instance;

    /**
     * Shared by all requests and by saving and loading the user.
     */
    private final Gson gson = new Gson();
    /**
     * Every listener call and dialog goes through this handler, so answers reach callers on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One client for all calls, so connections are reused; a call that cannot connect or read
     * within 15 s fails through onFailure.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Cache of the user, filled lazily by getUserData(); setters on it change only memory until
     * saveUser writes a whole new user.
     */
    private UserDetailBean userData;
    /**
     * Empty until setFcmToken is called; userLogin sends whatever is here at the moment of the
     * call.
     */
    private String fcmToken = "";
    /** Launches (attribution requests) made since {@link #getUserData}. */
    private int retryCount;
    /** Launches that failed since {@link #getUserData}. */
    private int pendingCount;
    /**
     * Screen of the current sign-in; it is cleared when that screen is destroyed, and each delayed
     * launch and networkRetryIBU read it again.
     */
    private LifecycleOwner launchOwner;
    /**
     * Kept so hideNetworkDialog can dismiss the dialog that showNetworkFailDialog made.
     */
    private NetworkRetryDialog networkDialog;

    private MainFun() {
    }

    /**
     * Double-checked locking gives one instance per process, made on first use from any thread.
     */
    public static MainFun getInstance() {
        if (instance == null) {
            synchronized (MainFun.class) {
                if (instance == null) {
                    instance = new MainFun();
                }
            }
        }
        return instance;
    }

    // ---- the user ----

    public UserDetailBean getUserData() {
        // Never returns null: a missing or empty saved entry, or JSON that parses to null, gives
        // an empty user whose numbers are zero and whose strings are null.
        if (userData == null) {
            String saved = SPUtils.decodeString(USER_KEY, "");
            userData = TextUtils.isEmpty(saved) ? null : gson.fromJson(saved, UserDetailBean.class);
            if (userData == null) {
                userData = new UserDetailBean();
            }
        }
        return userData;
    }

    /**
     * A null user is ignored, so an answer without data keeps the previous user both in memory and
     * in storage.
     */
    private void saveUser(UserDetailBean user) {
        if (user != null) {
            userData = user;
            SPUtils.encode(USER_KEY, gson.toJson(user));
        }
    }

    /** The server's token for this user, or "" before the first sign-in. */
    public String getTK(Context context) {
        // Returns an empty string rather than null, so post can always set the token header.
        String token = getUserData().getToken();
        return token == null ? "" : token;
    }

    /** This installation's id, made once. */
    public String getUuid() {
        // Made and saved on the first call, then the same value until app data is cleared.
        String uuid = SPUtils.decodeString(UUID_KEY, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.encode(UUID_KEY, uuid);
        }
        return uuid;
    }

    public int getUid() {
        return getUserData().getUid();
    }

    /** Whether the server lets this user earn and cash out money. */
    public boolean isIBU() {
        return getUserData().isIbu();
    }

    public boolean isPvLimit() {
        return getUserData().isPvLimit();
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    // ---- money ----

    public String getMoneyUnit() {
        String unit = getUserData().getMoneyUnit();
        return unit == null ? "" : unit;
    }

    public String getCurrencyCode() {
        String code = getUserData().getCurrencyCode();
        return code == null ? "" : code;
    }

    public double getTotalCash() {
        return getUserData().getTotalCash();
    }

    public double getTotalCoin() {
        return getUserData().getGoldCoin();
    }

    /** Decimal places of the user's currency. */
    public int getNumberOfDigits() {
        return getUserData().getNumberOfDigits();
    }

    /** The smallest amount of the user's currency, e.g. 0.01. */
    public double getMinNumberOfDigits() {
        // Example: 2 digits give 0.01, 0 digits give 1.0, and 3 digits give 0.001.
        return BigDecimal.ONE.movePointLeft(getNumberOfDigits()).doubleValue();
    }

    /**
     * The amount with the currency's decimal places, rounded down. Plain (as a number the code can
     * parse back) or, for display, with thousands separators.
     */
    public String getMoneyByFormat(double value, boolean plain) {
        // plain turns off grouping. The digits come from the cached user, so before sign-in (0
        // digits) amounts show as whole numbers.
        return format(value, getNumberOfDigits(), !plain);
    }

    /** As {@link #getMoneyByFormat}, but never with fewer than two decimal places. */
    public String getMoneyByFormat2(double value, boolean plain) {
        // Example: with 0 digits, 5 becomes 5.00; with 3 digits, the 3 places stay.
        return format(value, Math.max(2, getNumberOfDigits()), !plain);
    }

    /** The amount with the currency's decimal places and no thousands separators. */
    public String getMoneyByFormatNoHaveThr(double value) {
        return format(value, getNumberOfDigits(), false);
    }

    private static String format(double value, int digits, boolean grouping) {
        // Example: 2 digits with grouping build #,##0.00, so 1234.567 gives 1,234.56; without
        // grouping it gives 1234.56.
        StringBuilder pattern = new StringBuilder(grouping ? "#,##0" : "0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        // English symbols keep '.' and ',' whatever the device language, so the plain output
        // parses back as a number.
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        // DOWN cuts extra places instead of rounding, so a shown amount never exceeds the real
        // one: 0.999 with 2 digits gives 0.99.
        format.setRoundingMode(RoundingMode.DOWN);
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.29 stays 0.29
        // and binary error does not cut it to 0.28.
        return format.format(BigDecimal.valueOf(value));
    }

    // ---- country and language ----

    public String getCountryCode() {
        String country = getUserData().getCountryCode();
        // Uses the server's country when the user has one, else the device locale's country, which
        // may itself be empty.
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country;
    }

    public String getLanguage() {
        // The device language, not the user's saved country; isAr checks this value.
        return Locale.getDefault().getLanguage();
    }

    public boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public boolean isAr() {
        return "ar".equals(getLanguage());
    }

    public boolean isID() {
        return isCountry("ID");
    }

    public boolean isIN() {
        return isCountry("IN");
    }

    public boolean isKR() {
        return isCountry("KR");
    }

    public boolean isJP() {
        return isCountry("JP");
    }

    public boolean isTH() {
        return isCountry("TH");
    }

    public boolean isMY() {
        return isCountry("MY");
    }

    public boolean isPH() {
        return isCountry("PH");
    }

    public boolean isBR() {
        return isCountry("BR");
    }

    public boolean isRU() {
        return isCountry("RU");
    }

    private boolean isCountry(String code) {
        // Case-insensitive, so a saved "id" still matches ID.
        return code.equalsIgnoreCase(getCountryCode());
    }

    // ---- sign-in ----

    /**
     * Signs the user in: asks the server for the install's attribution, then logs in (see
     * {@link AttributionLoginListener}); retried a few times while that fails.
     */
    public void getUserData(LifecycleOwner owner, Activity activity, String referrer, Intent intent,
                            OnHttpListener<HttpData<UserDetailBean>> listener) {
        // Stored before the first launch so that dispatchLaunch's delayed runs can read the
        // current owner.
        launchOwner = owner;
        if (owner != null) {
            // Clears the owner once it is destroyed, but only if no later sign-in has replaced it,
            // so a newer screen's owner stays.
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && launchOwner == source) {
                    launchOwner = null;
                }
            });
        }
        // Resets both counters, so each new sign-in, including networkRetryIBU, gets its full
        // number of launches.
        retryCount = 0;
        pendingCount = 0;
        dispatchLaunch(this, activity, intent, listener);
    }

    /**
     * Package-level access to the private counters, for listener code in this package.
     */
    static int getRetryCount(MainFun mainFun) {
        return mainFun.retryCount;
    }

    static int getPendingCount(MainFun mainFun) {
        return mainFun.pendingCount;
    }

    static void incrementFailCount(MainFun mainFun) {
        mainFun.pendingCount++;
    }

    /** The next attribution request: at once the first time, later ones after a pause, up to a limit. */
    static void dispatchLaunch(MainFun mainFun, Activity activity, Intent intent, OnHttpListener listener) {
        // retryCount runs from 1 to 4 during one sign-in: the first call runs at once, three more
        // wait, and a fifth call returns here.
        if (mainFun.retryCount > MAX_LAUNCHES) {
            return;
        }
        mainFun.retryCount++;
        // A Runnable, so the same body serves both the immediate and the delayed case. launchOwner
        // is read when it runs, so a delayed launch after the screen is destroyed goes out with no
        // owner, and its answer is still delivered.
        Runnable launch = () -> {
            Map<String, Object> body = new HashMap<>();
            body.put("uuid", mainFun.getUuid());
            // The deep link from the launching intent, or an empty string when there is no intent
            // or it has no data.
            body.put("deepLink", intent == null || intent.getData() == null ? "" : intent.getData().toString());
            mainFun.post(mainFun.launchOwner, "attribution", body,
                    type(AttributionBean.class),
                    new AttributionLoginListener(mainFun, mainFun.launchOwner, listener, activity, intent));
        };
        if (mainFun.retryCount == 1) {
            launch.run();
        } else {
            // Counted from this call, not from the first launch: the second launch waits 5000 ms,
            // the third 10000 ms and the fourth 15000 ms.
            mainFun.mainHandler.postDelayed(launch, RELAUNCH_DELAY_MS * (mainFun.retryCount - 1));
        }
    }

    /**
     * Sends the device locale's country, not the cached user's; UserSaver saves the answer before
     * the listener hears it.
     */
    public void userLogin(LifecycleOwner owner, String referrer, OnHttpListener<HttpData<UserDetailBean>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("uuid", getUuid());
        body.put("fcmToken", fcmToken);
        body.put("referrer", referrer);
        body.put("language", getLanguage());
        body.put("country", Locale.getDefault().getCountry());
        post(owner, "user/login", body, type(UserDetailBean.class), new UserSaver(listener));
    }

    /** Reads the user's balance again from the server. */
    public void reloadUser() {
        // With no owner, the answer is kept even after every screen is gone; with no listener, it
        // only updates the saved user.
        post(null, "user/info", new HashMap<>(), type(UserDetailBean.class), new UserSaver(null));
    }

    /** Keeps the user that the server sends, then tells the caller. */
    private final class UserSaver implements OnHttpListener<HttpData<UserDetailBean>> {
        private final OnHttpListener<HttpData<UserDetailBean>> listener;

        UserSaver(OnHttpListener<HttpData<UserDetailBean>> listener) {
            this.listener = listener;
        }

        @Override
        public void onSucceed(HttpData<UserDetailBean> result) {
            // Saved first, so the listener and anything it calls see the new user through
            // getUserData().
            saveUser(result.getData());
            if (listener != null) {
                listener.onSucceed(result);
            }
        }

        @Override
        public void onFail(Exception e) {
            if (listener != null) {
                listener.onFail(e);
            }
        }
    }

    /** After repeated failed sign-ins: offers the user to try again. */
    public void showNetworkFailDialog() {
        // Posted to the main thread because callers may be on another thread; no new dialog is
        // made while NetworkRetryDialog.isShowing is true.
        mainHandler.post(() -> {
            Activity top = ActivityUtils.getTopActivity();
            if (ActivityUtils.isActivityAlive(top) && !NetworkRetryDialog.isShowing) {
                networkDialog = new NetworkRetryDialog(top);
                networkDialog.show();
            }
        });
    }

    public void hideNetworkDialog() {
        mainHandler.post(() -> {
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so a later hide does nothing.
            networkDialog = null;
        });
    }

    /** The user asked to sign in again after the network failed. */
    public void networkRetryIBU() {
        // Restarts with the last owner and the top activity, but with no intent and no listener,
        // so the deep link goes out empty.
        getUserData(launchOwner, ActivityUtils.getTopActivity(), "", null, null);
    }

    /** Checks that the server can be reached, and reports it if not. */
    public void testNetwork() {
        // Needs the server address set: otherwise building the request throws
        // IllegalArgumentException on the caller's thread.
        Request request = new Request.Builder().url(url("ping")).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> report("network_unreachable", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any answer, even an error status, counts as reachable; the response is closed to
                // release the connection.
                response.close();
            }
        });
    }

    // ---- rewards ----

    public void isPvLimit(LifecycleOwner owner, OnLimitListener listener) {
        post(owner, "user/pvLimit", new HashMap<>(), type(Boolean.class),
                new OnHttpListener<HttpData<Boolean>>() {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // Either flag counts: the answer's own isPvLimit, or a true data value.
                        // Null data reads as false.
                        boolean limited = result.isPvLimit() || Boolean.TRUE.equals(result.getData());
                        getUserData().setPvLimit(limited);
                        listener.onLimitEvent(limited);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure reports the user as not limited and leaves the cached flag
                        // unchanged.
                        listener.onLimitEvent(false);
                    }
                });
    }

    public void getAward(LifecycleOwner owner, String json, OnHttpListener<HttpData<AwardBean>> listener) {
        post(owner, "reward/award", json, type(AwardBean.class), new OnHttpListener<HttpData<AwardBean>>() {
            @Override
            public void onSucceed(HttpData<AwardBean> result) {
                // Adds the award to the cached totals before the listener runs, in memory only.
                // With no data the totals stay as they are, and the listener still gets success.
                if (result.getData() != null) {
                    getUserData().setGoldCoin(getUserData().getGoldCoin() + result.getData().getGoldCoinAward());
                    getUserData().setTotalCash(getUserData().getTotalCash() + result.getData().getCurrencyReward());
                }
                listener.onSucceed(result);
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        });
    }

    public void freezePoolAdd(LifecycleOwner owner, String json, OnHttpListener<HttpData<FreezeAddBean>> listener) {
        // Passes the caller's listener through unchanged, so nothing cached is updated.
        post(owner, "reward/freezeAdd", json, type(FreezeAddBean.class), listener);
    }

    /** The coin bank; kept in {@link BankInfoHolder} before the listener hears it. */
    public void freezePoolInfo(LifecycleOwner owner, int type, OnHttpListener<HttpData<FreezeInfoBean>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("type", type);
        post(owner, "reward/freezeInfo", body, type(FreezeInfoBean.class), new OnHttpListener<HttpData<FreezeInfoBean>>() {
            @Override
            public void onSucceed(HttpData<FreezeInfoBean> result) {
                if (result.getData() != null) {
                    // Stored before the listener runs, so code it calls can read the bank and the
                    // freeze time from the holder.
                    BankInfoHolder.INSTANCE.setBankBean(result.getData());
                    BankInfoHolder.INSTANCE.setFreezeTime(result.getData().getFreezeTime());
                }
                listener.onSucceed(result);
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        });
    }

    public void storagePoolExtract(LifecycleOwner owner, OnHttpListener<HttpData<StorageExtractBean>> listener) {
        post(owner, "reward/storageExtract", new HashMap<>(), type(StorageExtractBean.class), listener);
    }

    /** Shows which ad network served the last ad (a test aid the server's config switches on). */
    public static void showTipToast(String name, String platform, int duration) {
        Application app = EasyConfig.getInstance().getApplication();
        // The application context lets the toast show without an activity, and posting lets
        // callers on any thread use it.
        getInstance().mainHandler.post(() -> Toast.makeText(app, name + " " + platform, duration).show());
    }

    /** Sends where and how the user touched a control, for the server's fraud checks. */
    public void reportInfo(MotionEvent event, String place) {
        Map<String, Object> body = new HashMap<>();
        body.put("place", place);
        // Raw coordinates are screen positions; the tool type is read for pointer 0, which every
        // MotionEvent has.
        body.put("action", event.getAction());
        body.put("x", event.getRawX());
        body.put("y", event.getRawY());
        body.put("pressure", event.getPressure());
        body.put("toolType", event.getToolType(0));
        // No owner and no listener: the report is sent once with nothing told back, and any
        // failure is dropped.
        post(null, "report/touch", body, type(Object.class), null);
    }

    // ---- cash-out ----

    public void withdrawMain(LifecycleOwner owner, OnHttpListener<HttpData<WithdrawMainBean>> listener) {
        post(owner, "withdraw/main", new HashMap<>(), type(WithdrawMainBean.class), listener);
    }

    public void withdrawDetail(LifecycleOwner owner, OnHttpListener<HttpData<DetailBean>> listener) {
        post(owner, "withdraw/detail", new HashMap<>(), type(DetailBean.class), listener);
    }

    public void withdrawRecord(LifecycleOwner owner, int page, int pageCount, int largeStatus,
                               OnHttpListener<HttpData<WithdrawRecordBean>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("pageCount", pageCount);
        body.put("largeStatus", largeStatus);
        post(owner, "withdraw/record", body, type(WithdrawRecordBean.class), listener);
    }

    public void withdraw(LifecycleOwner owner, String json, OnHttpListener<HttpData<WithdrawBean>> listener) {
        post(owner, "withdraw/apply", json, type(WithdrawBean.class), listener);
    }

    public void getGapData(LifecycleOwner owner, int code, OnHttpListener<HttpData<GapBean>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        post(owner, "withdraw/gap", body, type(GapBean.class), listener);
    }

    /** The fee for cashing out a commodity; the callback gets null if it cannot be had. */
    public void getCharge(LifecycleOwner owner, Integer code, Integer amount, Function1<? super ChargeBean, Unit> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("amount", amount);
        // Both values are boxed and may be null; dataOrNull turns any failure into a null
        // callback.
        post(owner, "withdraw/charge", body, type(ChargeBean.class), dataOrNull(callback));
    }

    /** One order; the callback gets null if it cannot be had. */
    public void getOrderDetails(LifecycleOwner owner, long id, Function1<? super OrderBean, Unit> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        post(owner, "withdraw/order", body, type(OrderBean.class), dataOrNull(callback));
    }

    private static <T> OnHttpListener<HttpData<T>> dataOrNull(Function1<? super T, Unit> callback) {
        return new OnHttpListener<HttpData<T>>() {
            @Override
            public void onSucceed(HttpData<T> result) {
                // A success whose data is null also gives null, so callers cannot tell it apart
                // from a failure.
                callback.invoke(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                callback.invoke(null);
            }
        };
    }

    /** The account fields the user fills in to cash out through a channel. */
    public void getUserEditParam(LifecycleOwner owner, int channelCode, int code,
                                 OnHttpListener<HttpData<AccountEditBase>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("channelCode", channelCode);
        body.put("code", code);
        post(owner, "withdraw/accountFields", body, type(AccountEditBase.class), listener);
    }

    public void getCountryList(LifecycleOwner owner, OnHttpListener<HttpData<CountryListBean>> listener) {
        post(owner, "country/list", new HashMap<>(), type(CountryListBean.class), listener);
    }

    public void switchCountry(LifecycleOwner owner, String json, OnHttpListener<HttpData<String>> listener) {
        post(owner, "country/switch", json, type(String.class), new OnHttpListener<HttpData<String>>() {
            @Override
            public void onSucceed(HttpData<String> result) {
                // reloadUser is asynchronous, so the listener runs before the new user arrives,
                // and getCurrencyCode still returns the old value at that point.
                reloadUser();
                listener.onSucceed(result);
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        });
    }

    /** Opens the cash-out screen. */
    public void startWithdraw(Activity activity) {
        startWithdrawByType(activity, false);
    }

    /** Opens the cash-out screen; with submit, it goes straight on to cash out. */
    public void startWithdrawByType(Activity activity, boolean submit) {
        // Does nothing for a finishing or destroyed activity, as ActivityUtils.isActivityAlive
        // decides.
        if (ActivityUtils.isActivityAlive(activity)) {
            Intent intent = new Intent(activity, TestActivity.class);
            intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), submit);
            activity.startActivity(intent);
        }
    }

    /** The server turned the user away: the risk-control screen. */
    public void showRickActivity() {
        // Uses the top activity, so the caller needs none of its own; when none is alive, nothing
        // opens.
        Activity top = ActivityUtils.getTopActivity();
        if (ActivityUtils.isActivityAlive(top)) {
            RiskControlActivity.start(top, 1, new ArrayList<>());
        }
    }

    /** Other apps to try. */
    public void showRecommendDialog(Activity activity) {
        if (ActivityUtils.isActivityAlive(activity)) {
            new RecommendDialog(activity).show();
        }
    }

    /** Lets the user pick their cash-out country, and switches to it. */
    public void showDialog(Activity activity) {
        // The activity must be a LifecycleOwner, because it owns both the list load and the switch
        // request.
        if (!(activity instanceof LifecycleOwner) || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        LifecycleOwner owner = (LifecycleOwner) activity;
        CountryListCache.loadCountryList(owner, new OnCountryListener() {
            @Override
            public void countrySuccess() {
                new CountrySelectDialog(activity, (countryCode, currencyCode) -> {
                    CountryRequestBean request = new CountryRequestBean();
                    request.setCountryCode(countryCode);
                    switchCountry(owner, request.getJson(), new OnHttpListener<HttpData<String>>() {
                        @Override
                        public void onSucceed(HttpData<String> result) {
                            // Runs only after the server has accepted the switch, and needs an
                            // update listener set in EasyConfig.
                            EasyConfig.getInstance().getUpdateListener().switchCountry();
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A failure goes only to the exception listener; nothing here tells
                            // the user.
                            report("switch_country_failed", e.getMessage());
                        }
                    });
                }).show();
            }

            // A failed list load opens no dialog.
            @Override
            public void countryFail() {
            }
        });
    }

    /**
     * Offers the update that the remote update list names for this app's version, if any: a forced
     * one can only be taken, another can be put off.
     */
    public void checkUpdate(Activity activity) {
        UpdateInfoLists lists = EasyConfig.getInstance().getUpdateInfo();
        // No update list, or an activity that is closing, means no dialog.
        if (lists == null || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        String packageName = activity.getPackageName();
        int version = RequestParams.getVersionCode(activity, packageName);
        for (UpdateInfoBase base : lists.getBaseList()) {
            if (!packageName.equals(base.getAppPkgName())) {
                continue;
            }
            for (UpdateInfo info : base.getUpdateInfo()) {
                try {
                    // Bounds are inclusive: min "10" and max "12" take versions 10 to 12, and 13
                    // is skipped. An entry whose bounds are not whole numbers is skipped.
                    if (version < Integer.parseInt(info.getMinVersion()) || version > Integer.parseInt(info.getMaxVersion())) {
                        continue;
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
                StringBuilder message = new StringBuilder();
                for (Content line : info.getContent()) {
                    // Lines are joined with newlines, and trim drops the last one.
                    message.append(line.getText()).append('\n');
                }
                // The dialog can be dismissed unless isForceType is 1; its action opens the store
                // page for this package.
                new ConfirmDialog(activity, message.toString().trim(), info.getIsForceType() != 1, () -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    return Unit.INSTANCE;
                }).show();
                // Only the first matching entry is shown, across all packages in the list.
                return;
            }
        }
    }

    // ---- messages ----

    public void getInMessage(LifecycleOwner owner, OnHttpListener<HttpData<InAppMessage>> listener) {
        post(owner, "message/inApp", new HashMap<>(), type(InAppMessage.class), listener);
    }

    /** Tells the server that a push message arrived. */
    public void fcmNotify(LifecycleOwner owner, String messageId, OnHttpListener<HttpData<UpdateFCMBean>> listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("messageId", messageId);
        post(owner, "message/fcmNotify", body, type(UpdateFCMBean.class), listener);
    }

    // ---- requests ----

    private static Type type(Class<?> data) {
        // Builds HttpData<data> so Gson fills the generic data field with the right class; for
        // example, type(UserDetailBean.class) gives HttpData<UserDetailBean>.
        return TypeToken.getParameterized(HttpData.class, data).getType();
    }

    private String url(String path) {
        String base = EasyConfig.getInstance().getServerUrl();
        // Puts exactly one slash between base and path, whether or not the base ends with one.
        return base.endsWith("/") ? base + path : base + "/" + path;
    }

    private void report(String event, Object value) {
        // Nothing is sent when no exception listener is set; the value goes under the single key
        // "value".
        if (EasyConfig.getInstance().getExceptionListener() != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("value", value);
            EasyConfig.getInstance().getExceptionListener().report(event, params);
        }
    }

    /**
     * Posts the body (a JSON text, or values to write as JSON) to the server, signed with the app's
     * keys, and hands the answer to the listener on the main thread.
     */
    private <T> void post(LifecycleOwner owner, String path, Object body, Type type, OnHttpListener<HttpData<T>> listener) {
        EasyConfig config = EasyConfig.getInstance();
        // A String body is sent exactly as given; anything else, such as the maps built here, goes
        // through Gson.
        String json = body instanceof String ? (String) body : gson.toJson(body);
        if (TextUtils.isEmpty(json)) {
            // An empty body becomes {}, so neither the request body nor the digest covers empty
            // text.
            json = "{}";
        }
        Request request;
        try {
            // The sign digest covers publicSplicing, then the exact body text, then privateKey.
            // The body must therefore not be rebuilt between signing and sending, or the digest
            // and the body would differ.
            request = new Request.Builder()
                    .url(url(path))
                    .header("token", getTK(null))
                    .header("uuid", getUuid())
                    .header("publicKey", config.getPublicKey())
                    .header("sign", ByteString.encodeUtf8(config.getPublicSplicing() + json + config.getPrivateKey()).sha256().hex())
                    .post(RequestBody.create(JSON, json))
                    .build();
        } catch (IllegalArgumentException e) {
            // no server address
            deliver(owner, () -> {
                // This path fails through onFail without onStart or onEnd. The catch also takes
                // header values that OkHttp refuses, not only a bad address.
                if (listener != null) {
                    listener.onFail(new HttpException(e.getMessage(), e));
                }
            });
            return;
        }
        Call call = client.newCall(request);
        if (listener != null) {
            // Posted before the call is queued, and finish posts to the same handler, so onStart
            // always runs before the answer does.
            deliver(owner, () -> listener.onStart(call, false));
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Timeouts, lost connections and cancels all arrive here as an IOException, which
                // is wrapped in HttpException.
                finish(owner, call, listener, null, new HttpException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpData<T> data = null;
                Exception error = null;
                // try-with-resources closes the response on every path, including a parse failure.
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        // A non-2xx status fails with a message such as "HTTP 500" and does not
                        // read the body.
                        error = new HttpException("HTTP " + answer.code());
                    } else {
                        data = gson.fromJson(answer.body().string(), type);
                        if (data == null) {
                            // Gson gives null for an empty body, which becomes a failure instead
                            // of a null success.
                            error = new HttpException("empty answer");
                        }
                    }
                } catch (Exception e) {
                    // Catches body read errors and parse errors alike.
                    error = new HttpException(e.getMessage(), e);
                }
                finish(owner, call, listener, data, error);
            }
        });
    }

    private <T> void finish(LifecycleOwner owner, Call call, OnHttpListener<HttpData<T>> listener, HttpData<T> data, Exception error) {
        deliver(owner, () -> {
            Exception failure = error;
            if (data != null) {
                // Runs for every parsed answer, even when there is no listener.
                data.calibrationTime();
                // Checked before isRequestSucceed, so a token failure reaches the listener as a
                // TokenException. The refresh starts with the owner and listener kept in a
                // RequestHolder, and the listener still gets onFail now.
                if (data.isTokenFailure()) {
                    TokenException tokenException = new TokenException(data.getMessageInfo());
                    tokenException.reFreshToken(new RequestHolder<>(owner, listener), EasyConfig.getInstance().getApplication());
                    failure = tokenException;
                } else if (!data.isRequestSucceed()) {
                    failure = new ResultException(data.getMessageInfo(), data);
                }
            }
            // A null listener stops here, after the token handling has run.
            if (listener == null) {
                return;
            }
            if (failure != null) {
                listener.onFail(failure);
            } else {
                // The three-argument form, which by default forwards to onSucceed(result).
                listener.onSucceed(call, data, false);
            }
            // onEnd follows both success and failure.
            listener.onEnd(call, false);
        });
    }

    /** Runs on the main thread, unless the owner is already destroyed. */
    private void deliver(LifecycleOwner owner, Runnable action) {
        mainHandler.post(() -> {
            // Checked when the runnable runs, not when it is posted, so an owner destroyed in
            // between gets nothing; a null owner always gets the call.
            if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                action.run();
            }
        });
    }
}
