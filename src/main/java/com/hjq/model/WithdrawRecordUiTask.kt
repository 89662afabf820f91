/*
 * After a failed record request, regroups the orders already held in OrderManager by state and
 * gives them to the caller's callbacks. It then dismisses the shared progress dialog.
 */
package com.hjq.model

import com.hjq.base.CommonUtil
import com.hjq.bean.OrderBean
import com.hjq.ui.widget.loadingdialog.MProgressDialog

class WithdrawRecordUiTask(
    private val onAllLists: (List<OrderBean>, List<OrderBean>, List<OrderBean>) -> Unit,
    private val onOrderList: (List<OrderBean>) -> Unit,
) : Function2<WithdrawRecordListener, CommonUtil.Task<WithdrawRecordListener>, Unit> {
    override fun invoke(listener: WithdrawRecordListener, task: CommonUtil.Task<WithdrawRecordListener>) {

        // Uses the same grouping as the success path: states 2 to 5 are completed, any other state
        // is in review. An empty orderList yields three empty lists.
        OrderManager.completedList.clear()
        OrderManager.inReviewList.clear()
        OrderManager.orderList.forEach {
            when (it.state) {
                2, 3, 4, 5 -> {
                    OrderManager.completedList.add(it)
                }
                else -> {
                    OrderManager.inReviewList.add(it)
                }
            }
        }

        onAllLists(OrderManager.orderList, OrderManager.inReviewList, OrderManager.completedList)
        onOrderList(OrderManager.orderList)

        // Dismissed last, after both callbacks have run.
        MProgressDialog.dismissProgress()
    }
}
