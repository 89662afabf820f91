/*
 * Static bridge between the Unity game and the native app layer. Calls from the game run static
 * methods, most of which forward to the CoinManager singleton or to MainFun. The send methods push
 * results back through UnityPlayer.UnitySendMessage to the game object named by gameMountName,
 * with one string argument each. setActivity has to run before Vibrate and reportCrash, which read
 * the stored activity. getIsNewDay keeps its last-seen value in Prefs between calls.
 */
package com.nx.tools.shell;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.mainfun.MainFun;
import com.ixdazo.app.coin.manager.CoinManager;
import com.unity3d.inside.LogReport;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import utils.Prefs;
import utils.StringUtils;

import codec.Decoder;

/**
 * Unity兼容请求相关类
 */
public class UnityRequest {

    private static AppCompatActivity activity;
    /**
     * The target object for every UnitySendMessage here, resolved once when the class loads.
     */
    private static final String gameMountName = Decoder.decode("", "");

    public static void setActivity(AppCompatActivity activity) {
        UnityRequest.activity = activity;
    }


    public static void showRewardDialog(int rewardValue) {
        CoinManager.getInstance().showRewardDialog(rewardValue);
    }

    public static double getUserCoin() {
        return CoinManager.getInstance().getUserCoin();
    }

    public static String getUserMoney() {
        return CoinManager.getInstance().getUserMoney();
    }

    public static String getMoneyUnit() {
        return MainFun.getInstance().getMoneyUnit();
    }


    public static void showTXTip(String txTip) {
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), txTip);
    }


    public static void freshMoneyTxt() {
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), "");
    }

    public static boolean isRewardAdReady() {
        // Reward readiness comes from isAdsInit, while isInsertReady asks isAdsReady with 1.
        return CoinManager.getInstance().isAdsInit();
    }

    public static boolean isInsertReady() {
        return CoinManager.getInstance().isAdsReady(1);
    }

    public static void launchCash() {
        CoinManager.getInstance().launchCash();
    }


    public static void hideProgress() {
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), "");
    }


    public static void showInsertAd(boolean isVideo) {
        CoinManager.getInstance().showInsertAd(isVideo);
    }


    public static void onReward(String type, String value) {
        // Type and value are joined with a decoded string between them, because UnitySendMessage
        // carries only one string.
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), type + Decoder.decode("", "") + value);
    }

    public static void callUpdateBalance() {
        CoinManager.getInstance().callUpdateBalance();
    }

    public static void showNative(int index) {
        // Index 1 gives 215, index 2 gives 265, and any other index keeps 165 as the value passed
        // to showNative.
        int y = 165;
        switch (index) {
            case 1:
                y = 215;
                break;

            case 2:
                y = 265;
                break;
        }
        CoinManager.getInstance().showNative(y);
    }

    public static void destroyNative() {
        CoinManager.getInstance().destroyNative();
    }


    public static void changeLogo(String imgUrl, String name, String appId) {
        // Three fields are concatenated into one argument, in the same way as onReward.
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), imgUrl + Decoder.decode("", "") + name + Decoder.decode("", "") + appId);

    }


    public static void initChangIbu() {
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), MainFun.getInstance().getMoneyUnit());
    }

    public static void initIbu() {
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), MainFun.getInstance().getMoneyUnit());
    }

    public static String getLanguage() {
        return CoinManager.getInstance().getLanguage();
    }

    public static void showDialog(int type) {
        CoinManager.getInstance().showDialog(type);
    }

    public static void GetAnnouncements(String params) {
        // Params that StringUtils reports as empty are not sent to the game.
        if (StringUtils.isEmpty(params)) {
            return;
        }
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), params);
    }

    public static void Vibrate(String params) {

        // Needs setActivity first. The duration string must parse as an int, or parseInt throws
        // NumberFormatException.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Decoder.decode("", ""));
        //震动时间 毫秒为单位
        vibrator.vibrate(Integer.parseInt(params));
    }

    public static void forceIdChannel() {
        CoinManager.getInstance().forceChannel(ActivityUtils.getTopActivity());
    }

    public static void forceArChannel() {
        MainFun.getInstance().showDialog(ActivityUtils.getTopActivity());
    }

    public static void updateBalance(String userId, String userIn, double balance) {
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), userId + Decoder.decode("", "") + userIn + Decoder.decode("", "") + balance);
    }

    public static void reportCrash(String phoneName, String summary, String eventId, String eventName) {
        if (eventId != null) {
            // When the decoded marker appears after position 0, summary becomes eventId up to and
            // including the marker. For example, a marker at index 4 keeps the first 5 characters
            // of eventId.
            int index = eventId.indexOf(Decoder.decode("", ""));
            if (index > 0) {
                summary = eventId.substring(0, index + 1);
            }
        }
        // This check runs after the rewrite, so a null summary is still accepted when eventId
        // supplies one.
        if (phoneName == null || summary == null || eventId == null || eventName == null) {
            return;
        }
        LogReport.report(activity, phoneName, summary, eventId, eventName);
    }

    public static String getNumberOfDigits() {
        return CoinManager.getInstance().getNumberOfDigits();
    }

    public static boolean isIBU() {
        return CoinManager.getInstance().isIBU();
    }

    // 是否是新的一天
    public static boolean getIsNewDay() {
        // Locale.ENGLISH keeps the formatted text independent of the device language, so stored
        // and current values compare consistently.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat(Decoder.decode("", ""), Locale.ENGLISH);//设置日期格式
        String now = df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间
        String str = Prefs.getInstance().getString(Decoder.decode("", ""), "");
        // The first call stores the current value and counts as a new day.
        if (str.isEmpty()) {
            //第一次获取时间
            Prefs.getInstance().putString(Decoder.decode("", ""), now);
            return true;
        }
        // Equal strings mean the same period under the pattern, and any other value is saved and
        // reported as new.
        if (str.equals(now)) {
            return false;
        }
        //保存最新的日期
        Prefs.getInstance().putString(Decoder.decode("", ""), now);
        return true;
    }

    public static void showOfferWall() {
        CoinManager.getInstance().showOfferWall();
    }

    public static boolean isShowOfferWall() {
        return CoinManager.getInstance().isShowOfferWall();
    }

    public static String getUserId() {
        return CoinManager.getInstance().getUserId();
    }


    public static void reportBundle(String paramName, String formDataStr) {
        // Gson reads the JSON object into a map of generic values, and numbers in an Object map
        // come back as Double.
        HashMap<String, Object> params = new Gson().fromJson(formDataStr, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        CoinManager.getInstance().ReportSend(paramName, params);
    }

    // 横幅广告
    public static void showBanner() {
        CoinManager.getInstance().showBanner();
    }

    // 隐藏横幅广告
    public static void destroyBanner() {
        CoinManager.getInstance().destroyBanner();
    }

    public static boolean isShowWebGame() {
        return CoinManager.getInstance().isShowWebGame();
    }

    public static void showWebGame() {
        CoinManager.getInstance().showWebGame();
    }


    public static void playRewardedVideo(String channel, boolean isVideo) {
        // channel is not passed on; only isVideo reaches showMixAd.
        CoinManager.getInstance().showMixAd(isVideo);
    }

    public static void report(String channel) {
        // Reports the event with a null parameter map.
        CoinManager.getInstance().ReportSend(channel, null);
    }

    public static void reportData(String channel, String key, String value) {
        Bundle bundle = new Bundle();
        // Wraps a single key and value in a Bundle for the report.
        bundle.putString(key, value);
        CoinManager.getInstance().ReportSendBundle(channel, bundle);
    }

    public static String getRate() {
        return CoinManager.getInstance().getRate();
    }

    public static void haveCompletedTX(String data) {
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), data);
    }

    public static void showProgress() {
        UnityPlayer.UnitySendMessage(gameMountName, Decoder.decode("", ""), "");
    }
}
