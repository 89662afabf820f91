package app.ads.reward;

import a.AdResultListener;

import com.blankj.utilcode.util.a_2;
import com.ixdazo.app.ads.adsmodule.ads.AdsManager;

import t6.StringUtils;

public class AdShowTask implements Runnable{

    public final PvLimitCallback pvCallback;

    public AdShowTask(PvLimitCallback limitCallback) {
        this.pvCallback = limitCallback;
    }

    @Override
    public void run() {
        RewardAdListener adListener = new RewardAdListener(this);
        if(a_2.e(a_2.d())){
            //展示广告
            if(StringUtils.isEmpty(pvCallback.resultCallback.placement)){
                AdsManager.getInstance().showRewardAd(RewardManager.activity, adListener);
            }else{
                AdsManager.getInstance().showRewardAdAt(RewardManager.activity, pvCallback.resultCallback.placement, adListener);
            }
        }else{
            AdResultListener listener = pvCallback.resultCallback.listener;
            if(null != listener){
                listener.onRejected();
            }
        }
    }

}
