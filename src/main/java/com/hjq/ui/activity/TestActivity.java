/*
 * Hosts a withdraw fragment, plus a mask view that the fragment shows and hides through a
 * listener. onCreate secures the window when logging is off, builds the fragment from an intent
 * flag and fixed drawables, and places it in the container. The listener keeps maskVisible
 * current, and onKeyDown uses it so back first hides the mask instead of leaving.
 */
package com.hjq.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.ui.fragment.WithdrawFragment;
import com.gyf.immersionbar.ImmersionBar;

import keys.KeyBuilder;

import Strings.Decoder;

public final class TestActivity extends AppCompatActivity {
    public WithdrawFragment withdrawFragment ;
    public View mask;
    /**
     * Updated only by the fragment's visibility callback; read by onKeyDown.
     */
    public boolean maskVisible;

    public final void setMask(View mask) {
        this.mask = mask;
    }

    public final View getMaskView() {
        return this.mask;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE blocks screenshots and screen capture of this window; it is added before
        // super.onCreate and the content view.
        if (!EasyConfig.getInstance().isLogEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarView(R.id.status_bar_view)
                .init();

        Intent intent = getIntent();
        // A missing extra gives false.
        boolean useH = intent.getBooleanExtra(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), false);
        // Looked up before the listener is registered. Show and hide read it through getMaskView,
        // so a view set later with setMask is the one they use.
        this.mask = this.findViewById(R.id.mask_view);

        withdrawFragment = new WithdrawFragment(useH,new WithdrawFragment.ButtonStyle()
                .setArrowRes(R.drawable.ic_withdraw_arrow)
                .setButtonRes(R.drawable.bg_withdraw_button)
                .setEmptyRes(R.drawable.ic_withdraw_empty)
                .setBackgroundRes(R.drawable.bg_withdraw),this);
        withdrawFragment.setOnMaskShowListener(new WithdrawFragment.MaskListener() {
            @Override
            public void onMaskShow() {
                View mask = getMaskView();
                if (mask != null)
                    mask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMaskHide() {
                View mask = getMaskView();
                if (mask != null)
                    mask.setVisibility(View.GONE);
            }

            @Override
            public void onMaskVisibilityChanged(boolean maskVisible) {
                TestActivity.this.maskVisible = maskVisible;
            }
        });

        // Replacing the container swaps in a fresh fragment each time onCreate runs.
        // commitAllowingStateLoss lets the commit go ahead after state is saved, but the change
        // can then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,withdrawFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
        KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
        // Key code 4 is KEYCODE_BACK. With the mask showing, back hides it through the fragment
        // and is consumed; every other case gets default handling.
        if (keyCode != 4 || !this.maskVisible) {
            return super.onKeyDown(keyCode, event);
        } else {
            if (withdrawFragment != null) {
                withdrawFragment.hideWithdrawMask();
            }

            return true;
        }
    }
}
