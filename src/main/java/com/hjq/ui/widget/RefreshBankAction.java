package com.hjq.ui.widget;

import kv.a0_2;

import reflection.q;

public final class RefreshBankAction extends q implements xv.a_2 {

    private final EditAccountBaseView baseView;

    public RefreshBankAction(EditAccountBaseView baseView) {
        super(0);
        this.baseView = baseView;
    }

    @Override
    public Object invoke() {
        onRefresh();
        return a0_2.a;
    }

    private void onRefresh() {
        baseView.refresh();
    }
}
