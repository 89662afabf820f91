/*
 * Shows a risk-control screen whose layout depends on a mode passed in the launch intent, and
 * lists recommended apps. initData reads the extras, filters and orders the recommendation list,
 * and reports an event with the mode. initView then builds either the locked layout (mode 1) or a
 * scrolling list whose header is the content binding, holding ids, tags and an optional countdown.
 * A Handler ticks that countdown once per second until it ends or the activity is destroyed.
 * Clicks, key presses and closing report further events through the shared exception listener.
 */
package com.hjq.ui.activity;

import base.BaseBindingActivity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.netutil.RequestParams;

import app.binding.RiskControlBinding;
import app.binding.RiskControlContentBinding;

import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.widget.FlowLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import keys.KeyBuilder;

import Strings.Decoder;

import app.ui2.RecommendAdapter;
import app.ui2.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.statusbar.WithdrawUtil;

public class RiskControlActivity extends BaseBindingActivity<RiskControlBinding> implements View.OnClickListener {
    /**
     * Page variant read from the intent in initData. Mode 1 shows the locked layout and blocks
     * back; 3 and any other value pick a different header image and title.
     */
    public int mode = 0;

    /**
     * Tag strings for the flow layout; replaced by the intent extra in initData.
     */
    public ArrayList<String> tags = new ArrayList<>();
    // 倒计时（秒）
    public long countdownSeconds = -1;
    /**
     * Recommendations other than this app, ordered with uninstalled apps first; this same list is
     * handed to the recycler adapter.
     */
    public ArrayList<RecommendBean> recommendBeans = new ArrayList<>();
    /**
     * Only created when tags is non-empty; otherwise the expand button, the only click that uses
     * it, is hidden.
     */
    public TagAdapter tagAdapter;
    /**
     * Set in onDestroy so the countdown handler stops rescheduling itself.
     */
    public boolean destroyed = false;

    /**
     * Inflated in every mode, but only placed on screen as the recycler header when mode is not 1.
     */
    public RiskControlContentBinding layoutBinding;

    @Override
    public RiskControlBinding createBinding() {
        return RiskControlBinding.inflate(getLayoutInflater());
    }

    // 页面启动入口方法
    public static void start(Activity activity, int mode, ArrayList<String> tags) {
        Intent intent = new Intent(activity, RiskControlActivity.class);
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), mode);
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), tags);
        activity.startActivity(intent);
    }
    /**
     * Same as start, but also passes countdown, which initData divides by 1000, so it is given in
     * milliseconds: 90000 gives a 90 second countdown.
     */
    public static void startWithCountdown(Activity activity, int mode, ArrayList<String> tags,long countdown) {
        Intent intent = new Intent(activity, RiskControlActivity.class);
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), mode);
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), tags);
        intent.putExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), countdown);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // 初始化沉浸式状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true) //实现状态栏文字颜色为暗色
                .init();

        // A missing mode extra defaults to 1, the locked mode.
        mode = getIntent().getIntExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), 1);
        tags = getIntent().getStringArrayListExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        countdownSeconds = getIntent().getLongExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), -1);
        // Integer division to whole seconds: 1500 becomes 1, and the -1 default becomes 0, so
        // initView shows the end button instead of a timer when no countdown was passed.
        countdownSeconds =countdownSeconds /1000;

        String packageName = this.getPackageName();
        List<RecommendBean> all = EasyConfig.getInstance().getRecommendBeans();

        // Copies every configured recommendation except this app's own package; the list from
        // EasyConfig is only read, never changed here.
        for (RecommendBean recommendBean : all) {
            if (!recommendBean.getPackageName().equals(packageName)) {
                recommendBeans.add(recommendBean);
            }
        }
        // Must follow the filter because it reorders recommendBeans in place and sets each bean's
        // install flag.
        sortRecommendBeans();

        HashMap<String, Object> params = new HashMap<>();
        // The reported event carries the mode as its only parameter.
        params.put(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""))
                , mode
        );
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), params);
    }

    @Override
    public void initView() {
        // Content binding inflated here; in the non-locked modes it becomes the list header.
        layoutBinding = RiskControlContentBinding.inflate(getLayoutInflater());
        layoutBinding.backButton.setOnClickListener(this);
        layoutBinding.expandButton.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        // 长按复制
        binding.statusImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The service name is a built key; the copied text is getTK for this activity.
                ClipboardManager manager = (ClipboardManager)getSystemService(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                manager.setPrimaryClip(ClipData.newPlainText(null, MainFun.getInstance().getTK(RiskControlActivity.this)));
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        layoutBinding.optionButton.setOnClickListener(this);
        layoutBinding.countdownEndButton.setOnClickListener(this);

        // Mode 1 writes into the activity binding's image and title, while mode 3 and the default
        // write into the header binding.
        switch (mode){
        case 1:
            Picasso.get().load(R.mipmap.img_risk_mode_one).into(binding.statusImage);
            binding.titleText.setText(getResources().getString(R.string.risk_title_mode_one));
            break;
        case 3:
            Picasso.get().load(R.mipmap.img_risk_mode_three).into(layoutBinding.statusImage);
            layoutBinding.titleText.setText(getResources().getString(R.string.risk_title_mode_three));
            break;
        default:
            Picasso.get().load(R.mipmap.img_risk_default).into(layoutBinding.statusImage);
            layoutBinding.titleText.setText(getResources().getString(R.string.risk_title_default));
            break;
        }

        // Locked mode hides and disables the back button, and onKeyDown also swallows the back
        // key, so neither path leaves the page.
        if (mode == 1) {
            layoutBinding.backButton.setVisibility(View.INVISIBLE);
            layoutBinding.backButton.setEnabled(false);

            binding.lockedLayout.setVisibility(View.VISIBLE);

            // The user id row only appears for a positive uid, in both branches.
            if (MainFun.getInstance().getUid() > 0) {
                binding.uidText.setText(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")) + MainFun.getInstance().getUid());
                binding.uidLayout.setVisibility(View.VISIBLE);
            }
        } else {
            layoutBinding.backButton.setVisibility(View.VISIBLE);
            layoutBinding.backButton.setEnabled(true);

            binding.lockedLayout.setVisibility(View.GONE);

            // The uuid is shown in every non-locked header.
            layoutBinding.idText.setText(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")) + MainFun.getInstance().getUuid());
            if (MainFun.getInstance().getUid() > 0) {
                layoutBinding.uidText.setText(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")) + MainFun.getInstance().getUid());
                layoutBinding.uidLayout.setVisibility(View.VISIBLE);
            }

            if (tags.size() > 0) {// 标签
                tagAdapter = new TagAdapter<String>(tags) {// 创建自定义标签适配器并添加到Flow Layout布局中
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflated against the flow layout without attaching, so the tag gets its
                        // layout params without being added here.
                        TextView htmlItemView = (TextView) LayoutInflater.from(RiskControlActivity.this).inflate(R.layout.item_risk_control_tag, layoutBinding.tagFlowLayout, false);
                        htmlItemView.setText(s);
                        return htmlItemView;
                    }
                };

                layoutBinding.tagFlowLayout.setAdapter(tagAdapter);
            } else {
                layoutBinding.tagFlowLayout.setVisibility(View.GONE);
                layoutBinding.expandButton.setVisibility(View.GONE); // 隐藏标签折叠按钮
            }

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

            RecommendAdapter recommendAdapter = new RecommendAdapter(this, recommendBeans, 1);
            // The whole content binding goes to the adapter as its header view, above the
            // recommendation rows.
            recommendAdapter.setHeaderView(layoutBinding.getRoot());
            binding.recyclerView.setAdapter(recommendAdapter);

            // With no recommendations only the recommendation section is hidden; the header with
            // ids and tags stays.
            if (recommendBeans.size() <= 0) {
                layoutBinding.recommendLayout.setVisibility(View.GONE); // 隐藏推荐应用
            }

            // A positive countdown shows the timer and sends the first tick at once; the end
            // button appears only when the count runs out.
            if (countdownSeconds > 0) {
                layoutBinding.countdownLayout.setVisibility(View.VISIBLE);
                layoutBinding.countdownText.setVisibility(View.VISIBLE);
                layoutBinding.countdownEndButton.setVisibility(View.GONE);
                handler.sendEmptyMessage(1);
            } else {
                layoutBinding.countdownLayout.setVisibility(View.GONE);
                layoutBinding.countdownText.setVisibility(View.GONE);
                layoutBinding.countdownEndButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created during construction, so it uses the looper of the thread creating the activity, and
     * its callback can update views.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message message) {

            // Only message 1 does anything; any other message is still consumed because the
            // callback returns true.
            if (message.what == 1) {
                // Trace: starting at 3, ticks show 3, 2 and 1 one second apart, and the fourth
                // message sees 0 and swaps the timer for the end button.
                if (countdownSeconds >= 1) {
                    //设置时间显示字符串
                    layoutBinding.countdownText.setText(WithdrawUtil.formatDuration(countdownSeconds));
                    countdownSeconds -= 1;
                    // Stops rescheduling once the activity is destroyed; onDestroy also removes
                    // any pending tick.
                    if (!destroyed) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                } else {
                    //倒计时结束
                    layoutBinding.countdownEndButton.setVisibility(View.VISIBLE);
                    layoutBinding.countdownLayout.setVisibility(View.GONE);
                    layoutBinding.countdownText.setVisibility(View.GONE);
                }
            }
            return true;
        }
    });

    // 检查是否已安装
    public final boolean isAppInstalled(Context context, String packageName) {
        // Any lookup failure, including a package that is not found, leaves packageInfo null and
        // counts as not installed.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        // Close reports an event before finishing; risk_exit below finishes without reporting.
        if (view.getId() == R.id.risk_close) {
            EasyConfig.getInstance().getExceptionListener()
                    .report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);
            finish();
        } else if (view.getId() == R.id.risk_expand) {
            // Toggles the flow layout's limit and refreshes the adapter so tags are laid out
            // again; the label and icon then show what the next tap will do.
            if (layoutBinding.tagFlowLayout.isLimit()) {
                layoutBinding.tagFlowLayout.setLimit(false);
                tagAdapter.notifyDataChanged();
                layoutBinding.expandText.setText(getResources().getString(R.string.tags_collapse));
                layoutBinding.expandIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tags_collapse));
            } else {
                layoutBinding.tagFlowLayout.setLimit(true);
                tagAdapter.notifyDataChanged();
                layoutBinding.expandText.setText(getResources().getString(R.string.tags_expand));
                layoutBinding.expandIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tags_expand));
            }
        } else if (view.getId() == R.id.risk_copy_id) { // 复制uuid
            RequestParams.copyToClipboard(this, MainFun.getInstance().getUuid());
        } else if (view.getId() == R.id.risk_copy_uuid) { // 复制uuid
            RequestParams.copyToClipboard(RiskControlActivity.this, MainFun.getInstance().getUuid());
        } else if (view.getId() == R.id.risk_exit) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Together these end the countdown: pending ticks are removed and any later tick will not
        // reschedule.
        destroyed = true;
        handler.removeMessages(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 模式1下屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in mode 1 returns before the report below, so no event is sent.
            if (mode == 1) {
                return true; // 跳过系统事件
            }
        }

        // Runs for every other key press, back outside mode 1 included, before the default
        // handling.
        EasyConfig.getInstance().getExceptionListener()
                .report(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), null);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only delegates: getIntent is not replaced and initData does not run here, so this method
        // reads no extras from the new intent.
        super.onNewIntent(intent);
    }


    // 未安装的排在前面，已安装的排在后面
    public final void sortRecommendBeans() {
        // challengeBeans collects installed apps and the other list collects uninstalled ones.
        List<RecommendBean> challengeBeans = new ArrayList<RecommendBean>();
        List<RecommendBean> uninstalledRecommendBeans = new ArrayList<RecommendBean>();

        for (RecommendBean recommendBean : recommendBeans) {
            // One package manager query per recommendation.
            if (isAppInstalled(this, recommendBean.getPackageName())) {
                recommendBean.setInstall(true);
                challengeBeans.add(recommendBean);
            } else {
                recommendBean.setInstall(false);
                uninstalledRecommendBeans.add(recommendBean);
            }
        }
        // Rebuilding keeps the original order within each group: [A installed, B not, C not]
        // becomes [B, C, A].
        recommendBeans.clear();
        recommendBeans.addAll(uninstalledRecommendBeans);
        recommendBeans.addAll(challengeBeans);
    }
}
