/*
 * Receives one page of withdrawal records, merges it into OrderManager's shared lists and hands
 * them to the caller before the order-state check. On success it either resets the lists (refresh)
 * or advances paging. It then converts each record with OrderBean.toLocalBean, regroups the orders
 * by state and calls both callbacks in order. On failure it passes the same callbacks to
 * WithdrawRecordUiTask, which serves the cached lists.
 */
package com.hjq.model

import codec.Decoder
import com.hjq.base.CommonUtil
import com.hjq.bean.OrderBean
import com.hjq.http.bean.WithdrawRecordBean
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.model2.HttpData
import app.ui.ErrorHandler
import keys.KeyBuilder

class WithdrawRecordListener(
    private val refresh: Boolean,
    private val onAllLists: (List<OrderBean>, List<OrderBean>, List<OrderBean>) -> Unit,
    private val onOrderList: (List<OrderBean>) -> Unit,
) : OnHttpListener<HttpData<WithdrawRecordBean?>?> {

    override fun onSucceed(result: HttpData<WithdrawRecordBean?>?) {
        // A null result, null data or null records leave the lists, paging and callbacks
        // untouched.
        if (result == null) {
            return
        }
        val list = result.getData()
        if (list != null) {
            if (list.records == null) {
                return
            }
            if (refresh) {
                OrderManager.orderList.clear()
                OrderManager.completedList.clear()
                OrderManager.inReviewList.clear()
            } else {
                // Example with pageCount 20: a load-more page of 12 records moves pageNum from 2
                // to 3 and marks no more data. An empty page only marks no more data.
                if (list.records.isNullOrEmpty()) {
                    OrderManager.isNoHasMore = true
                } else {
                    OrderManager.pageNum++
                    // 加载更多的数据 如果返回的数据没有 pageCount 的数量 则判断为没有更多了
                    if (list.records.size < OrderManager.pageCount) OrderManager.isNoHasMore = true
                }
            }

            // 转换为本地实体
            for (orderBeanItem in list.records) {
                val bean = OrderBean.toLocalBean(orderBeanItem)
                OrderManager.orderList.add(bean)
            }

            // 查询 进行中, 已完成 订单列表
            OrderManager.completedList.clear()
            // Both sublists are rebuilt from the whole orderList, so earlier pages are regrouped
            // too. States 2 to 5 count as completed; any other state, including 1, counts as in
            // review.
            OrderManager.inReviewList.clear()
            OrderManager.orderList.forEach {
                when (it.state) {
                    2, 3, 4, 5 -> {
                        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        OrderManager.completedList.add(it)
                    }

                    else -> {
                        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                        OrderManager.inReviewList.add(it)
                    }
                }
            }

            // The callbacks receive OrderManager's own mutable lists, so later responses change
            // what they hold.
            onAllLists(OrderManager.orderList, OrderManager.inReviewList, OrderManager.completedList)
            onOrderList(OrderManager.orderList)

            // Runs after the callbacks, so callers have the new lists before any order dialog
            // appears.
            OrderManager.checkOrderState()
        }

    }

    override fun onFail(e: Exception?) {
        // The failure is handed to CommonUtil.handler.onUI, wrapped with ErrorHandler.instance and
        // a WithdrawRecordUiTask carrying the same two callbacks.
        val task = CommonUtil.Task<WithdrawRecordListener>(this, ErrorHandler.instance, WithdrawRecordUiTask(onAllLists, onOrderList))
        CommonUtil.handler.onUI(task)
    }
}
