/*
 * Shows the user's cash and coin balances, a pager of withdrawal channels and their commodities, a
 * country and currency selector, and a submit button that leads to WithdrawTemplateInformActivity.
 * onViewCreated styles the views from ButtonStyle, binds the listeners, loads the country list
 * and, the first time a stored flag allows, shows a guide mask. onResume runs loadUserDetail and
 * refreshWithdrawData side by side whenever WithdrawModel.INSTANCE.isReloadCommodity is set, and
 * the resumeLoading and refreshLoading flags keep the shared progress dialog open until both
 * finish. The pager reports the chosen channel and commodity through PagerViewListener, which
 * drives updateSubmitButton, showClickGuide and the optional auto-submit. Submitting either
 * fetches a charge through MainFun.getCharge for no-threshold commodities or opens the template
 * screen directly, and its callback refreshes balances or reports the result.
 */
package com.hjq.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.blankj.utilcode.util.ToastUtils
import com.hjq.bean.ChannelBean
import com.hjq.bean.WithdrawItemBean
import com.hjq.bean.WithdrawRequestBean
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.bean.ChannelsBean
import com.hjq.http.bean.ChargeBean
import com.hjq.http.bean.CountryListBean
import com.hjq.http.bean.CountryRequestBean
import com.hjq.http.listener.OnCountryListener
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.listener.OnWithdrawItemListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import com.hjq.model.OrderManager
import com.hjq.model.RemoteManager
import com.hjq.model.WithdrawModel
import com.hjq.ui.activity.WebviewActivity
import com.hjq.ui.activity.WithdrawPageHistoryActivity
import com.hjq.ui.activity.WithdrawTemplateInformActivity
import com.hjq.ui.listener.PagerViewListener
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import com.hjq.ui.widget.loadingdialog.config.MDialogConfig
import com.hjq.ui.widget.loadingdialog.utils.MSizeUtils
import com.hjq.util.AudioUtils
import com.hjq.util.SPUtils
import com.hjq.util.TransferUtil
import com.squareup.picasso.Picasso

import keys.KeyBuilder
import codec.Decoder

import app.dialog.CountrySelectDialog
import app.dialog.SimpleMessageDialog

import java.util.HashMap
import java.util.Locale

import accountedit.cache.CountryListCache
import accountedit.cache.FeatureFlags

import helper.ActivityHelper

import app.binding.ScrollContentBinding

import json.GsonProvider

import kotlin.math.floor

class WithdrawFragment @JvmOverloads constructor(
    var showType: Boolean = false
    ,
    var builder: WithdrawFragment.ButtonStyle = ButtonStyle() // 默认构建器
    ,
    var lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
) : Fragment() {

    /**
     * Callbacks for the host about the two masks. onMaskShow and onMaskHide fire for both the
     * first-run actionsRow mask and the detailLayout click-guide mask, while
     * onMaskVisibilityChanged fires only for detailLayout.
     */
    interface MaskListener {
        fun onMaskShow()
        fun onMaskHide();
        fun onMaskVisibilityChanged(visible: Boolean)
    }

    /**
     * Resource ids read by applyBuilderStyle and by the pager. Only backgroundRes, buttonRes and
     * arrowRes can be changed, through setters that return this for chaining, for example
     * ButtonStyle().setBackgroundRes(a).setButtonRes(b); every other value is fixed when the
     * instance is created.
     */
    class ButtonStyle {
        var backgroundRes: Int = R.drawable.c
            private set
        var buttonRes: Int = R.drawable.j
            private set
        val maskRes: Int = R.drawable.k
        val closeRes: Int = R.drawable.f
        var arrowRes: Int = R.drawable.h
            private set
        /**
         * Read from FeatureFlags once, when this ButtonStyle is built. When true,
         * applyBuilderStyle hides the coin title, the summary label and the coin icon, and the
         * value is also passed on to WithdrawTemplateInformActivity.
         */
        val isUseDefault: Boolean = FeatureFlags.INSTANCE.isEnabled()
        val logoRes: Int = R.mipmap.c
        val emptyRes: Int = R.mipmap.m
        val textColorRes: Int = R.color.g
        val bgColorRes: Int = R.color.i
        val isEnabled: Boolean = false

        fun setBackgroundRes(backgroundRes: Int): ButtonStyle {
            this.backgroundRes = backgroundRes;
            return this
        }

        fun setArrowRes(arrowRes: Int): ButtonStyle {
            this.arrowRes = arrowRes;
            return this

        }

        // 仅用于链式调用，传入的值不会被保存
        fun setEmptyRes(emptyRes: Int): ButtonStyle {
            return this
        }

        fun setButtonRes(buttonRes: Int): ButtonStyle {
            this.buttonRes = buttonRes
            return this
        }


    }


    /**
     * Each flag is set to true before its async load starts and cleared in that load's completion
     * callback. dismissLoadingIfIdle closes the dialog only when both are false, so if the user
     * detail returns first the dialog stays up until the commodity list also returns.
     */
    private var resumeLoading: Boolean = false
    private var refreshLoading: Boolean = false
    /**
     * Set through setOnMaskShowListener; every call goes through ?. so the fragment works without
     * a listener.
     */
    private var maskListener: MaskListener? = null


    /**
     * Replaced wholesale from WithdrawModel.INSTANCE.withdrawList on each successful load and
     * emptied on failure. It feeds the pager, hasAvailableCommodity and markSelectableCommodities.
     */
    val commodityList: MutableList<ChannelsBean> = mutableListOf()
    /**
     * Set by the pager's initCommodity callback and null before that. Several methods apply !! to
     * its fields, so they assume the pager has already reported a commodity.
     */
    var selectCommodity: WithdrawItemBean? = null
    /**
     * Starts from a key built with KeyBuilder.join and is replaced by any non-null name from the
     * pager's initChannel. showWithdrawTemplate uses it to look up the channel code and icons.
     */
    var selectChannel: String =
        KeyBuilder.join(Decoder.decode("", ""), Decoder.decode("", "")) // 默认渠道

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollContentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Raising the flag on every view creation makes the next onResume reload. onResume lowers
        // it again, so later resumes do no reload unless the flag is set elsewhere.
        WithdrawModel.INSTANCE.isReloadCommodity = true
        binding = ScrollContentBinding.inflate(inflater, container, false)
        val scrollView: ScrollView = binding.root
        return scrollView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same cache is also cleared after a successful country switch in showCountryDialog.
        WithdrawModel.INSTANCE.noThrMoneyCacheMap.clear()
    }

    override fun onResume() {
        super.onResume()
        // Checking and clearing the flag first limits the reload to one per flag raise, even
        // across repeated onResume calls.
        if (WithdrawModel.INSTANCE.isReloadCommodity) {
            WithdrawModel.INSTANCE.isReloadCommodity = false
            MProgressDialog.showProgress(
                requireContext(),
                MDialogConfig.Builder().isCancelable(true).build()
            )
            // Fills the balance texts from the values MainFun already holds, so something shows
            // before loadUserDetail returns and overwrites them.
            this.initCard()
            // The flag is raised before the call, so a callback that runs synchronously still
            // clears it and can close the dialog.
            resumeLoading = true
            loadUserDetail { this.resumeLoading = false; dismissLoadingIfIdle() }
            // refreshWithdrawData(false) neither raises this flag nor shows a dialog itself, so
            // both are done here against the dialog shown above.
            refreshLoading = true
            refreshWithdrawData(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the lifecycle owner from the constructor together with true to
        // OrderManager.getCacheOrderList.
        OrderManager.getCacheOrderList(lifecycleOwner, true)
        applyBuilderStyle()
        bindListeners()
        loadCountry(false)
        // First-run guide. The stored boolean is written as true right away, so later view
        // creations skip this whole block even if the user never dismisses the mask.
        if (!SPUtils.decodeBoolean(
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                )
            )
        ) {
            SPUtils.encode(
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                ), true
            )
            // actionsRow covers the screen as a mask. A tap hides it, tells the listener, and then
            // tries showClickGuide.
            binding.actionsRow.visibility = View.VISIBLE
            maskListener?.onMaskShow()
            binding.actionsRow.setOnClickListener {
                binding.actionsRow.visibility = View.GONE
                maskListener?.onMaskHide();
                onGuideConfirmClickInternal()
            }
            // Swaps the pressed background on down and restores it on up or cancel. Returning true
            // consumes every event, so no click listener on this layout would fire.
            binding.guideCountryLayout.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.actionsRow.visibility = View.GONE
                        maskListener?.onMaskHide()
                        binding.guideCountryLayout.background =
                            context?.resources?.getDrawable(R.drawable.n)
                    }

                    MotionEvent.ACTION_UP -> {
                        binding.guideCountryLayout.background =
                            context?.resources?.getDrawable(R.drawable.o)
                        // showClickGuide returns true only when it has displayed the click-guide
                        // mask; in that case the country dialog stays closed.
                        if (!showClickGuide()) {
                            // With a cached list the dialog opens at once. Otherwise
                            // loadCountry(true) opens it after loading and closes the progress
                            // shown here.
                            if (CountryListCache.getCountryListValue() != null) {
                                showCountryDialog()
                            } else {
                                MProgressDialog.showProgress(context)
                                loadCountry(true)
                            }
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        binding.guideCountryLayout.background =
                            context?.resources?.getDrawable(R.drawable.o)
                    }
                }
                true
            }
        }
    }

    /**
     * Tries the click-guide mask right after the first-run mask is dismissed.
     */
    private fun onGuideConfirmClickInternal() {
        showClickGuide()
    }


    /**
     * Must run after binding is set, which is why it is called from onViewCreated.
     */
    fun applyBuilderStyle() {
        if (builder.isEnabled) {
            binding.headerView.visibility = View.INVISIBLE
        }
        // footerRow and divider appear only when MainFun reports isAr. The footerRow click opens
        // the guide page in onArGuideClick.
        if (MainFun.getInstance().isAr()) {
            binding.footerRow.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.footerRow.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }
        binding.contentLayout.setBackgroundResource(builder.backgroundRes)
        // Skipped when the fragment has no context.
        context?.resources?.let {
            binding.footerLayout.setBackgroundColor(it.getColor(builder.textColorRes))
        }
        binding.pager.setWithdrawCallback(builder)
        if (builder.isUseDefault) {
            binding.cardTitle.visibility = View.INVISIBLE
            binding.summaryLabel.visibility = View.INVISIBLE
            binding.coinIcon.visibility = View.INVISIBLE
        }
    }

    fun initCard() {
        binding.actionTitle.text =
            TransferUtil.getMonetaryUnit() + MainFun.getInstance().getMoneyByFormat(
                MainFun.getInstance().totalCash,
                false
            )
        binding.cardTitle.text =
            MainFun.getInstance().getMoneyByFormat(
                MainFun.getInstance().totalCoin,
                false
            ) + " " + requireActivity().resources.getString(R.string.I0)

        binding.actionTitle.textSize = 28f
        binding.cardTitle.textSize = 10f
    }


    /**
     * Runs from the secondIcon tap on the click-guide mask: removes the mask, reports an event,
     * then goes through the normal submit path.
     */
    private fun onGuideConfirmClick() {
        hideWithdrawMask()
        EasyConfig.getInstance().exceptionListener.report(
            KeyBuilder.join(Decoder.decode("", ""), Decoder.decode("", "")),
            null
        )
        submitWithdraw()
    }

    /**
     * Undoes the visibility changes made in showClickGuide and tells the listener that the mask is
     * gone, first with onMaskVisibilityChanged(false) and then with onMaskHide.
     */
    fun hideWithdrawMask() {
        binding.detailLayout.visibility = View.GONE
        binding.primaryValue.visibility = View.VISIBLE
        binding.cardIcon.clearAnimation()
        maskListener?.onMaskVisibilityChanged(false)
        maskListener?.onMaskHide()
    }

    /**
     * A commodity counts as available when times is above zero or exactly -2. For example, times
     * of 3 or -2 is available, while 0 or -1 is not. markSelectableCommodities and
     * updateSubmitButton apply the same test.
     */
    fun hasAvailableCommodity(): Boolean {
        return commodityList.any { channel ->
            channel.commoditys.any { commodity ->
                commodity.commoditys.times > 0 || commodity.commoditys.times == -2
            }
        }
    }

    fun submitWithdraw() {
        // Without a selected commodity that carries details there is nothing to submit, so nothing
        // is reported or opened.
        if (selectCommodity?.commoditys == null) {
            return
        }
        KeyBuilder.join(
            Decoder.decode("", ""),
            Decoder.decode("", "")
        )
        "${
            KeyBuilder.join(
                Decoder.decode("", ""),
                Decoder.decode("", "")
            )
        }${selectCommodity?.commoditys?.channelName}"
        // Statistics branch, taken only for the channel whose name matches a built key, compared
        // ignoring case.
        if (selectCommodity?.commoditys?.channelName.equals(
                KeyBuilder.join(Decoder.decode("", ""), Decoder.decode("", "")),
                ignoreCase = true
            )
        ) {
            var mWithdrawType = SPUtils.decodeInt(
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                ), 0
            )
            var mFirstSwitch = SPUtils.decodeBoolean(
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                ), false
            )
            val eventName = KeyBuilder.join(
                Decoder.decode("", ""),
                Decoder.decode("", "")
            )
            val extraName = KeyBuilder.join(
                Decoder.decode("", ""),
                Decoder.decode("", "")
            )
            // Applies only when the stored type is 2 and the stored switch is still false. The
            // switch is written as true at the end of this block, so this branch can run once at
            // most.
            if (mWithdrawType != null && mWithdrawType == 2 && !mFirstSwitch) {
                // 读取点击时间
                val sClickTime = SPUtils.decodeLong(
                    KeyBuilder.join(
                        Decoder.decode("", ""),
                        Decoder.decode("", "")
                    ), 0L
                )
                val sCurrentTime: Long =
                    SystemClock.elapsedRealtime()
                val sAvailableTime = KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                )
                var extraName = KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                )
                // 6 小时内
                if (sCurrentTime > sClickTime && sCurrentTime - sClickTime <= 21600000L) {
                    EasyConfig.getInstance().exceptionListener.report(
                        KeyBuilder.join(
                            Decoder.decode("", ""),
                            Decoder.decode("", "")
                        ), null
                    )
                }
                SPUtils.encode(
                    KeyBuilder.join(
                        Decoder.decode("", ""),
                        Decoder.decode("", "")
                    ), true
                )
            }
        }
        // 统计相关逻辑 ends
        if (selectCommodity != null && (selectCommodity?.isNoThreshold!!)) {
            if (selectCommodity?.commoditys != null) {
                MProgressDialog.showProgress(
                    requireContext(),
                    MDialogConfig.Builder().isCancelable(true).build()
                )
                // 非阈值的进行兑换处理
                MainFun.getInstance().getCharge(
                    this,
                    selectCommodity?.commoditys?.code,
                    selectCommodity?.commoditys?.userEditAmount
                ) { bean ->
                    MProgressDialog.dismissProgress()
                    // A null charge shows the R.string.z toast and skips the template screen.
                    if (bean == null) {
                        ToastUtils.showShort(R.string.z)
                        return@getCharge
                    }
                    EasyConfig.getInstance().exceptionListener.report(
                        (selectCommodity?.commoditys?.channelName + KeyBuilder.join(
                            Decoder.decode("", ""),
                            Decoder.decode("", "")
                        )).toString(),
                        null
                    )
                    showWithdrawTemplate(bean)
                }
            }
        } else {
            showWithdrawTemplate(null)
        }

        if (selectCommodity?.isGiftCard == true) {
            MProgressDialog.showProgress(
                requireContext(),
                MDialogConfig.Builder().isCancelable(true).build()
            )
            val req = WithdrawRequestBean()
            req.commodityCode = selectCommodity?.commoditys?.code!!
        }
    }

    /**
     * 显示点击指南
     */

    fun showClickGuide(): Boolean {
        // The mask can show only when the first-run mask is gone, the click guide is enabled in
        // EasyConfig and the stored shown-once flag is not yet set.
        var show = binding.actionsRow.visibility == View.GONE
                && EasyConfig.getInstance().isClickGuide
                && !SPUtils.decodeBoolean(
            KeyBuilder.join(
                Decoder.decode("", ""),
                Decoder.decode("", "")
            )
        )
        if (show) {
            // 未触发交易之前才可以响应事件
            if (binding.primaryValue.visibility == View.GONE || !binding.primaryValue.isEnabled) {
                // Commodities with a threshold never get the mask.
                if (selectCommodity?.isNoThreshold != null && !selectCommodity?.isNoThreshold!!) {
                    show = false
                    // 有阈值的展示蒙板无意义
                } else if (!(selectCommodity?.commoditys == null ||
                            MainFun.getInstance().totalCash < selectCommodity?.commoditys?.customAmountMin!!
                                .toInt() / 100.0)
                ) {
                    // With max 500 and totalCash 3.456, 5.0 > 3.456, so the amount becomes
                    // floor(345.6) = 345 cents. With totalCash 8.0, the amount becomes the maximum
                    // of 500.
                    if (selectCommodity?.commoditys?.customAmountMax!!
                            .toInt() / 100.0 > MainFun.getInstance().totalCash
                    ) {
                        selectCommodity?.commoditys?.userEditAmount =
                            floor(MainFun.getInstance().totalCash * 100).toInt()
                        // 自定义金额取用户的全部金额
                    } else {
                        selectCommodity?.commoditys?.userEditAmount =
                            selectCommodity?.commoditys?.customAmountMax!!
                    }
                    show = true


                } else {
                    show = false
                    // 金额不合法的时候不显示蒙板
                }
            }
        }
        // Once shown, the stored flag is written as true, so this mask appears at most once for as
        // long as that storage keeps it.
        if (show) {
            EasyConfig.getInstance().exceptionListener.report(
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                ), null
            )
            SPUtils.encode(
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                ), true
            )
            maskListener?.onMaskVisibilityChanged(true)
            maskListener?.onMaskShow()

            // detailLayout replaces the real submit button, which stays hidden until
            // hideWithdrawMask shows it again.
            binding.detailLayout.visibility = View.VISIBLE

            binding.primaryValue.visibility = View.GONE

            // 拦截蒙板上的点击
            binding.detailLayout.setOnClickListener {
            }

            // listRow is shown only while the channel note link is visible; updateSubmitButton
            // sets that note's visibility.
            if (binding.noteText.visibility == View.VISIBLE) {
                binding.listRow.visibility = View.VISIBLE
            }
            // The confirm icon on the mask is the only way through it to submitWithdraw.
            binding.secondIcon.setOnClickListener {
                onGuideConfirmClick()
            }

            // Two animators on cardIcon run together, each going 0 → 60 → 0 over 1000 ms and
            // repeating, on properties whose names come from built keys.
            val animatorSet = AnimatorSet()
            val objectAnimator1 = ObjectAnimator.ofFloat(
                binding.cardIcon,  // 目标 View
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                ),
                0f,
                60f,
                0f
            )
            objectAnimator1.duration = 1000 // 动画时长（毫秒）
            objectAnimator1.repeatCount = 10000000
            val objectAnimator2 = ObjectAnimator.ofFloat(
                binding.cardIcon,  // 目标 View
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                ),
                0f,
                60f,
                0f
            )
            objectAnimator2.duration = 1000 // 动画时长（毫秒）
            objectAnimator2.repeatCount = 10000000
            animatorSet.play(objectAnimator1).with(objectAnimator2) // 同时执行两个动画
            animatorSet.start()

        }
        return show
    }

    /**
     * Wires every tap target and the pager callbacks; it needs binding and is called from
     * onViewCreated.
     */
    fun bindListeners() {
        binding.pager.bindFragment(this)
        // In right-to-left layouts, scaleX of -1 mirrors the arrow icons horizontally, and
        // extraRow gets a different background.
        if (MainFun.getInstance().isRtl()) {
            binding.noteIcon.scaleX = -1f
            binding.topIcon.scaleX = -1f
            binding.listIcon.scaleX = -1f
            binding.extraIcon.scaleX = -1f
            binding.extraRow.background =
                context?.resources?.getDrawable(R.mipmap.M)
        }
        binding.backButton.setOnClickListener {
            requireActivity().finish()
        }
        binding.extraText.setOnClickListener {
            openHistoryPage(2)
        }
        // 点击上面一行的事件 进入历史记录页面
        binding.contentLayout.setOnClickListener {
            onHistorySwitchClick()
        }
        // 底部指引页面点击跳转事件
        binding.footerRow.setOnClickListener {
            onArGuideClick()
        }
        // The pager reports its current channel and commodity here, and that drives all later
        // submit and mask logic.
        binding.pager.setPagerViewListener(object : PagerViewListener {
            override fun initChannel(channelName: String?) {
                if (channelName != null) {
                    selectChannel = channelName
                }

            }

            // Order matters here: the button state is settled before tryGuideSubmit reads
            // isEnabled and visibility, and showClickGuide runs last. Because showType is cleared
            // first, the auto-submit happens only for the first commodity reported.
            override fun initCommodity(commodity: WithdrawItemBean?) {
                selectCommodity = commodity  // 存储选中状态
                updateSubmitButton()
                if (showType) {  // 是否直接拉起
                    showType = false
                    tryGuideSubmit()
                }
                showClickGuide()
            }

        })
        binding.topRow.setOnClickListener {
            onRecordsClick()
        }
        // Touches go to onWithdrawTouch, which returns true, so the button's own click handling
        // never runs.
        binding.primaryValue.setOnTouchListener { _, e ->
            onWithdrawTouch(e)
        }
        binding.noteText.setOnTouchListener { _, e ->
            onChannelLinkTouch(e)
        }
        binding.noteText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.infoButton.setOnClickListener {
            SimpleMessageDialog(requireContext()).show()

        }
        // Same pressed-background handling as the guide country layout, but it always goes to the
        // country flow without trying the click-guide mask, and it calls
        // ActivityHelper.beforeDialog first.
        binding.bannerLayout.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.bannerLayout.background = context?.resources?.getDrawable(R.drawable.n)
                }

                MotionEvent.ACTION_UP -> {
                    activity?.let { ActivityHelper.beforeDialog(it) }
                    binding.bannerLayout.background = context?.resources?.getDrawable(R.drawable.o)
                    if (CountryListCache.getCountryListValue() != null) {
                        showCountryDialog()
                    } else {
                        MProgressDialog.showProgress(context)
                        loadCountry(true)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    binding.bannerLayout.background = context?.resources?.getDrawable(R.drawable.o)
                }
            }
            true
        }

    }

    /**
     * detailHint is visible only when loadUserDetail found pending orders. In that case type 1 is
     * opened; otherwise type 2.
     */
    private fun onHistorySwitchClick() {
        if (binding.detailHint.visibility == View.VISIBLE) {
            openHistoryPage(1)
        } else {
            openHistoryPage(2)
        }
    }

    private fun onRecordsClick() {
        startActivity(Intent(requireContext(), WithdrawPageHistoryActivity::class.java))
    }

    /**
     * Tints the note text while it is pressed. On release, the lowercased cardChannel of the
     * selection picks one of three built keys, and each match starts an Intent whose action and
     * URI are also built keys. A null channel or no match does nothing.
     */
    private fun onChannelLinkTouch(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                context?.resources?.getColor(R.color.f)?.let { binding.noteText.setTextColor(it) }
            }

            MotionEvent.ACTION_UP -> {

                context?.resources?.getColor(R.color.d)?.let { binding.noteText.setTextColor(it) }
                // 在这里处理后续逻辑，例如触发点击事件等
                when (selectCommodity?.cardChannel?.lowercase()) {
                    KeyBuilder.join(
                        Decoder.decode("", ""),
                        Decoder.decode("", "")
                    )
                    -> {
                        val intent = Intent(
                            KeyBuilder.join(
                                Decoder.decode("", ""),
                                Decoder.decode("", "")
                            ), Uri.parse(
                                KeyBuilder.join(
                                    Decoder.decode("", ""),
                                    Decoder.decode("", "")
                                )
                            )
                        )
                        // FLAG_ACTIVITY_NEW_TASK lets the start go through context, which may not
                        // be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context?.startActivity(intent)
                    }

                    KeyBuilder.join(
                        Decoder.decode("", ""),
                        Decoder.decode(
                            "",
                            ""
                        )
                    ) -> {
                        val intent = Intent(
                            KeyBuilder.join(
                                Decoder.decode("", ""),
                                Decoder.decode("", "")
                            ), Uri.parse(
                                KeyBuilder.join(
                                    Decoder.decode("", ""),
                                    Decoder.decode("", "")
                                )
                            )
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context?.startActivity(intent)
                    }


                    KeyBuilder.join(
                        Decoder.decode("", ""),
                        Decoder.decode(
                            "",
                            ""
                        )
                    ) -> {
                        val intent = Intent(
                            KeyBuilder.join(
                                Decoder.decode("", ""),
                                Decoder.decode("", "")
                            ), Uri.parse(
                                KeyBuilder.join(
                                    Decoder.decode("", ""),
                                    Decoder.decode("", "")
                                )
                            )
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context?.startActivity(intent)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                context?.resources?.getColor(R.color.d)?.let { binding.noteText.setTextColor(it) }
            }
        }
        return true // 通常返回true表示事件被处理了，false表示未被处理
    }


    /**
     * Opens WebviewActivity with two extras; the second carries the arGuide value from
     * RemoteManager's remote config.
     */
    private fun onArGuideClick() {
        val intent = Intent(requireContext(), WebviewActivity::class.java)

        intent.putExtra(
            KeyBuilder.join(
                Decoder.decode("", ""),
                Decoder.decode("", "")
            ),
            KeyBuilder.join(
                Decoder.decode("", ""),
                Decoder.decode("", "")
            )
        )
        intent.putExtra(
            KeyBuilder.join(
                Decoder.decode("", ""),
                Decoder.decode("", "")
            ),
            RemoteManager.getInstance().configInfo.arGuide
        )
        startActivity(intent)
    }

    /**
     * Every touch event is reported through MainFun.reportInfo, but only ACTION_UP submits.
     */
    private fun onWithdrawTouch(e: MotionEvent): Boolean {// 提交按钮
        MainFun.getInstance().reportInfo(
            e, KeyBuilder.join(
                Decoder.decode("", ""),
                Decoder.decode("", "")
            )
        )
        when (e.action) {
            MotionEvent.ACTION_UP -> {
                submitWithdraw()
            }
        }
        return true // 通常返回true表示事件被处理了，false表示未被处理
    }

    fun openHistoryPage(type: Int) {
        WithdrawPageHistoryActivity.start(requireContext(), type)
    }

    private fun onRefreshClick() {
        // 重新刷新
        refreshWithdrawData(true)
    }


    /**
     * With showList true this call raises refreshLoading and shows its own dialog; onResume passes
     * false and handles both itself. showList is also forwarded to getBaseWithdrawItem as its
     * loading switch.
     */
    fun refreshWithdrawData(showList: Boolean) {
        if (showList) {
            refreshLoading = true
            MProgressDialog.showProgress(
                requireContext(),
                MDialogConfig.Builder().isCancelable(true).build()
            )
        }
        // The callback clears the flag before showing either the list or the retry view.
        loadWithdrawItems(showList) { success ->
            refreshLoading = false
            dismissLoadingIfIdle()
            showCommodityList(success)
        }
    }

    /**
     * Called by both completion paths; whichever of the two finishes last closes the dialog.
     */
    fun dismissLoadingIfIdle() {
        if (!resumeLoading && !refreshLoading) {
            MProgressDialog.dismissProgress()
        }
    }


    /**
     * Auto-submit for showType. It needs the click guide enabled, two stored flags both true, a
     * submit button that is not GONE, and exactly one channel in
     * WithdrawModel.INSTANCE.withdrawList.
     */
    fun tryGuideSubmit() {
        if (EasyConfig.getInstance().isClickGuide && SPUtils.decodeBoolean(
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                )
            )
            && SPUtils.decodeBoolean(
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                )
            )
            && binding.primaryValue.visibility != View.GONE && WithdrawModel.INSTANCE.withdrawList.size == 1
        ) {
            // 判断是否可以直接拉起
            if (binding.primaryValue.isEnabled) {
                // An enabled button goes through the normal submit path, including its statistics.
                submitWithdraw()
            } else if (selectCommodity?.isNoThreshold != null && (selectCommodity?.isNoThreshold!!) &&
                !(selectCommodity?.commoditys == null ||
                        MainFun.getInstance().totalCash < selectCommodity?.commoditys?.customAmountMin!!
                            .toInt() / 100.0)
            ) {
                // A disabled button with a no-threshold commodity and enough cash gets its amount
                // set as in showClickGuide. For example, with max 1000 and totalCash 4.2 the
                // amount is 420 cents, and the charge is then requested directly.
                if (selectCommodity?.commoditys?.customAmountMax!!
                        .toInt() / 100.0 > MainFun.getInstance().totalCash
                ) {
                    selectCommodity?.commoditys?.userEditAmount =
                        floor(MainFun.getInstance().totalCash * 100).toInt()
                    // 自定义金额取用户的全部金额
                } else {
                    selectCommodity?.commoditys?.userEditAmount =
                        selectCommodity?.commoditys?.customAmountMax!!
                }
                MProgressDialog.showProgress(
                    requireContext(),
                    MDialogConfig.Builder().isCancelable(true).build()
                )
                MainFun.getInstance().getCharge(
                    this,
                    selectCommodity?.commoditys?.code,
                    selectCommodity?.commoditys?.userEditAmount
                ) { bean ->
                    MProgressDialog.dismissProgress()
                    if (bean == null) {
                        ToastUtils.showShort(R.string.z)
                        return@getCharge
                    }
                    EasyConfig.getInstance().exceptionListener.report(
                        (selectCommodity?.commoditys?.channelName + KeyBuilder.join(
                            Decoder.decode("", ""),
                            Decoder.decode("", "")
                        )).toString(),
                        null
                    )
                    showWithdrawTemplate(bean)
                }
            }
        }
    }

    /**
     * Decides the note link and whether the submit button can be used. If no commodity in any
     * channel is available, the button is greyed out, and the selection and note are left as they
     * are.
     */
    fun updateSubmitButton() {
        if (!hasAvailableCommodity()) {
            binding.primaryValue.setBackgroundResource(R.drawable.b)
            binding.primaryValue.isEnabled = false
            return
        }

        // A null selection leaves the button as it was.
        selectCommodity?.let { commodity ->
            when (selectCommodity?.cardChannel?.lowercase()) {
                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode("", "")
                )
                -> {
                    // Each of the three known channels fills R.string.M with its own built string
                    // and renders the result as HTML. Any other channel hides the note, which also
                    // keeps listRow hidden in showClickGuide.
                    binding.noteText.visibility = View.VISIBLE
                    var str2 = requireActivity().resources.getString(R.string.M)
                    var str: String =
                        KeyBuilder.join(
                            Decoder.decode("", ""),
                            Decoder.decode("", "")
                        )
                    binding.noteText.text =
                        Html.fromHtml(
                            String.format(
                                str2, str
                            )
                        )
                }

                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode(
                        "",
                        ""
                    )
                )
                -> {
                    binding.noteText.visibility = View.VISIBLE
                    var str2 = requireActivity().resources.getString(R.string.M)
                    var str: String =
                        KeyBuilder.join(
                            Decoder.decode("", ""),
                            Decoder.decode("", "")
                        )
                    binding.noteText.text =
                        Html.fromHtml(
                            String.format(
                                str2, str
                            )
                        )

                }

                KeyBuilder.join(
                    Decoder.decode("", ""),
                    Decoder.decode(
                        "",
                        ""
                    )
                )
                -> {
                    binding.noteText.visibility = View.VISIBLE
                    var str2 = requireActivity().resources.getString(R.string.M)
                    var str: String =
                        KeyBuilder.join(
                            Decoder.decode("", ""),
                            Decoder.decode("", "")
                        )
                    binding.noteText.text =
                        Html.fromHtml(
                            String.format(
                                str2, str
                            )
                        )
                }

                else -> binding.noteText.visibility = View.GONE

            }

            // The same availability rule as hasAvailableCommodity, applied to the selection alone.
            if (commodity.commoditys.times > 0 ||
                commodity.commoditys.times == -2
            ) {
                // No-threshold commodities depend on isCustomSuccess. Threshold commodities need
                // enough coins, so with totalCoin 5000 and goldCoin 6000 the button stays
                // disabled.
                if (commodity.isNoThreshold) {
                    // 自定义金额
                    if (commodity.commoditys.isCustomSuccess) {
                        binding.primaryValue.setBackgroundResource(R.drawable.a)
                        binding.primaryValue.isEnabled = true
                    } else {
                        binding.primaryValue.setBackgroundResource(R.drawable.b)
                        binding.primaryValue.isEnabled = false
                    }
                } else {
                    if (MainFun.getInstance().totalCoin >= commodity.commoditys.goldCoin) {
                        binding.primaryValue.setBackgroundResource(R.drawable.a)
                        binding.primaryValue.isEnabled = true
                    } else {
                        binding.primaryValue.setBackgroundResource(R.drawable.b)
                        binding.primaryValue.isEnabled = false
                    }
                }
            } else {
                binding.primaryValue.setBackgroundResource(R.drawable.b)
                binding.primaryValue.isEnabled = false
            }
        }
    }

    /**
     * Marks each commodity selectable under the same times rule, before the list reaches the
     * pager.
     */
    fun markSelectableCommodities() {
        commodityList.forEach { channel ->
            channel.commoditys.forEach { commodity ->
                commodity.isSelect =
                    (commodity.commoditys.times > 0 || commodity.commoditys.times == -2)
            }
        }
    }

    /**
     * true shows the pager with commodityList. false hides it and shows the retry label, and
     * detailValue then reloads through onRefreshClick with its own dialog.
     */
    fun showCommodityList(show: Boolean) {
        if (show) {
            // 显示列表
            if (commodityList.isNotEmpty()) {
                binding.primaryValue.visibility = View.VISIBLE
            }
            binding.pager.setListData(commodityList)
            binding.listLabel.visibility = View.GONE
            binding.secondRow.visibility = View.VISIBLE
            binding.pager.visibility = View.VISIBLE
        } else {
            // 显示刷新
            binding.listLabel.visibility = View.VISIBLE
            binding.secondRow.visibility = View.GONE
            binding.pager.visibility = View.GONE
            binding.detailValue.setOnClickListener { onRefreshClick() } // 刷新功能

        }
    }

    /**
     * Applies !! to selectCommodity.commoditys, so it must only be called with a selected
     * commodity. The channel code and icons are looked up from selectChannel in WithdrawModel.
     */
    fun showWithdrawTemplate(chargeBean: ChargeBean?) {
        WithdrawTemplateInformActivity.LAUNCHER.start(
            requireContext(),
            selectCommodity?.commoditys!!,
            chargeBean,
            ChannelBean(
                selectChannel,
                WithdrawModel.INSTANCE.getChannelCode(selectChannel),
                WithdrawModel.INSTANCE.getChannelIcon(selectChannel),
                WithdrawModel.INSTANCE.getChannelSmallIcon(selectChannel)
            ), builder.isUseDefault,
            object : WithdrawTemplateInformActivity.WithdrawCallback {
                // Refreshes the balances without touching resumeLoading, since no dialog depends
                // on this reload.
                override fun onInsufficient() {
                    loadUserDetail { }
                }

                // isNewbie is read with !!. Newbie commodities report an event and call
                // dataUpdate(true, true); the others report a key joined with the integer
                // goldCoin, such as a key followed by 500, and call dataUpdate(true, false). Both
                // paths play audio 6.
                override fun withdrawSuccess() {
                    // 提币成功时
                    if (selectCommodity != null
                        && selectCommodity?.isNewbie!!
                    ) {
                        // 新人场
                        EasyConfig.getInstance().exceptionListener.report(
                            KeyBuilder.join(
                                Decoder.decode("",""),
                                Decoder.decode("","")
                            ), null
                        )
                        if (EasyConfig.getInstance().updateListener != null) {
                            EasyConfig.getInstance().updateListener?.dataUpdate(true, true)
                        }
                    } else {
                        EasyConfig.getInstance().exceptionListener.report(
                            KeyBuilder.join(Decoder.decode("", ""), Decoder.decode("", "")) + selectCommodity?.commoditys?.goldCoin?.toInt(),
                            null
                        )
                        EasyConfig.getInstance().updateListener?.dataUpdate(true, false)
                    }
                    AudioUtils.getInstance().playAudio(6)
                }

                override fun withdrawFail() {

                }
            })

    }

    /**
     * On a pick, the dialog reports the current currency code and the chosen name, then sends the
     * country code to MainFun.switchCountry as JSON.
     */
    fun showCountryDialog() {
        CountrySelectDialog(requireContext()) { countryCode, countryName ->
            val typeNameToTypeParamsMap: MutableMap<String, Any> = HashMap()
            typeNameToTypeParamsMap[KeyBuilder.join(
                Decoder.decode("", ""),
                Decoder.decode("", "")
            )] =
                MainFun.getInstance().currencyCode
            typeNameToTypeParamsMap[KeyBuilder.join(
                Decoder.decode(
                    "",
                    ""
                ), Decoder.decode("", "")
            )] =
                countryName
            EasyConfig.getInstance().exceptionListener.report(
                KeyBuilder.join(
                    Decoder.decode(
                        "",
                        ""
                    ), Decoder.decode("", "")
                ), typeNameToTypeParamsMap
            )
            // This dialog stays open on success until both reloads below finish; on failure it is
            // closed in onFail.
            MProgressDialog.showProgress(requireContext())
            val countryRequestBean =
                CountryRequestBean()
            countryRequestBean.countryCode = countryCode
            MainFun.getInstance().switchCountry(
                requireActivity(),
                countryRequestBean.json, object : OnHttpListener<HttpData<String>?> {
                    override fun onFail(e: Exception?) {
                        EasyConfig.getInstance().exceptionListener.report(
                            KeyBuilder.join(
                                Decoder.decode(
                                    "",
                                    ""
                                ), Decoder.decode(
                                    "",
                                    ""
                                )
                            ),
                            null
                        )
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.A0),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        MProgressDialog.dismissProgress()
                    }

                    override fun onSucceed(httpData: HttpData<String>?) {
                        WithdrawModel.INSTANCE.noThrMoneyCacheMap.clear()
                        EasyConfig.getInstance().exceptionListener.report(
                            KeyBuilder.join(
                                Decoder.decode(
                                    "",
                                    ""
                                ), Decoder.decode("", "")
                            ), null
                        )
                        // Assumes the cached list exists, since the dialog only opens from a
                        // cached list or right after loadCountry succeeds. Only the main row is
                        // updated here, not the guide row.
                        val countryListBean: CountryListBean = CountryListCache.getCountryListValue()
                        for (message in countryListBean.countriesMessage) {
                            if (message == null || !message.countryCode.equals(
                                    countryCode,
                                    ignoreCase = true
                                )
                            ) {
                                continue
                            }
                            binding.countryNameText.text = message.countryName
                            binding.currencyText.text = message.currencyCode
                            binding.countryNameText.visibility = View.VISIBLE
                            binding.countryDivider.visibility = View.VISIBLE
                            // An empty flag URL keeps whatever image the flag view already has.
                            if (message.nationalFlagUrl.isNotEmpty()) {
                                Picasso.get().load(message.nationalFlagUrl)
                                    .placeholder(R.mipmap.d)
                                    .error(R.mipmap.d).into(
                                        binding.flagImage
                                    )
                            }
                            break
                        }
                        // Both reloads run together as in onResume. refreshWithdrawData(true)
                        // raises refreshLoading itself, and the shared dialog closes when both are
                        // done.
                        resumeLoading = true
                        loadUserDetail { this@WithdrawFragment.resumeLoading = false; dismissLoadingIfIdle() }
                        refreshWithdrawData(true)
                        EasyConfig.getInstance().updateListener.switchCountry()
                    }
                })
        }.show()
    }

    // 加载国家列表
    fun loadCountry(first: Boolean) {
        // first is true only when a tap found no cached list. In that case the dialog opens after
        // loading, and the progress shown by the caller is closed on success or failure.
        CountryListCache.loadCountryList(getActivity(), object : OnCountryListener {
            override fun countrySuccess() {
                val countryListBean: CountryListBean = CountryListCache.getCountryListValue()
                // An empty configured code, or one that matches the built key, falls back to
                // MainFun's currency and the default flag, with the country name hidden on both
                // rows.
                if (WithdrawModel.INSTANCE.configCountryCode
                        .isEmpty() || WithdrawModel.INSTANCE.configCountryCode
                        .equals(KeyBuilder.join(Decoder.decode("", ""), Decoder.decode("", "")), ignoreCase = true)
                ) {
                    binding.currencyText.text = MainFun.getInstance().currencyCode
                    Picasso.get().load(R.mipmap.e).into(binding.flagImage)
                    binding.countryNameText.visibility = View.GONE
                    binding.countryDivider.visibility = View.GONE
                    binding.guideCurrencyText.text = MainFun.getInstance().currencyCode
                    Picasso.get().load(R.mipmap.e).into(binding.guideFlagImage)
                    binding.guideCountryNameText.visibility = View.GONE
                    binding.guideCountryDivider.visibility = View.GONE
                } else {
                    // 查找与WithdrawModel中countryCode匹配的国家
                    for (message in countryListBean.countriesMessage) {
                        if (message != null && message.countryCode
                                .equals(WithdrawModel.INSTANCE.configCountryCode, ignoreCase = true)
                        ) {
                            binding.countryNameText.text = message.countryName
                            binding.currencyText.text = message.currencyCode
                            binding.countryNameText.visibility = View.VISIBLE
                            binding.countryDivider.visibility = View.VISIBLE
                            binding.guideCountryNameText.text = message.countryName
                            binding.guideCurrencyText.text = message.currencyCode
                            binding.guideCountryNameText.visibility = View.VISIBLE
                            binding.guideCountryDivider.visibility = View.VISIBLE
                            if (message.nationalFlagUrl.isNotEmpty()) {
                                Picasso.get().load(message.nationalFlagUrl)
                                    .placeholder(R.mipmap.d)
                                    .error(R.mipmap.d).into(
                                        binding.flagImage
                                    )
                                Picasso.get().load(message.nationalFlagUrl)
                                    .placeholder(R.mipmap.d)
                                    .error(R.mipmap.d).into(
                                        binding.guideFlagImage
                                    )
                            }
                            break
                        }
                    }
                }
                if (first) {
                    showCountryDialog()
                    MProgressDialog.dismissProgress()
                }
            }

            override fun countryFail() {
                if (first) {
                    MProgressDialog.dismissProgress()
                }
            }
        })
    }

    ///通过用户信息接口，获取首页顶部要显示的钱,钞
    fun loadUserDetail(onComplete: () -> Unit) {
        // Without an attached activity the callback runs at once, so the loading flags still
        // clear.
        if (this.activity != null) {
            if (MainFun.getInstance().isRtl()) {
                binding.topRow.background = resources.getDrawable(R.mipmap.a)
            }
            // A null detail hides the frozen-cash row and the pending-order hint. Otherwise the
            // balances are copied into MainFun.userData and saved as JSON under a built key.
            WithdrawModel.INSTANCE.userDetailInfo(requireActivity()) { detailBean ->
                if (detailBean == null) {
                    binding.topRow.visibility = View.GONE
                    binding.detailHint.visibility = View.GONE
                    binding.bannerIconEnd.visibility = View.GONE
                } else {
                    val userData = MainFun.getInstance().userData
                    userData.goldCoin = detailBean.availableGoldCoin
                    userData.totalCash = detailBean.availableCash
                    userData.currencyCode = detailBean.currencyCode
                    SPUtils.encode(
                        KeyBuilder.join(
                            Decoder.decode(
                                "",
                                ""
                            ), Decoder.decode("", "")
                        ),
                        GsonProvider.get().toJson(
                            userData
                        )
                    )
                    // The hint shows the pending count formatted with the default locale. Its
                    // visibility later decides which history type onHistorySwitchClick opens.
                    if (detailBean.pendingOrderAmount >= 1) {
                        // 有未完成
                        binding.noteFooter.visibility = View.GONE
                        binding.detailHint.visibility = View.VISIBLE
                        binding.bannerIconEnd.visibility = View.VISIBLE
                        binding.detailHint.text = String.format(
                            Locale.getDefault(),
                            requireActivity().resources.getString(R.string.E0),
                            detailBean.pendingOrderAmount
                        )
                    } else {
                        // 无未完成
                        binding.noteFooter.visibility = View.VISIBLE
                        binding.detailHint.visibility = View.GONE
                        binding.bannerIconEnd.visibility = View.GONE
                    }
                    if (detailBean.frozenCash > 0) {
                        // The width is limited to the card's measured width minus 180 dp, so with
                        // a card of 1080 px at 3x density the limit is 1080 − 540 = 540 px.
                        val maxValue: Int = binding.card.measuredWidth - MSizeUtils.dp2px(context, 180f)
                        binding.actionTitle.maxWidth = maxValue
                        binding.cardTitle.maxWidth = maxValue
                        binding.topRow.visibility = View.VISIBLE
                        binding.topLabel.text = MainFun.getInstance().moneyUnit +
                                MainFun.getInstance().getMoneyByFormat(detailBean.availableCash, false)
                        binding.detailLabel.text = MainFun.getInstance().moneyUnit +
                                MainFun.getInstance().getMoneyByFormat(detailBean.frozenCash, false)
                    } else {
                        binding.topRow.visibility = View.GONE
                    }

                    // The server values replace the figures that initCard filled from MainFun.
                    binding.cardTitle.text = MainFun.getInstance().getMoneyByFormat(
                        detailBean.availableGoldCoin,
                        false
                    ) + " " + requireActivity().resources.getString(R.string.I0)
                    binding.actionTitle.text =
                        TransferUtil.getMonetaryUnit() + MainFun.getInstance().getMoneyByFormat(
                            detailBean.availableCash,
                            false
                        )
                }

                // Runs after every non-null or null detail, so callers can rely on onComplete for
                // each request.
                onComplete()
            }
        } else {
            onComplete()
        }
    }

    /**
     * The host activity must be an AppCompatActivity because of the cast. onComplete(true) is
     * passed only when the loaded list is non-empty, so showCommodityList(true) never gets an
     * empty list from here.
     */
    fun loadWithdrawItems(
        needLoading: Boolean, onComplete: (Boolean) -> Unit
    ) {
        WithdrawModel.INSTANCE.getBaseWithdrawItem(
            requireActivity() as AppCompatActivity,
            needLoading,
            object : OnWithdrawItemListener {
                override fun withdrawSuccess() {
                    commodityList.clear()
                    commodityList.addAll(WithdrawModel.INSTANCE.withdrawList)
                    if (commodityList.isNotEmpty()) {
                        markSelectableCommodities()
                        onComplete(true)
                    } else {
                        onComplete(false)
                    }
                }

                override fun withdrawFail() {
                    commodityList.clear()
                    onComplete(false)
                }
            })
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnMaskShowListener(listener: MaskListener) {
        this.maskListener = listener
    }


}
