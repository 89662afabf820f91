/*
 * First step of the reward flow. It holds the request's listener, reward flags and placement, and
 * on the server's boolean answer either moves on to the view-limit check or ends the request.
 */
package app.ads.reward;

import core.AdResultListener;
import core.ResultCallback;

import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;

public class PvLimitResultCallback implements ResultCallback<Boolean> {

    public final AdResultListener listener;

    public final boolean coinReward;

    public final boolean needReward;

    /**
     * A null or empty placement makes AdShowTask use AdManager's default show instead of
     * showByPlacement.
     */
    public final String placement;

    public PvLimitResultCallback(AdResultListener listener,boolean coinReward,boolean needReward,String adPosition) {
        this.listener = listener;
        this.coinReward = coinReward;
        this.needReward = needReward;
        this.placement = adPosition;
    }

    @Override
    public void onResult(Boolean status) {
        if(status){
            // Passes itself inside a new PvLimitCallback so later stages can read the listener,
            // flags and placement.
            MainFun.getInstance().isPvLimit(RewardManager.lifecycleOwner, new PvLimitCallback(this));
        }else{
            //服务端拒绝
            AdResultListener listener = this.listener;
            if(null != listener){
                listener.onError();
            }else {
                MProgressDialog.dismissProgress();
                RewardManager.hideProgressAndEnable();
                MainFun.getInstance().showRickActivity();
            }
        }
    }

}
