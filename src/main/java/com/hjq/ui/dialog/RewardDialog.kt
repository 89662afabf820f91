/*
 * Runs a reward dialog in which the reward button asks the OnDialogListener to play an ad, shows a
 * spinner and starts a 10-second timeout. setReward, adsPlaySuccess and adsPlayFail all clear
 * isLoadAds, so after any of them the timeout does nothing; otherwise it shows the failure toast
 * and calls onAdsCancel. setReward adds to the coin and money totals, counts countTime down,
 * updates the tickers after delays and switches to the received layout, where countTime zero
 * starts a 6-second auto-close. Every closing path calls onDialogDismiss and then hideProgress,
 * which stops the timers and animations.
 */
package com.hjq.ui.dialog

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import base.BaseDialog
import base.ColorParser
import com.blankj.utilcode.util.LogUtils
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.model.WithdrawModel
import com.hjq.ui.listener.OnDialogListener
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import com.hjq.ui.widget.loadingdialog.config.MDialogConfig
import com.hjq.util.AudioUtils
import com.hjq.util.ThreadPoolUtil
import com.squareup.picasso.Picasso
import databinding.RewardDialogBinding
import helper.RewardHelper
import java.util.HashMap
import textutil.TextChecks
import ticker.TickerCharacters

/**
 * countTime is the number of rewards allowed after the first, because setReward does not decrement
 * on the first call. mContext supplies resources, toasts and the progress spinner.
 */
class RewardDialog(
    var mContext: Activity,
    var lifecycleOwner: LifecycleOwner,
    var countTime: Int,
    var rewardDialogCallBack: OnDialogListener
) : BaseDialog(mContext, R.style.reward_dialog) {
    lateinit var binding: RewardDialogBinding
    /**
     * Running totals that setReward adds to; updateRewardText and updateMoneyText show them in the
     * tickers.
     */
    var rewardCoin = 0.0
    var rewardMoney = 0.0
    /**
     * False until the first setReward call. After that, it turns on countTime decrements, keeps
     * the close button hidden when its fade-in ends, and is what the collect, get-close and
     * auto-close paths pass to onDialogDismiss.
     */
    var isGetReward = false

    fun getAdContainer(): ViewGroup {
        // Old views are removed first, so the caller always gets an empty container to fill.
        binding.adContainer.removeAllViews()
        return binding.adContainer
    }

    /**
     * True only between a reward-button tap and the next setReward, adsPlaySuccess or adsPlayFail;
     * adsTimer's timeout acts only while it is true.
     */
    var isLoadAds = false
    override fun getLayout(layoutInflater: LayoutInflater): View {
        binding = RewardDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Kept so that hideProgress can cancel the infinite pulse that startEntryAnimations creates.
     */
    private var pulseAnimator: ValueAnimator? = null

    override fun hideProgress() {
        // hideProgress is also reached from closeTimer.onFinish. Cancelling both timers here keeps
        // a pending adsTimer from showing a failure toast after the dialog is gone.
        adsTimer.cancel()
        closeTimer.cancel()
        binding.shineView.clearAnimation()
        pulseAnimator?.cancel()

        super.hideProgress()
    }

    override fun initView() {
        EasyConfig.getInstance().exceptionListener.report("reward_dialog_show", null)
        binding.moneyTicker.setCharacterLists(TickerCharacters.numberList())
        binding.coinTicker.setCharacterLists(TickerCharacters.numberList())
        //设置显示效果
        binding.moneyTicker.setText("\u2248" + MainFun.getInstance().moneyUnit + "0")
        dialogAnimation()
        //点击外部不可关闭
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.getButtonText.setStrokeColor(ColorParser.parseColor("#FF8D4C10"))
        val cashCommodity = WithdrawModel.getFirstWithdrawCommodity()
        if (cashCommodity != null) {
            // channelName is used as the icon source. It is loaded only when it is non-null and
            // not empty, and the RewardHelper callback passes a local path on to loadIconImage.
            val iconUrl =  cashCommodity.channelName
            if (iconUrl != null) {
                LogUtils.i("TAG_icon", "initView: $iconUrl")
                if (!TextChecks.isEmpty(iconUrl)) {
                    RewardHelper.loadChannelIcon(iconUrl){path, key->
                        loadIconImage(this, path, key)
                    }
                }
            }
        }
        // 用左到右覆盖字符包裹，保证 RTL 下显示顺序
        binding.rewardAmountText.text = "\u202D+" + MainFun.getInstance().moneyUnit +  RewardHelper.displayAmount() + "\u202C"
        // Runs after all texts are set. It starts the reward-button pulse and the 3-second
        // close-button fade.
        startEntryAnimations()
        binding.rewardButton.setOnClickListener { onRewardButtonClick(this, it) }
        binding.collectButton.setOnClickListener {
            onCollectClick(
                this,
                it
            )
        }
        binding.closeButton.setOnClickListener { onCloseClick(this, it) }

        // In right-to-left layouts the times badge gets a mirrored background.
        if (MainFun.getInstance().isRtl) {
            binding.timesText.background =
                mContext.resources.getDrawable(R.mipmap.bg_times_rtl)
        }
        AudioUtils.getInstance().playAudio(1)
    }

    /**
     * Started only by refreshRewardViews once countTime reaches 0. Each tick writes the whole
     * seconds left; for example, 4800 ms gives "(4s)". By the time it finishes, isGetReward is
     * always true, since only setReward leads here.
     */
    private val closeTimer: CountDownTimer = object : CountDownTimer(6000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.countdownText.text = "(" + (millisUntilFinished / 1000).toString() + "s)"
        }

        override fun onFinish() {
            EasyConfig.getInstance().exceptionListener.report("reward_dialog_auto_close", null)
            rewardDialogCallBack.onDialogDismiss(isGetReward)
            hideProgress()
        }
    }
    /**
     * Ad-load timeout started on each reward-button tap; only onFinish does anything.
     */
    private val adsTimer: CountDownTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // Acts only if no reward or ad result has cleared the flag within the 10 seconds.
            if (isLoadAds){
                // 广告超时
                adsPlayFail()
                rewardDialogCallBack.onAdsCancel()
            }
        }
    }

    /**
     * 刷新奖励页面,累加奖励操作调用
     */
    fun setReward(rewardCoinNew: Double, rewardMoneyNew: Double) {
        val vars = HashMap<String, Any?>()
        vars["reward"] = rewardMoneyNew
        EasyConfig.getInstance().exceptionListener.report("ad_result_show", vars)
        isLoadAds = false
        MProgressDialog.dismissProgress()
        // The first reward leaves countTime unchanged; later ones decrement it. For example,
        // countTime 2 gives 2, then 1, then 0 across three rewards, and the third switches to the
        // final layout. A negative countTime is never changed.
        if (countTime > 0 && isGetReward) {
            countTime--
        }
        //播放音频
        if (countTime != 0){
            AudioUtils.getInstance().playAudio(3)
        }
        //是否看过广告奖励
        isGetReward = true
        rewardMoney = rewardMoney + rewardMoneyNew
        rewardCoin = rewardCoin + rewardCoinNew
        // The coin ticker updates after 500 ms and the money ticker after 1100 ms, while
        // refreshRewardViews runs at once. Both read the totals when they run, so two quick
        // rewards of 0.5 and 0.3 both end up showing 0.8.
        ThreadPoolUtil.runOnUiThreadDelayed({
            updateRewardText(this)
        }, 500)

        ThreadPoolUtil.runOnUiThreadDelayed({
            updateMoneyText(this)
        }, 1100)
        refreshRewardViews()
    }

    fun adsPlaySuccess() {
        // Only clears the flag; the spinner and layout stay as they are until setReward or
        // adsPlayFail.
        isLoadAds = false

    }

    fun adsPlayFail() {
        isLoadAds = false
        // The dialog stays open after the toast, so the reward button can be tapped again.
        MProgressDialog.dismissProgress()
        Toast.makeText(mContext, mContext.resources.getString(R.string.ad_play_failed), Toast.LENGTH_SHORT).show()
    }

    //============================================动画方法===========================================
    // 1.点击按钮缩放动画
    // 2.出现超级惊喜主题
    // 3.领取完所有奖励后刷新页面
    // 4.动画业务代码的实现逻辑
    fun showSuperSurprise() {
        // Changes only the title text; no animation is started here.
        binding.titleText.setText(R.string.super_surprise)
    }

    // 弹窗出现动画
    fun dialogAnimation() {
        //动画
        //加载属性动画
        val fall = AnimatorInflater.loadAnimator(context, R.animator.ad_container_enter)
        // The ad container's entry animator runs alongside the content animation that follows.
        fall.setTarget(binding.adContainer)
        fall.start()

        // Create animator set for second animation
        // 同时应用缩放动画
        val animatorSet = AnimatorSet()
        val fadeIn: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0f, 1f)
        fadeIn.setDuration(300)
        val scaleXUp = ObjectAnimator.ofFloat(binding.contentLayout, "scaleX", 0f, 1.15f)
        scaleXUp.setDuration(300)
        val scaleYUp = ObjectAnimator.ofFloat(binding.contentLayout, "scaleY", 0f, 1.15f)
        scaleYUp.setDuration(300)
        // Create a back up and bounce animation
        // 创建带回弹效果的缩放动画
        val scaleXBounce =
            ObjectAnimator.ofFloat(binding.contentLayout, "scaleX", 1.15f, 1f, 1f, 1f, 1.02f, 1.0f)
        scaleXBounce.setDuration(300)
        val scaleYBounce =
            ObjectAnimator.ofFloat(binding.contentLayout, "scaleY", 1.15f, 1f, 1f, 1f, 1.02f, 1.0f)
        scaleYBounce.setDuration(300)

        // scaleXUp, fadeIn and scaleYUp run together for 300 ms, growing from 0 to 1.15 while
        // fading in. Both before calls attach to scaleXUp, so the two bounce animators start
        // together when it ends and run 300 ms, settling to 1.0 after a 1.02 overshoot, about 600
        // ms in all.
        animatorSet.play(scaleXUp).with(fadeIn).with(scaleYUp).before(scaleXBounce).before(
            scaleYBounce
        )
        animatorSet.start()
    }

    // 开始入场动画
    private fun startEntryAnimations() {
        // 领取按钮脉动动画
        val pulseAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f).apply {
            duration = 1000 // 动画总时长1秒
            repeatCount = ValueAnimator.INFINITE // 无限重复
            // The linear interpolator splits the second evenly: 500 ms from 1.0 to 0.9 and 500 ms
            // back.
            interpolator = LinearInterpolator() // 使用线性插值器以保持恒定速度
            // this@RewardDialog is needed because a plain this inside apply is the animator.
            addUpdateListener { animator: ValueAnimator -> onPulseUpdate(this@RewardDialog, animator) }
        }
        pulseAnimator.start()
        this.pulseAnimator = pulseAnimator

        // 关闭按钮淡入动画
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // Fades the close button from 0 to 1 over 3 seconds; visibility is handled separately
            // in onAnimationEnd.
            duration = 3000 // 动画时长3S
            addUpdateListener { animator: ValueAnimator ->
                fadeSurpriseIcon(
                    this@RewardDialog,
                    animator
                )
            }
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // refreshRewardViews hides the close button, and this check keeps it hidden if
                    // a reward arrived during the fade.
                    if (!isGetReward) {
                        binding.closeButton.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        alphaAnimator.start()
    }

    // 领取按钮脉动缩放
    private fun onPulseUpdate(
        dialog: RewardDialog,
        valueAnimator: ValueAnimator,
    ) {
        val scale = valueAnimator.animatedValue as Float
        val linearLayout = dialog.binding.rewardButton
        linearLayout.scaleX = scale
        linearLayout.scaleY = scale
    }

    // 淡入关闭按钮
    private fun fadeSurpriseIcon(
        dialog: RewardDialog,
        valueAnimator: ValueAnimator,
    ) {
        val alpha = valueAnimator.animatedValue as Float
        // Only the alpha changes here; whether the button is visible is set elsewhere.
        dialog.binding.closeButton.setAlpha(alpha)
    }

    // 领取奖励刷新
    private fun refreshRewardViews() {
        // Switches the panel to the received state regardless of the remaining count; the branches
        // below choose the button setup.
        binding.closeButton.visibility = View.GONE
        // 开始动画
        binding.rewardPanel.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.reward_refresh))
        binding.rewardImage.setImageResource(R.mipmap.reward_received)
        binding.rewardAmountText.visibility = View.INVISIBLE
        binding.adTag.visibility = View.INVISIBLE
        binding.rewardLabel.setTextColor(context.resources.getColor(R.color.reward_received_text))
        binding.receivedLayout.visibility = View.VISIBLE
        // 根据剩余次数切换按钮状态
        if (countTime > 0) {
            binding.timesText.visibility = View.VISIBLE
            val againText =countTime.toString() + " " + context.getString(R.string.times_left)
            binding.timesText.text = againText
            binding.collectButton.visibility = View.VISIBLE
            val btnGetText = context.getString(R.string.get_more)
            binding.getButtonText.text = btnGetText
        } else if (countTime == 0) {
            // Starts the 6-second auto-close that ends in onDialogDismiss and hideProgress.
            closeTimer.start()
            binding.timesText.visibility = View.GONE
            binding.timesIcon.visibility = View.GONE
            val doneText = context.getString(R.string.reward_done)
            binding.getButtonText.text = doneText
            // 隐藏收集按钮
            binding.collectButton.visibility = View.INVISIBLE
            // 显示倒计时
            binding.countdownText.visibility = View.VISIBLE
            // Replaces the ad-request listener, so further taps close the dialog instead of asking
            // for another ad.
            binding.rewardButton.setOnClickListener { onGetCloseClick(this, it) }
        } else {
            val btnGetText = context.getString(R.string.get_more)
            binding.getButtonText.text = btnGetText
            binding.collectButton.visibility = View.VISIBLE
        }
    }

    //===========================================监听方法============================================
    // 领取奖励
    private fun onRewardButtonClick(
        dialog: RewardDialog,
        view: View,
    ) {
        EasyConfig.getInstance().exceptionListener.report("reward_dialog_click", null)
        // The flag is set before the callback and timer start, so a fast setReward still clears it
        // and the timeout stays inactive.
        dialog.isLoadAds = true
        dialog.rewardDialogCallBack.onClickReward()
        MProgressDialog.showProgress(
            dialog.mContext, MDialogConfig.Builder()
                .isCancelable(true)
                .build()
        )
        dialog.adsTimer.start()
    }

    // 点击领取按钮
    private fun onCollectClick(
        dialog: RewardDialog,
        view: View,
    ) {
        EasyConfig.getInstance().exceptionListener.report("reward_dialog_collect", null)
        // Collect passes whether any reward was received, while onCloseClick always passes false.
        dialog.rewardDialogCallBack.onDialogDismiss(dialog.isGetReward)
        dialog.hideProgress()
    }

    // 关闭按钮关闭页面
    private fun onCloseClick(
        dialog: RewardDialog,
        view: View,
    ) {
        EasyConfig.getInstance().exceptionListener.report("reward_dialog_close", null)
        dialog.rewardDialogCallBack.onDialogDismiss(false)
        dialog.hideProgress()
    }

    // 领取完毕后点击关闭
    private fun onGetCloseClick(
        dialog: RewardDialog,
        view: View,
    ) {
        EasyConfig.getInstance().exceptionListener.report("reward_dialog_get_close", null)
        dialog.rewardDialogCallBack.onDialogDismiss(dialog.isGetReward)
        dialog.hideProgress()
    }

    /**
     * Left empty, so the dialog adds no handling of its own for a back press.
     */
    override fun onBackPressedHook() {}

    /**
     * 以沉浸式全屏方式显示弹窗
     */
    override fun show() {
        // 显示期间暂时设为不可获取焦点
        if (window != null) {
            // The window is kept unfocusable while super.show runs, and setSuitNotch applies the
            // immersive flags before focus is restored below.
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }
        super.show()

        // 此模式下，当用户用手指碰一下屏幕的时候，系统状态栏会自动弹出，但弹出的状态栏默认会自动隐藏
        window?.decorView?.let { setSuitNotch(it) }
        // 显示后恢复可获取焦点
        if (window != null) {
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    /**
     * 设置全面屏
     *
     * @param view  需要用于隐藏系统栏的源view
     */
    private fun setSuitNotch(view: View) {
        // The LAYOUT flags let content extend under the bars, the hide flags remove them, and
        // sticky immersion brings them back only briefly on a swipe.
        val flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // 隐藏导航栏
                View.SYSTEM_UI_FLAG_FULLSCREEN or // 隐藏状态栏
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 黏性沉浸模式
        view.systemUiVisibility = flag
    }

    /**
     * Called after a delay from setReward; it shows the accumulated coin total, not just the
     * latest increment.
     */
    private fun updateRewardText(dialog: RewardDialog) {
        dialog.binding.coinTicker.text =
            "+" + MainFun.getInstance().getMoneyByFormat(
                dialog.rewardCoin,
                false
            )
    }

    /**
     * Called after a delay from setReward; it shows the accumulated money total with the
     * approximate sign and currency unit.
     */
    private fun updateMoneyText(dialog: RewardDialog) {
        dialog.binding.moneyTicker.setText(
            "\u2248" + MainFun.getInstance().moneyUnit + MainFun.getInstance()
                .getMoneyByFormat(dialog.rewardMoney, false))
    }

    private fun loadIconImage(dialog: RewardDialog, path: String, key: String) {
        LogUtils.i("TAG_icon", "initView: iconPath $path")
        if (!TextChecks.isEmpty(path)) {
            Picasso.get().load("file://$path").into(dialog.binding.channelIcon)
        }
    }
}
