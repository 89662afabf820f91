/*
 * Listens for a broadcast whose action matches a key built at run time and reads the network info
 * it carries. When that info reports a connected, available network, it asks RewardManager to
 * retry loading the user. A missing info extra or any other state leaves rewards untouched.
 */
package com.ixdazo.app.coin.manager;

import util.TextUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import app.ads.reward.RewardManager;

import codec.Decoder;

public class NetStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action and extra keys are each built by joining two decoded parts. An intent with
        // any other action is ignored entirely.
        if (intent.getAction().equals(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")))) {
            NetworkInfo abi =
                    (NetworkInfo) intent.getParcelableExtra(TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", "")));
            if (abi != null) {
                NetworkInfo.State state = abi.getState();
                if (NetworkInfo.State.CONNECTED == state && abi.isAvailable()) {
                    TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
                    TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
                    RewardManager.retryUserLoad();
                } else {
                    TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
                    TextUtil.combine(Decoder.decode("", ""), Decoder.decode("", ""));
                }
            }
        }
    }
}
