package com.hjq.ui.activity;

import com.hjq.http.R;

import kv.a0_2;

import xv.l;

import reflection.q;

final
public class WithdrawButtonEnabler extends q implements l {
    private final WithdrawTemplateInformActivity activity;

    public WithdrawButtonEnabler(WithdrawTemplateInformActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        invoke(((Boolean) p1).booleanValue());
        return a0_2.a;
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
