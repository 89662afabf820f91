/*
 * Retry on the order-state dialog opens the FAQ in the last resumed activity.
 */
package com.hjq.model

import app.dialog.OrderStatusDialog
import app.statusbar.WithdrawUtil

class StateDialogCallback : OrderStatusDialog.OnRetryListener {
    override fun onRetry() {
        WithdrawUtil.openFaq(OrderManager.activity)
    }
}
