/*
 * Receives the view-limit answer for a reward request. Over the limit, it ends the request.
 * Otherwise it clears RewardManager's per-ad static state and queues AdShowTask on the UI thread,
 * carrying itself so that later stages can reach the original PvLimitResultCallback.
 */
package app.ads.reward;

import core.AdResultListener;

import com.hjq.bean.RewardBean;
import com.hjq.http.listener.OnLimitListener;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.ThreadPoolUtil;
import com.ixdazo.app.ads.adsmodule.ads.AdManager;

public class PvLimitCallback implements OnLimitListener {

    public final PvLimitResultCallback resultCallback;

    public PvLimitCallback(PvLimitResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    public void onLimitEvent(boolean isPvLimit) {
        // Over the limit, an external listener is told via onError; without one, the progress
        // dialog is dismissed and RewardManager re-enables its UI.
        if(isPvLimit){ //超限
            AdResultListener listener = resultCallback.listener;
            if(listener != null){
                //触发 onRejected 回调
                listener.onError();
            }else{
                MProgressDialog.dismissProgress();
                RewardManager.hideProgressAndEnable();
            }
        }else{ //未超限,继续播放
            // The reset runs before the show is queued; setting ad state to 0 makes onAdCompleted
            // take its immediate-report branch unless the state changes in between.
            RewardManager.rewardRequested = false;
            RewardManager.awardData = null;
            RewardManager.freezeData = null;
            RewardManager.rewardSuccess = false;
            RewardManager.ecpm = 0.0;
            RewardManager.setAdState(0);
            RewardManager.setRewardBean(new RewardBean());
            AdManager.setShowing(true);
            //在主线程展示广告
            ThreadPoolUtil.runOnUiThread(new AdShowTask(this));
        }
    }

}
