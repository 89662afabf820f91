/*
 * Turns a reward ad's failed, shown and completed events into reward handling. Settings come
 * through showTask, pvCallback and resultCallback. When the request has a caller listener, each
 * event is simply forwarded to it. Without one, the code drives RewardManager's static state, its
 * dialogs and a RewardTask on the main handler. onAdShown fills the shared RewardBean and queues a
 * delayed report, and onAdCompleted either reposts that task at once or settles by ad state.
 * Completion also drops the cached ad info for the unit key.
 */
package app.ads.reward;

import a.AdStatsTracker;
import core.AdResultListener;
import core.AdSessionHelper;
import core.ConfigManager;
import core.EventTracker;
import util.TextUtil;

import model.AdInfo;

import ads.AdSdk;
import callbacks.AdListenerRegistry;
import cm.AdListener;

import com.blankj.utilcode.util.Utils;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.ThreadPoolUtil;
import com.ixdazo.app.coin.manager.CoinManager;

import java.util.HashMap;

import utils.StringUtils;

import codec.Decoder;

public class RewardAdListener extends AdListener {

    /**
     * Gives each callback access to the request's listener, needReward, coinReward and placement.
     */
    public final AdShowTask showTask;

    public RewardAdListener(AdShowTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void onAdFailed(String errorMessage) {
        super.onAdFailed(errorMessage);
        TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
        // setAdReady(true) runs at the start of all three callbacks, before any branch and
        // regardless of outcome.
        RewardManager.setAdReady(true);
        AdResultListener listener = showTask.pvCallback.resultCallback.listener;
        if(listener != null){
            //发现回调
            listener.onFailed();
        }else {
            //如果不需要奖励,直接通知结果
            if(!showTask.pvCallback.resultCallback.needReward){
                RewardManager.onNullReward2(false);
                return;
            }
            //新手弹框,展示播放失败
            if(RewardManager.getNewbieDialog() != null && RewardManager.getNewbieDialog().isShowing()){
                RewardManager.getNewbieDialog().adsPlayFail();
                return;
            }
            //游戏局内弹框
            int dialogType = CoinManager.getInstance().getUseRewardDialog();
            switch (dialogType){
                case 0:
                    //无弹框
                    RewardManager.reportReward(false, -1.0, 0.0, -1.0);
                    break;

                case 2:
                    // For coin rewards, only a reward box dialog that is currently showing is
                    // notified; if none is showing, nothing further happens.
                    if(showTask.pvCallback.resultCallback.coinReward){
                        //如果是金币类型奖励,进弹框
                        if(RewardManager.getRewardBoxDialog() != null && RewardManager.getRewardBoxDialog().isShowing()){
                            RewardManager.getRewardBoxDialog().adsPlayFail();
                        }
                    }else{
                        //否则结算一下
                        RewardManager.onRewardSettled();
                    }
                    break;
            }
        }
    }

    /**
     * When tmpVal is non-empty it must parse as a long, because Long.parseLong throws
     * NumberFormatException otherwise.
     */
    @Override
    public void onAdCompleted(String adName, String adClass, String key, double price, String adId, String tmpVal) {
        super.onAdCompleted(adName, adClass, key, price, adId, tmpVal);
        TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
        TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
        RewardManager.setAdReady(true);
        AdResultListener listener = showTask.pvCallback.resultCallback.listener;
        if(listener != null){
            //发现回调
            listener.onCompleted();
        }else{
            // rewardRequested is set only on the path without a caller listener.
            RewardManager.rewardRequested = true;
            //如果不需要奖励,直接返回成功
            if(!showTask.pvCallback.resultCallback.needReward){
                RewardManager.onNullReward2(true);
            }else{
                TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
                TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
                RewardManager.getAdState();
                // Ad state picks the handling: 0 and 3 report now, 1 only toggles the progress
                // dialog, and any other value settles from the bean's ad type and source.
                switch (RewardManager.getAdState()){
                    case 0:
                    case 3:
                        // The report is made only when the no-argument isPvLimit returns false;
                        // hideProgressAndEnable runs either way.
                        if(!MainFun.getInstance().isPvLimit()){
                            MProgressDialog.showProgress(Utils.getApp());

                            // Bean fields are filled here only while tid is empty, so values
                            // already stored by onAdShown are kept.
                            if ((RewardManager.getRewardBean() != null) && StringUtils.isEmpty(RewardManager.getRewardBean().getTid())) {
                                if (!StringUtils.isEmpty(tmpVal)) {
                                    // For example, tmpVal "12345" sets the reward time to 12345,
                                    // while an empty tmpVal falls back to the current clock.
                                    RewardManager.setRewardTime(Long.parseLong(tmpVal));
                                } else {
                                    RewardManager.setRewardTime(System.currentTimeMillis());
                                }
                                RewardManager.getRewardBean().setVsTs(String.valueOf(RewardManager.getRewardTime()));
                                RewardManager.getRewardBean().setTs(RewardManager.getRewardTime());
                                RewardManager.getRewardBean().setTid(adId);
                                RewardManager.getRewardBean().setAdSource(adClass);
                                RewardManager.getRewardBean().setAdUnitId(key);
                                RewardManager.getRewardBean().setEcpm(String.valueOf(price));
                                AdInfo adInfo = AdListenerRegistry.getInstance().getInfo(key);
                                if (null != adInfo) {
                                    // Ad type depends on whether the lower-cased network name
                                    // contains a fixed text.
                                    if (adInfo.getNetwork().toLowerCase().contains(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")))) {
                                        RewardManager.getRewardBean().setAdType(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")));
                                    } else {
                                        RewardManager.getRewardBean().setAdType(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")));
                                    }
                                    // A non-positive price falls back to the cached revenue; for
                                    // example, price 0.0 with revenue 0.8 stores "0.8".
                                    if (price <= 0) {
                                        RewardManager.getRewardBean().setEcpm(String.valueOf(adInfo.getRevenue()));
                                    }
                                }
                            }
                            // An existing task, such as the one onAdShown queued with postDelayed,
                            // is taken off the main handler and posted again without delay, so it
                            // runs now and only once; if no task exists, one is built from the
                            // bean.
                            if (RewardManager.getRewardTask() != null) {
                                ThreadPoolUtil.getMainHandler().removeCallbacks(RewardManager.getRewardTask());
                            } else {
                                RewardManager.setRewardTask(new RewardManager.RewardTask(RewardManager.getRewardBean(),showTask.pvCallback.resultCallback.coinReward));
                            }
                            //立即上报
                            ThreadPoolUtil.getMainHandler().post(RewardManager.getRewardTask());
                        }
                        RewardManager.hideProgressAndEnable();
                        break;

                    // State 1 shows the progress dialog and then immediately calls
                    // hideProgressAndEnable.
                    case 1:
                        MProgressDialog.showProgress(Utils.getApp());
                        RewardManager.hideProgressAndEnable();
                        break;

                    default:
                        // The condition is true only when ad type and ad source both equal fixed
                        // texts, ignoring case; if either field is null, false is passed.
                        if ((RewardManager.getRewardBean().getAdType() != null) && (RewardManager.getRewardBean().getAdSource() != null)) {
                            boolean condition = RewardManager.getRewardBean().getAdType().equalsIgnoreCase(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""))) &&
                                    RewardManager.getRewardBean().getAdSource().equalsIgnoreCase(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")));
                            RewardManager.handleRewardResult(condition,showTask.pvCallback.resultCallback.coinReward);
                            break;
                        }
                        RewardManager.handleRewardResult(false,showTask.pvCallback.resultCallback.coinReward);
                        break;
                }

                // The newbie-dialog event is tracked after the state handling, whatever the state
                // was.
                if(RewardManager.getNewbieDialog() != null && RewardManager.getNewbieDialog().isShowing()){
                    EventTracker.trackEvent(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), null);
                }
            }
        }
        //广告播放数据已经用完需要销毁
        AdListenerRegistry.getInstance().remove(key);
    }

    /**
     * Runs before completion. It records stats and tracks events, then, without a caller listener,
     * fills the reward bean and queues a delayed RewardTask.
     */
    @Override
    public void onAdShown(String adName, String adClass, String key, double price, String adId, String tmpVal) {
        super.onAdShown(adName, adClass, key, price, adId, tmpVal);
        RewardManager.setAdReady(true);
        //上报展示数
        AdInfo adInfo = AdListenerRegistry.getInstance().getInfo(key);
        // Stats are recorded before adInfo is checked for null.
        AdStatsTracker.getInstance().record(adInfo);
        if (adInfo != null && !StringUtils.isEmpty(RewardManager.adPosition)) {
            String text = RewardManager.adPosition;
            // When pendingGoldCoin is positive, a fixed suffix is appended to the position label.
            if (RewardManager.pendingGoldCoin > 0) {
                text = RewardManager.adPosition + TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
            }
            //上报广告名称和展示位置
            HashMap<String, Object> ecpmMap = new HashMap<>();
            // The network name is lower-cased here, so adInfo's network must be non-null.
            ecpmMap.put(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), adInfo.getNetwork().toLowerCase());
            ecpmMap.put(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), text);
            EventTracker.trackEvent(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), ecpmMap);
        }

        AdResultListener listener = showTask.pvCallback.resultCallback.listener;
        if(listener != null){
            listener.onShown();
        }else{
            //新手弹框
            if(RewardManager.getNewbieDialog() != null && RewardManager.getNewbieDialog().isShowing()){
                //展示成功
                EventTracker.trackEvent(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")),null);
                // Newbie dialog handling excludes the coin-reward dialog branch below.
                RewardManager.getNewbieDialog().adsPlaySuccess();
            }else if(showTask.pvCallback.resultCallback.coinReward){
                //如果是金币类型奖励,进弹框
                if(CoinManager.getInstance().getUseRewardDialog() == 0){
                    //无弹框
                    RewardManager.hideProgressAndEnable();
                }else{
                    if(RewardManager.getRewardBoxDialog() != null && RewardManager.getRewardBoxDialog().isShowing()){
                        RewardManager.getRewardBoxDialog().adsPlaySuccess();
                    }
                }
            }

            //上报需要的奖励,建立定时任务,启动上报奖励
            if(showTask.pvCallback.resultCallback.needReward){
                // Unlike onAdCompleted, bean fields are overwritten here without checking tid.
                if (!StringUtils.isEmpty(tmpVal)) {
                    RewardManager.setRewardTime(Long.parseLong(tmpVal));
                } else {
                    RewardManager.setRewardTime(System.currentTimeMillis());
                }
                RewardManager.getRewardBean().setVsTs(String.valueOf(RewardManager.getRewardTime()));
                RewardManager.getRewardBean().setTs(RewardManager.getRewardTime());
                RewardManager.getRewardBean().setTid(adId);
                RewardManager.getRewardBean().setAdSource(adClass);
                RewardManager.getRewardBean().setAdUnitId(key);
                RewardManager.getRewardBean().setEcpm(String.valueOf(price));
                if (null != adInfo) {
                    //上报广告事件
                    CoinManager.getInstance().getOnGameListener().AdsInform(MainFun.getInstance().getTK(RewardManager.activity),adInfo.getPlatform(), key, adId);
                    if (ConfigManager.getInstance().isEnabled()) {
                        MainFun.showTipToast(adInfo.getNetwork(), adInfo.getPlatform(),0);
                    }
                    // The delay depends on the network match: 10000 ms when the name contains the
                    // fixed text, otherwise 5000 ms; onAdCompleted may run the task sooner.
                    long delayMillis;
                    if (adInfo.getNetwork().toLowerCase().contains(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")))) {
                        //上报延迟10s
                        delayMillis = 10000;
                        RewardManager.getRewardBean().setAdType(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")));
                    } else {
                        //上报延迟5s
                        delayMillis = 5000;
                        RewardManager.getRewardBean().setAdType(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")));
                    }
                    if (price <= 0) {
                        RewardManager.getRewardBean().setEcpm(String.valueOf(adInfo.getRevenue()));
                    }

                    // The stored task is the one onAdCompleted later looks up and reposts.
                    RewardManager.setRewardTask(new RewardManager.RewardTask(RewardManager.getRewardBean(),showTask.pvCallback.resultCallback.coinReward));
                    ThreadPoolUtil.getMainHandler().postDelayed(RewardManager.getRewardTask(), delayMillis);
                } else {
                    // Without cached ad info no RewardTask is scheduled; instead, an event carries
                    // tmpVal, the ad id, the unit key and the SDK user id.
                    HashMap<String, Object> ecpmMap = new HashMap<>();
                    ecpmMap.put(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), tmpVal);
                    ecpmMap.put(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), adId);
                    ecpmMap.put(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), key);
                    ecpmMap.put(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), AdSdk.getConfig().userId);
                    EventTracker.trackEvent(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")), ecpmMap);
                }
            }
        }
        // AdSessionHelper.finish runs at the end of every onAdShown call, with or without a caller
        // listener.
        AdSessionHelper.finish();
    }
}
