/*
 * Holds the user's withdrawal orders and decides which order-result dialog, if any, to show. Pages
 * of records come from MainFun.withdrawRecord. WithdrawRecordListener fills orderList, splits it
 * into inReviewList and completedList, and then calls checkOrderState. checkOrderState needs a
 * live activity, set either by the tracker registered in initApplication or by
 * initActivityLifecycle. When EasyConfig reports game mode, it compares each order's change time
 * with a stored timestamp. Otherwise it uses a stored count and a stored list of already-shown
 * order ids. All lists are shared mutable state, touched by this object, the listener and
 * WithdrawRecordUiTask.
 */
package com.hjq.model

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import codec.Decoder
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.bean.OrderBean
import com.hjq.bean.StorageChannelsBean
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.util.SPUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.dialog.CardDetailDialog
import app.dialog.ImageSelectDialog
import app.dialog.OrderStatusDialog
import app.dialog.OrderSuccessDialog
import org.json.JSONObject
import status.StatusLayout
import support.SdkConfig
import keys.KeyBuilder
import util.Logger2

object OrderManager {
    /**
     * Set by ActivityLifecycleTracker on each resume or by initActivityLifecycle. checkOrderState
     * returns at once when ActivityUtils does not consider it alive.
     */
    internal var activity: Activity? = null

    /**
     * Holds all loaded pages in request order. WithdrawRecordListener clears it on refresh and
     * appends on load-more. inReviewList and completedList are rebuilt from it after each
     * response.
     */
    internal val orderList = mutableListOf<OrderBean>()
    internal val inReviewList = mutableListOf<OrderBean>()
    internal val completedList = mutableListOf<OrderBean>()
    /**
     * Used only in game mode. showFailDialog shows and removes one failure per call. Successes are
     * read from index 0 and cleared once their dialog is handled.
     */
    private val failOrderList = mutableListOf<OrderBean>()
    private val successOrderList = mutableListOf<OrderBean>()

    // 订单 查询
    internal var pageNum = 1
    /**
     * Also serves as the short-page threshold: a load-more page with fewer records than this sets
     * isNoHasMore.
     */
    var pageCount = 20
    var isNoHasMore = false
    /**
     * Passed unchanged as an argument to withdrawRecord; nothing in this object changes it.
     */
    var largeStatus = 0

    /**
     * Registering the tracker keeps activity current for the whole process, so screens do not need
     * to call initActivityLifecycle themselves.
     */
    fun initApplication(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    fun initActivityLifecycle(activity: Activity) {
        this.activity = activity
    }

    /**
     * Sets the app-wide empty-state layout and the default pull-to-refresh header and footer for
     * every SmartRefreshLayout. The header and footer are built with the application context, not
     * an activity.
     */
    fun initEmptyLayout(application: Application) {
        StatusLayout.setLayout(R.layout.empty_layout)

        SmartRefreshLayout.setDefaultRefreshHeaderCreator { _, _ ->
            MaterialHeader(application)
        }

        SmartRefreshLayout.setDefaultRefreshFooterCreator { _, _ ->
            ClassicsFooter(application)
        }
    }

    /**
     * Shows at most one order-result dialog per call, chosen from orderList. It runs after each
     * successful record fetch.
     */
    fun checkOrderState() {

        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }

        // Game mode: an order counts only if its lastModifyTime is later than a stored timestamp
        // (0 when absent). This path always returns before reaching the counter path below.
        if (EasyConfig.getInstance().isGame) {
            val beforeTime = SdkConfig.getValue(activity, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0L) as Long
            var reloadUser = false
            for (bean in orderList) {
                Logger2.log(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")),
                    KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")) + bean.lastModifyTime + " " + bean.state + " " + beforeTime)

                // Example: stored time 1000; A is state 3 at 1500, B is state 4 at 1200, C is
                // state 2 at 900. A goes to successOrderList. B goes to failOrderList and sets
                // reloadUser. C is ignored. A success dialog is shown and B stays queued.
                if (bean.lastModifyTime > beforeTime) {
                    if (bean.state == 2
                        || bean.state == 4
                        || bean.state == 5
                    ) {
                        failOrderList.add(bean)
                    } else if (bean.state == 1) {
                        // A state 1 order is treated as failed only when thirdOrderPending equals
                        // a fixed value. The continue keeps it out of the later checks.
                        if (bean.thirdOrderPending == KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))) {
                            failOrderList.add(bean)
                            continue
                        }
                    }
                }

                if (bean.lastModifyTime > beforeTime) {
                    if (bean.state == 3) {
                        successOrderList.add(bean)
                        continue
                    }
                }

                // States 2 and 4 reach this check even after being queued as failures, because the
                // first block has no continue for them.
                if (bean.lastModifyTime > beforeTime) {
                    if (bean.state == 2
                        || bean.state == 4
                    ) {
                        reloadUser = true
                    }
                }
            }

            // User data and withdraw items are refreshed once per call, however many orders asked
            // for it, scoped to the process lifecycle.
            if (reloadUser) {
                MainFun.getInstance().reloadUser()
                WithdrawModel.INSTANCE.getBaseWithdrawItem(
                    ProcessLifecycleOwner.get(),
                    true,
                    null,
                )
            }

            // A queued success takes priority; failures wait for a later call that finds no
            // success.
            if (!successOrderList.isNullOrEmpty()) {
                showSuccessDialog()
            } else {
                showFailDialog()
            }

            // Set on every game-mode pass, whether or not any order changed.
            WithdrawModel.INSTANCE.isReloadCommodity = true
            return
        }

        // 删除减 1
        val removeOne = SPUtils.decodeInt(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0)
        // Non-game path: a stored count (0 when absent) limits how many order dialogs may still be
        // shown. At 0 or below, nothing is shown.
        if (removeOne <= 0) {
            return
        }

        for (bean in orderList) {
            // Orders whose id is already in the list kept by addCacheOrderShow are skipped, so
            // each order's dialog appears at most once while that list is kept.
            if (!cacheOrderShow(bean.orderId)) {
                continue
            }
            // 重新更新商品列表
            WithdrawModel.INSTANCE.isReloadCommodity = true
            // Set only for states 2, 4 and 5. A state 1 order that is not pending leaves it false,
            // and the loop moves on to the next order.
            var reloadUserBalance = false;
            when (bean.state) {
                1 -> {
                    // Pending example: a stored count of 2 is written back as 1, the id is
                    // recorded and the pending dialog is shown. With a count of 0, nothing
                    // changes. Either way the method returns here, so later orders wait for the
                    // next call.
                    if (bean.thirdOrderPending == KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))) {

                        var removeOne = SPUtils.decodeInt(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0)
                        if (removeOne < 0) {
                            removeOne = 0;
                        }

                        if (removeOne != 0) {
                            removeOne--;
                            addCacheOrderShow(bean.orderId)

                            EasyConfig.getInstance().exceptionListener.report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null)
                            SPUtils.encode(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), removeOne)
                            if (ActivityUtils.isActivityAlive(activity)) {
                                OrderStatusDialog(activity!!, bean, PendingDialogCallback()).show()
                            }
                        }

                        return
                    }
                }

                2 -> {
                    reloadUserBalance = true
                }

                // State 3 uses the same count-and-record steps. It then shows the card dialog for
                // card type 1 or the success dialog otherwise, and notifies withdrawSuccess. It
                // returns even when the count was 0.
                3 -> {

                    var removeOne = SPUtils.decodeInt(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0)
                    if (removeOne < 0) {
                        removeOne = 0;
                    }

                    if (removeOne != 0) {
                        removeOne--;
                        addCacheOrderShow(bean.orderId)

                        EasyConfig.getInstance().exceptionListener.report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null)
                        SPUtils.encode(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), removeOne)

                        if (bean.cardType == 1) {
                            val map = HashMap<String, Any>()
                            map[KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))] = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                            EasyConfig.getInstance().exceptionListener.report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), map)
                            CardDetailDialog(activity!!, bean).show()
                        } else if (ActivityUtils.isActivityAlive(activity)) {
                            OrderSuccessDialog(activity!!, bean, object : OrderSuccessDialog.ActionCallback {
                                override fun onAction() {
                                    // nothing to do when the dialog closes
                                }
                            }).show()
                        }

                        // Runs after either dialog, and only when the count allowed one.
                        EasyConfig.getInstance().updateListener.withdrawSuccess()
                    }

                    return
                }

                4, 5 -> {
                    reloadUserBalance = true
                }
            }

            if (reloadUserBalance) {
                // A state 4 order also drops its saved channel details when they still match the
                // details recorded for this order.
                if (bean.state == 4) {
                    // 移除与该订单匹配的已保存渠道信息
                    val value = SPUtils.decodeString(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
                    // The saved record list falls back to a fixed default string when absent. The
                    // loop then looks for entries with this order's id.
                    val storageChannelsBean = Gson().fromJson(value, StorageChannelsBean::class.java)

                    for (itemStorageChannelsBean in storageChannelsBean.itemStorageChannelsBeans) {
                        if (bean.orderId == itemStorageChannelsBean.orderId) {
                            val channel = bean.channel.lowercase()
                            // One channel name is mapped to another before building the
                            // per-channel storage key. Any other name is used lowercased.
                            val channelTempLower = if (channel == KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))) {
                                KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                            } else {
                                channel
                            }

                            var value =
                                SPUtils.decodeString(channelTempLower + KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
                            // One field is removed from both the stored channel JSON and the
                            // order's recorded JSON. The stored key is dropped only if the
                            // remaining strings are equal, so field order must match as well as
                            // values.
                            val jsonTemp = JSONObject(value)
                            jsonTemp.remove(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
                            val json = JSONObject(itemStorageChannelsBean.channelInform)
                            json.remove(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))

                            if (jsonTemp.toString() == json.toString()) {
                                SPUtils.removeKey(channelTempLower + KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))
                            }
                        }
                    }
                }

                var removeOne = SPUtils.decodeInt(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 0)
                if (removeOne < 0) {
                    removeOne = 0;
                }
                if (removeOne != 0) {
                    removeOne--;
                    addCacheOrderShow(bean.orderId)

                    EasyConfig.getInstance().exceptionListener.report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null)
                    // Only states 2 and 4 reload user data and withdraw items; state 5 shows the
                    // dialog without a reload.
                    if (bean.state == 2 || bean.state == 4) {
                        MainFun.getInstance().reloadUser()
                        WithdrawModel.INSTANCE.getBaseWithdrawItem(
                            ProcessLifecycleOwner.get(),
                            true,
                            null,
                        )
                    }
                    SPUtils.encode(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), removeOne)

                    if (ActivityUtils.isActivityAlive(activity)) {
                        OrderStatusDialog(activity!!, bean, StateDialogCallback()).show()
                    }
                }
                // Returns after the first order that needs a balance reload, even when the count
                // was 0 and no dialog appeared.
                return
            }
        }
    }

    // 成功提示
    private fun showSuccessDialog() {
        // Reports an event and stores the current time through SdkConfig, then picks the first
        // queued success.
        EasyConfig.getInstance().exceptionListener.report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null)
        SdkConfig.putValue(activity, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), System.currentTimeMillis())
        val bean = successOrderList[0]
        // For card type 1, the queue is cleared as soon as the card dialog opens. Otherwise it is
        // cleared only when the success dialog's action fires, so the success stays queued until
        // then.
        if (bean.cardType == 1) {
            val map = HashMap<String, Any>()
            map[KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))] = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
            EasyConfig.getInstance().exceptionListener.report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), map)

            CardDetailDialog(activity!!, bean).show()
            successOrderList.clear()
        } else if (ActivityUtils.isActivityAlive(activity)) {
            OrderSuccessDialog(activity!!, bean, object : OrderSuccessDialog.ActionCallback {
                override fun onAction() {
                    successOrderList.clear()
                    if (ActivityUtils.isActivityAlive(activity)) {
                        // A stored flag, false when absent, lets ImageSelectDialog appear only
                        // once after a success action.
                        val value = SdkConfig.getValue(activity, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), false) as Boolean
                        if (!value) {
                            SdkConfig.putValue(activity, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), true)
                            ImageSelectDialog(activity!!).show()
                        }
                    }
                }
            }).show()
        }
    }

    // 失败提示
    private fun showFailDialog() {
        // Shows and removes only the oldest queued failure; the rest stay for later calls. The
        // current time is stored in both branches.
        if (failOrderList.size > 0) {
            EasyConfig.getInstance().exceptionListener.report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null)
            val order = failOrderList[0]
            if (ActivityUtils.isActivityAlive(activity)) {
                OrderStatusDialog(activity!!, order, FailDialogCallback()).show()
            }
            failOrderList.removeAt(0)
            SdkConfig.putValue(activity, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), System.currentTimeMillis())
        } else {
            SdkConfig.putValue(activity, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), System.currentTimeMillis())
        }
    }

    /**
     * Serves the cached orderList when it has data. An empty cache or isLoadMore triggers a fetch
     * with refresh true, which resets paging to page 1 and replaces the lists. In that case doWith
     * receives the result from the listener.
     */
    fun getCacheOrderList(
        lifecycleOwner: LifecycleOwner,
        isLoadMore: Boolean = false,
        doWith: (List<OrderBean>) -> Unit = {},
    ) {
        if (orderList.isEmpty() || isLoadMore) {
            getOrderListToNetwork(lifecycleOwner, true, l1 = doWith)
        } else {
            doWith.invoke(orderList)
        }
    }

    /**
     * refresh resets paging. Otherwise page 1 is bumped to 2 before the request, and
     * WithdrawRecordListener advances pageNum after each non-empty page. Example: a refresh asks
     * for page 1, and the next load-more asks for page 2 and leaves pageNum at 3 for the one
     * after.
     */
    private fun getOrderListToNetwork(
        lifecycleOwner: LifecycleOwner,
        refresh: Boolean,
        q1: (List<OrderBean>, List<OrderBean>, List<OrderBean>) -> Unit = { _, _, _ -> },
        l1: (List<OrderBean>) -> Unit = {},
    ) {
        if (refresh) {
            isNoHasMore = false
            pageNum = 1
        } else {
            if (pageNum == 1) {
                pageNum++
            }
        }
        MainFun.getInstance()
            .withdrawRecord(lifecycleOwner, pageNum, pageCount, largeStatus, WithdrawRecordListener(refresh, q1, l1))
    }

    /**
     * Paged entry point for callers that want all three lists through q1; the single-list callback
     * is left empty.
     */
    fun getPageOrderList(
        lifecycleOwner: LifecycleOwner,
        refresh: Boolean,
        q1: (List<OrderBean>, List<OrderBean>, List<OrderBean>) -> Unit = { _, _, _ -> },
    ) {
        getOrderListToNetwork(lifecycleOwner, refresh, q1, l1 = {})
    }

    /**
     * Returns true when orderId is not yet in the stored JSON list of shown ids. Absent storage
     * counts as an empty list.
     */
    private fun cacheOrderShow(orderId: String): Boolean {
        val keyCache = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
        val json = SPUtils.decodeString(keyCache, Gson().toJson(ArrayList<String>()))
        val orderList = Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
        return !orderList.contains(orderId)
    }

    /**
     * Appends without checking for duplicates and writes the whole list back, so callers check
     * cacheOrderShow first.
     */
    fun addCacheOrderShow(orderId: String) {
        val keyCache = KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
        val json = SPUtils.decodeString(keyCache, Gson().toJson(ArrayList<String>()))
        val orderList: MutableList<String> = Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
        orderList.add(orderId)
        SPUtils.encode(keyCache, Gson().toJson(orderList))
    }
}
