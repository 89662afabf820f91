/*
 * Zero-argument Kotlin function object; when invoked, it calls refresh on the given
 * EditAccountBaseView, and the plain row's dialog action passes it to AccountSubmitDialog.
 */
package com.hjq.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RefreshEditAction extends Lambda implements Function0 {

    private final EditAccountBaseView baseView;

    public RefreshEditAction(EditAccountBaseView baseView) {
        super(0);
        this.baseView = baseView;
    }

    @Override
    public Object invoke() {
        onRefresh();
        return Unit.INSTANCE;
    }

    private void onRefresh() {
        baseView.refresh();
    }
}
