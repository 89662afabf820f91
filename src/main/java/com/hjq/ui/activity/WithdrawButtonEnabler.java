/*
 * Kotlin-style one-argument callback that the account editor calls with a boolean. True enables
 * the activity's withdraw button and sets one background; false disables it and sets the other.
 * The generic invoke unboxes the argument and returns Unit.
 */
package com.hjq.ui.activity;

import com.hjq.http.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final
public class WithdrawButtonEnabler extends Lambda implements Function1 {
    private final WithdrawTemplateInformActivity activity;

    public WithdrawButtonEnabler(WithdrawTemplateInformActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        invoke(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isOkButton) {
        if (isOkButton) {
            this.activity.getBinding().withdrawButton.setEnabled(true);
            this.activity.getBinding().withdrawButton.setBackgroundResource(R.drawable.v);
        } else {
            this.activity.getBinding().withdrawButton.setEnabled(false);
            this.activity.getBinding().withdrawButton.setBackgroundResource(R.drawable.w);
        }
    }
}
