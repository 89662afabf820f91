/*
 * Application subclass that, when the process starts, keeps a static reference to itself, gives
 * each non-main process its own WebView data directory, starts session recording and configures
 * the coin manager. The coin manager gets a listener that forwards reward, balance, transaction,
 * login, logo, announcement, progress and money-text events to UnityRequest. It then restores a
 * saved Firebase installation ID from preferences and starts an asynchronous fetch of the current
 * one. That fetch overwrites the static firebaseId, which LogReport reads, and saves it for the
 * next start.
 */
package com.unity3d.inside;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.nx.tools.shell.UnityRequest;
import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.OnGameListener;

import session.SessionRecord;

import com.blankj.utilcode.util.ProcessUtils;
import utils.Prefs;
import utils.StringUtils;

import codec.Decoder;

public class App extends Application {

    /**
     * Set in the constructor, so it is available before onCreate runs. It stays null until the
     * framework constructs the application object.
     */
    private static App instance;
    /**
     * Starts empty. It is replaced by the cached value in onCreate, then by the fetched ID once
     * that succeeds. Reports built before either step send the empty string.
     */
    public static String firebaseId = "";

    public App() {
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28. On
        // older devices no suffix is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // Android requires each process that uses WebView to have its own data directory.
            // Secondary processes are therefore given a suffix named after the process, and the
            // main process keeps the default.
            if (!ProcessUtils.isMainProcess()) {// 不是主进程，设置 WebView dataDirectory
                WebView.setDataDirectorySuffix(processName);
            }
        }

        SessionRecord.init(this);

        // Callbacks with empty bodies are deliberately ignored. The setters are chained before
        // initData(this), which receives this application as its context.
        CoinManager.getInstance().setOnGameListener(new OnGameListener() {
            @Override
            public void showTXTip(String data) {

            }

            @Override
            public void onNullReward(boolean buy) {

            }

            @Override
            public void onReward(boolean buy, String title, String type, double value) {

            }

            // Only this three-argument overload forwards a reward. The free argument is dropped,
            // and the four-argument onReward above does nothing.
            @Override
            public void onReward(String title, String type, String free) {
                UnityRequest.onReward(title, type);
            }

            @Override
            public void onShowMask() {

            }

            @Override
            public void updateBalance(String type, String cointName, double currentValue) {
                UnityRequest.updateBalance(type, cointName, currentValue);
            }

            @Override
            public void haveCompletedTX(String orderCid) {
                UnityRequest.haveCompletedTX(orderCid);
            }

            @Override
            public void loginCallback(String type) {
                // The login type is ignored, and every login callback triggers the same
                // UnityRequest call.
                UnityRequest.initIbu();
            }

            @Override
            public void changeLogo(String url, String style, String position) {
                UnityRequest.changeLogo(url, style, position);
            }

            @Override
            public void changeIbuCallback(String status) {
                // The status value is not passed on.
                UnityRequest.initChangIbu();
            }

            @Override
            public void firebaseInt(String event, int data) {

            }

            @Override
            public void firebaseString(String event, String data) {

            }

            @Override
            public void notifyShowDialog(int remainTime) {

            }

            @Override
            public void notifyInform(String type) {
                UnityRequest.GetAnnouncements(type);
            }

            @Override
            public void extractCoinBank(int type, int count) {

            }

            @Override
            public void coinBankData(boolean tip, int amount) {

            }

            @Override
            public void hideProgress() {
                UnityRequest.hideProgress();
            }

            @Override
            public void AdsInform(String key, String cli, String ad, String rt) {

            }

            @Override
            public void freshMoneyTxt() {
                UnityRequest.freshMoneyTxt();
            }
        }).setPrintLog(false).setIdUpdate(false).setRequestUrl(Decoder.decode("", "")).setPublicKey(Decoder.decode("", ""))
                .setPublicSplicing(Decoder.decode("", "")).setPrivateKey(Decoder.decode("", "")).setConfigDomain(Decoder.decode("", "")).setReportDomain(Decoder.decode("", ""))
                .setAdOfferDomain(Decoder.decode("", "")).setAdReportDomain(Decoder.decode("", "")).setUseRewardDialog(2).setGameDialog(true).setShowNewbie(true).setShowSplashAd(true)
                .setClickGuide(false).initData(this);

        // Reading the ID cached by an earlier run makes firebaseId usable before the asynchronous
        // fetch below completes. An empty or missing value leaves the default empty string.
        String savedFirebaseId = Prefs.getInstance().getString(Decoder.decode("", ""));
        if (!StringUtils.isEmpty(savedFirebaseId)) {
            firebaseId = savedFirebaseId;
        }
        // getId completes later on another callback. Only success is handled, so on failure
        // firebaseId keeps the cached or empty value.
        com.google.firebase.installations.FirebaseInstallations.getInstance().getId().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String id) {
                firebaseId = id;
                // Persisting the ID lets the next launch start with it at once.
                Prefs.getInstance().putString(Decoder.decode("", ""), id);
            }
        });
    }
}
