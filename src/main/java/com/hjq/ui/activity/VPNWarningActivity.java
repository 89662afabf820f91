/*
 * Shows a full-screen warning whose icon and title are chosen by a level code, with an optional
 * countdown and a grid of recommended apps. launch passes the level and an end time in
 * milliseconds as extras. onCreate turns the end time into remaining seconds, reports the level to
 * the configured exception listener, then runs initViews before bindContent. bindContent starts
 * the countdown by sending message 1 to handler, which redraws the text once per second until the
 * count goes negative or the activity is destroyed. The back key is swallowed, so it cannot close
 * the screen.
 */
package com.hjq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;

import app.ui2.RecommendAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VPNWarningActivity extends AppCompatActivity {

    public ImageView iconView;
    public TextView countdownView;
    public LinearLayout countdownLayout;
    public TextView titleView;
    public LinearLayout recommendLayout;
    public RecyclerView recommendList;

    /**
     * Selects one of eight icon and title pairs in bindContent; onCreate overwrites this initial
     * 0.
     */
    public int levelCode = 0;
    /**
     * Holds the end time in milliseconds only until onCreate replaces it with the remaining whole
     * seconds, never below 0; the handler then counts it down to -1.
     */
    public long countdown = -1;
    public ArrayList<RecommendBean> recommendBeans = new ArrayList<>();
    /**
     * Set in onDestroy so that a tick already running does not schedule another one.
     */
    public boolean destroyedFlag = false;

    /**
     * endTime is an absolute epoch time in milliseconds, not a duration; onCreate subtracts the
     * current time from it.
     */
    public static void launch(Activity activity, int levelCode, long endTime) {
        Intent i = new Intent(activity, VPNWarningActivity.class);
        i.putExtra("level_code", levelCode);
        i.putExtra("countdown", endTime);
        activity.startActivity(i);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_warning);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        // A missing level falls back to 1, the first case in bindContent.
        levelCode = getIntent().getIntExtra("level_code", 1);
        countdown = getIntent().getLongExtra("countdown", -1);
        // The extra holds an end time in milliseconds; keep the remaining seconds
        long realCountdown = countdown / 1000 - new Date().getTime() / 1000;
        // Both sides are truncated to whole seconds before subtracting. For example, an end time
        // about 90.5 s after now leaves about 90 seconds. A missing extra gives -1/1000 = 0 minus
        // the current time, which is negative, so it becomes 0, as does any end time already past.
        if (realCountdown > 0) {
            countdown = realCountdown;
        } else {
            countdown = 0;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("levelCode", levelCode);
        // Reporting is skipped when no listener is configured; the map carries only the level
        // code.
        if (EasyConfig.getInstance().getExceptionListener() != null) {
            EasyConfig.getInstance().getExceptionListener().report("VPNWarningActivity", params);
        }

        // initViews must run first, because bindContent uses every view that initViews looks up.
        initViews();
        bindContent();
    }

    public final void initViews() {
        iconView = findViewById(R.id.c5);
        countdownView = findViewById(R.id.f5);
        countdownLayout = findViewById(R.id.g5);
        titleView = findViewById(R.id.b5);
        recommendLayout = findViewById(R.id.d5);
        recommendList = findViewById(R.id.e5);
    }

    public final void bindContent() {
        // Each case loads a bundled mipmap through Picasso and sets the matching title. There is
        // no default branch, so any other code keeps whatever the layout shows.
        switch (levelCode) {
            case 1:
                Picasso.get().load(R.mipmap.h0).into(iconView);
                titleView.setText(getResources().getString(R.string.G0));
                break;
            case 2:
                Picasso.get().load(R.mipmap.i0).into(iconView);
                titleView.setText(getResources().getString(R.string.vpn_title_level_2));
                break;
            case 3:
                Picasso.get().load(R.mipmap.j0).into(iconView);
                titleView.setText(getResources().getString(R.string.vpn_title_level_3));
                break;
            case 4:
                Picasso.get().load(R.mipmap.k0).into(iconView);
                titleView.setText(getResources().getString(R.string.J0));
                break;
            case 5:
                Picasso.get().load(R.mipmap.l0).into(iconView);
                titleView.setText(getResources().getString(R.string.K0));
                break;
            case 6:
                Picasso.get().load(R.mipmap.m0).into(iconView);
                titleView.setText(getResources().getString(R.string.L0));
                break;
            case 7:
                Picasso.get().load(R.mipmap.n0).into(iconView);
                titleView.setText(getResources().getString(R.string.M0));
                break;
            case 8:
                Picasso.get().load(R.mipmap.o0).into(iconView);
                titleView.setText(getResources().getString(R.string.N0));
                break;
        }

        // A zero countdown hides the timer row and never starts the handler; otherwise message 1
        // triggers the first tick at once.
        if (countdown <= 0) {
            countdownLayout.setVisibility(View.GONE);
        } else {
            handler.sendEmptyMessage(1);
        }

        String packageName = getPackageName();

        // Recommend every app except this one
        List<RecommendBean> beans = EasyConfig.getInstance().getRecommendBeans();
        // If the configured list is null or empty, or held only this app, the section stays
        // hidden.
        if (beans != null && beans.size() > 0) {
            for (RecommendBean bean : beans) {
                if (!bean.getPackageName().equals(packageName)) {
                    recommendBeans.add(bean);
                }
            }
            if (recommendBeans.size() > 0) {
                recommendLayout.setVisibility(View.VISIBLE);
                // Recommendations are laid out four per row.
                recommendList.setLayoutManager(new GridLayoutManager(this, 4));
                RecommendAdapter adapter = new RecommendAdapter(this, recommendBeans, 0);
                recommendList.setAdapter(adapter);
            } else {
                recommendLayout.setVisibility(View.GONE);
            }
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag and removeMessages together stop the loop: removal drops the queued tick, and
        // the flag covers a tick that is running now.
        destroyedFlag = true;
        handler.removeMessages(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this screen; other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created during field initialization, before onCreate, so bindContent can post to it. It is
     * bound to the Looper of the thread that constructs the activity.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                // Trace from 2: it shows 00:00:02 and drops to 1, shows 00:00:01 and drops to 0,
                // then shows 00:00:00 and drops to -1 while scheduling once more. That last tick
                // fails this check and schedules nothing, which ends the loop.
                if (countdown >= 0) {
                    countdownView.setText(formatCountdown(countdown));
                    countdown--;
                    if (!destroyedFlag) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }
            return true;
        }
    });

    /**
     * Splits seconds into hours, minutes and seconds, each padded to at least two digits; hours
     * above 99 keep all their digits. Examples: 3725 gives 01:02:05, 3600 gives 01:00:00, 59 gives
     * 00:00:59, and 0 or a negative value gives 00:00:00.
     */
    public String formatCountdown(long sec) {
        if (sec <= 0) {
            return "00:00:00";
        }
        long hour;
        long min;
        long s;

        String hourStr = "0";
        String minStr = "0";
        String secStr = "0";

        // temp is what remains after whole hours; when it is zero, minutes and seconds keep their
        // default "0".
        int temp = (int) (sec % 3600);
        if (sec >= 3600) {
            hour = sec / 3600;
            hourStr = String.valueOf(hour);
            if (temp != 0) {
                if (temp >= 60) {
                    min = temp / 60;
                    minStr = String.valueOf(min);
                    int temp2 = temp % 60;
                    if (temp2 != 0) {
                        s = temp2;
                        secStr = String.valueOf(s);
                    } else {
                        secStr = "0";
                    }
                } else {
                    minStr = "0";
                    secStr = String.valueOf(temp);
                }
            }
        } else {
            // This branch is under one hour, so minutes are at most 59 and need no hour part.
            min = sec / 60;
            minStr = String.valueOf(min);
            long temp3 = sec % 60;
            if (temp3 != 0) {
                s = temp3;
                secStr = String.valueOf(s);
            } else {
                secStr = "0";
            }
        }

        if (hourStr.length() < 2) {
            hourStr = "0" + hourStr;
        }
        if (minStr.length() < 2) {
            minStr = "0" + minStr;
        }
        if (secStr.length() < 2) {
            secStr = "0" + secStr;
        }

        return hourStr + ":" + minStr + ":" + secStr;
    }
}
