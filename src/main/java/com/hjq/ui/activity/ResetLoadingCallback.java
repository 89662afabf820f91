/*
 * Supplies one shared two-argument Kotlin function that clears WithdrawPageHistoryActivity's
 * loading flag. The activity passes it inside the task it hands to CommonUtil.Companion.delay
 * after a reload. The task argument itself is only null-checked.
 */
package com.hjq.ui.activity;

import com.hjq.base.CommonUtil;

import keys.KeyBuilder;

import kotlin.Unit;

import text.ObfuscatedText;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetLoadingCallback extends Lambda implements Function2 {
    public static final ResetLoadingCallback instance = new ResetLoadingCallback();

    public ResetLoadingCallback() {
        super(2);
    }

    /**
     * Clearing loading lets WithdrawPageHistoryActivity.loadOrders accept its next reload request.
     */
    public final void reset(WithdrawPageHistoryActivity activity, CommonUtil.Task<WithdrawPageHistoryActivity> context) {
        Intrinsics.checkNotNullParameter(activity, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        Intrinsics.checkNotNullParameter(context, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        activity.setLoading(false);
    }

    @Override
    public Object invoke(Object activity, Object context) {
        // Function2 entry point; the casts throw ClassCastException if it is called with other
        // argument types.
        reset((WithdrawPageHistoryActivity) activity, (CommonUtil.Task) context);
        return Unit.INSTANCE;
    }
}
