package com.hjq.ui.listener;

/**
 * What a reward dialog tells its owner: the ad was given up, the reward button was pressed, it closed.
 */
public interface OnDialogListener {

    void onAdsCancel();

    void onClickReward();

    void onDialogDismiss(boolean isHaveVideo);
}
