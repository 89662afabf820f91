/*
 * Shows the first withdrawal target as a full page. onCreate reads the first withdraw commodity
 * from WithdrawModel and compares its cash with MainFun's total cash. That comparison fills the
 * message, newbie, distance and progress views. It also sets targetReached, which picks the action
 * button's look and listener: onWithdrawClick opens TestActivity, and onAdRewardClick asks
 * EasyConfig's update listener to play ads. Each click handler reports an event through
 * EasyConfig's exception listener and then finishes the activity, while a repeating animator
 * pulses the action button.
 */
package com.hjq.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.model.WithdrawModel
import com.gyf.immersionbar.ImmersionBar
import com.hjq.util.TransferUtil
import databinding.RewardActivityBinding

class RewardActivity : AppCompatActivity() {
    lateinit var binding: RewardActivityBinding
    /**
     * Set only inside the commodity branch of onCreate from hasReachedGoal. When WithdrawModel
     * returns no commodity it stays false and the action button never gets a click listener.
     */
    private var targetReached: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardActivityBinding.inflate(layoutInflater)
        //状态栏透明和间距处理
        ImmersionBar.with(this)
            .statusBarColorInt(resources.getColor(R.color.reward_status_bar))
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .init()
        // binding is assigned before this point, and startPulseAnimation runs after it, because
        // the pulse update callback writes to binding.actionButton on every frame.
        setContentView(binding.root)
        // 创建缩放动画 (从1.0缩小到0.9，然后回到1.0)
        startPulseAnimation()

        if (MainFun.getInstance().isRtl()) {
            // Flips the direction icon horizontally around its pivot when MainFun reports a
            // right-to-left layout.
            binding.directionIcon.scaleX = -1f
        }
        // 通过反射为根布局创建 ViewBinding 的 Lazy，结果未被使用
        val root: LinearLayout = binding.root
        val attachToRoot = false
        lazy<ViewBinding> {
            if (root is ViewGroup && attachToRoot) {
                val bound = RewardActivityBinding::class.java
                    .getMethod("c", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, LayoutInflater.from(root.context), root, true)
                if (bound is RewardActivityBinding) {
                    return@lazy bound
                }
            } else {
                val bound = RewardActivityBinding::class.java
                    .getMethod("d", View::class.java)
                    .invoke(null, root)
                if (bound is RewardActivityBinding) {
                    return@lazy bound
                }
            }
            throw InflateException("Cant inflate ViewBinding " + RewardActivityBinding::class.java.name)
        }
        // Closing only finishes the activity; it reports no event, unlike the two action handlers.
        binding.closeButton.setOnClickListener { onCloseClick(this, it) }

        // Every view update below depends on this commodity. When it is null, the texts keep their
        // layout values, the progress bar is not set, and the action button has no listener.
        val cashCommodity = WithdrawModel.INSTANCE.getFirstWithdrawCommodity()
        if (cashCommodity != null) {
            val moneyByString =
                MainFun.getInstance().getMoneyByFormat(cashCommodity.cash, false)
            binding.messageText.text =
                java.lang.String.format(
                    getString(R.string.reward_messages),
                    moneyByString
                )
            // The format gets two arguments: the upper-cased card channel, and the currency unit
            // plus the formatted cash separated by a space.
            binding.newbieText.text =
                java.lang.String.format(
                    getString(R.string.id_newbie), cashCommodity.cardChannel.uppercase(),
                    TransferUtil.getMonetaryUnit() + " " + MainFun.getInstance()
                        .getMoneyByFormat(cashCommodity.cash, false)
                )
            // Remaining amount to the target. For example, cash 100 with a total of 30 gives 70,
            // which the away text shows after the currency unit. Zero or less takes the else
            // branch, which shows the full cash with reward_content_ed instead.
            val needMoney = cashCommodity.cash - MainFun.getInstance().getTotalCash()
            if (needMoney > 0) {
                val needMoneyByString =
                    MainFun.getInstance().getMoneyByFormat(needMoney, false)
                binding.awayText.visibility = View.VISIBLE
                binding.awayHint.visibility = View.VISIBLE
                binding.awayText.text =
                    java.lang.String.format(
                        getString(R.string.away),
                        TransferUtil.getMonetaryUnit() + " " + needMoneyByString
                    )
            } else {
                binding.awayText.visibility = View.VISIBLE
                binding.awayHint.visibility = View.VISIBLE
                binding.awayText.text =
                    java.lang.String.format(
                        getString(R.string.reward_content_ed),
                        TransferUtil.getMonetaryUnit() + MainFun.getInstance()
                            .getMoneyByFormat(cashCommodity.cash, false)
                    )
            }
            // The goal counts as reached when the total is at least the commodity cash.
            // For example, a total of 120 against 100 gives 120 > 100.
            val hasReachedGoal =
                MainFun.getInstance().getTotalCash() / cashCommodity.cash * 100 >= 100
            if (hasReachedGoal) {
                targetReached = true
            } else {
                targetReached = false
            }
            // Progress is pinned to 100 once the goal is met. Otherwise it is the total as a
            // percentage of the target, and toInt() then drops any fraction before it reaches the
            // progress bar.
            val progress = if (hasReachedGoal) {
                100
            } else {
                MainFun.getInstance().getTotalCash() / cashCommodity.cash * 100
            }
            binding.progressBar.setProgress(progress.toInt())
            // 是不是已经达到目标
            if (targetReached) {
                binding.adIcon.visibility = View.GONE
                binding.actionButton.setBackgroundResource(R.drawable.bg_withdraw_button)
                binding.actionText.text = getString(R.string.withdraw_now)
                binding.actionButton.setOnClickListener { onWithdrawClick(this, it) }
            } else {
                binding.actionButton.setOnClickListener { onAdRewardClick(this, it) }
            }
        }
    }

    private fun startPulseAnimation() {
        // 创建缩放动画 (从1.0缩小到0.9，然后回到1.0)
        val pulseAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f).apply {
            duration = 1000 // 动画总时长1秒
            // Inside apply, this refers to the ValueAnimator itself, so onPulseUpdate receives the
            // same animator in both parameters and reads the value from the first.
            addUpdateListener { animator: ValueAnimator -> onPulseUpdate(this, animator) }
            // With INFINITE repeats, each one-second cycle goes 1.0 → 0.9 → 1.0, so the button
            // keeps shrinking to 90% and returning for as long as the animator runs.
            repeatCount = ValueAnimator.INFINITE // 无限重复
        }
        // 启动动画
        pulseAnimator.start()
    }

    private fun onPulseUpdate(
        animator: ValueAnimator,
        valueAnimator: ValueAnimator,
    ) {
        // The cast holds because the animator was built with ofFloat. The same value goes to both
        // axes, so the button scales evenly about its pivot.
        val scaleValue = animator.animatedValue as Float
        binding.actionButton.scaleX = scaleValue // X轴缩放
        binding.actionButton.scaleY = scaleValue // Y轴缩放
    }

    //===========================================监听方法============================================
    // 关闭按钮
    private fun onCloseClick(
        activity: RewardActivity,
        view: View?,
    ) {
        activity.finish()
    }

    // 广告领奖励
    private fun onAdRewardClick(
        activity: RewardActivity,
        view: View?,
    ) {
        // The event is always reported. playAds runs only when an update listener is registered,
        // and the activity finishes in either case.
        EasyConfig.getInstance().exceptionListener.report("giftcard_first_ad", null)
        if (EasyConfig.getInstance().updateListener != null){
            EasyConfig.getInstance().updateListener.playAds()
        }
        activity.finish()
    }

    // 领提现
    private fun onWithdrawClick(
        activity: RewardActivity,
        view: View?,
    ) {
        EasyConfig.getInstance().exceptionListener.report("giftcard_first_withdraw", null)
        // Finishing right after starting TestActivity removes this page from the back stack, so
        // going back does not return here.
        val intent = Intent(activity, TestActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
