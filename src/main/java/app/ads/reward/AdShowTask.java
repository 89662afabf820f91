/*
 * Runs on the UI thread to start one reward ad show. It picks the request's placement, or the
 * default show when none is set, and passes a new RewardAdListener that reads the request's
 * settings back through pvCallback.
 */
package app.ads.reward;

import core.AdResultListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixdazo.app.ads.adsmodule.ads.AdManager;

import utils.StringUtils;

public class AdShowTask implements Runnable{

    public final PvLimitCallback pvCallback;

    public AdShowTask(PvLimitCallback limitCallback) {
        this.pvCallback = limitCallback;
    }

    @Override
    public void run() {
        // The listener is created first but is only handed to AdManager when an ad is actually
        // shown.
        RewardAdListener adListener = new RewardAdListener(this);
        // Only the top activity's liveness is checked, while the show itself uses
        // RewardManager.activity; with no live top activity, a caller listener gets onError,
        // otherwise the request ends silently.
        if(ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())){
            //展示广告
            if(StringUtils.isEmpty(pvCallback.resultCallback.placement)){
                AdManager.getInstance().showDefault(RewardManager.activity, adListener);
            }else{
                AdManager.getInstance().showByPlacement(RewardManager.activity, adListener, pvCallback.resultCallback.placement);
            }
        }else{
            AdResultListener listener = pvCallback.resultCallback.listener;
            if(null != listener){
                listener.onError();
            }
        }
    }

}
