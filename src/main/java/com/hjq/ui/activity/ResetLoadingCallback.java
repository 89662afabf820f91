package com.hjq.ui.activity;

import com.hjq.base.CommonUtil;

import keys.KeyBuilder;

import kv.a0_2;

import text.ObfuscatedText;

import xv.p;

import reflection.q;

public final class ResetLoadingCallback extends q implements p {
    public static final ResetLoadingCallback instance = new ResetLoadingCallback();

    public ResetLoadingCallback() {
        super(2);
    }

    public final void reset(WithdrawPageHistoryActivity activity, CommonUtil.DelayedTask<WithdrawPageHistoryActivity> context) {
        yv.p.h(activity, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        yv.p.h(context, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        activity.setLoading(false);
    }

    @Override
    public Object invoke(Object activity, Object context) {
        reset((WithdrawPageHistoryActivity) activity, (CommonUtil.DelayedTask) context);
        return a0_2.a;
    }
}
