/*
 * Shows a centred dialog with a gold-coin amount rendered from an HTML string template and a
 * single button that reports the user's choice through OnActionListener. The constructor sets the
 * layout, a blank background and no cancel on outside touch, then wires the views in initView. The
 * button's touch handler animates it, calls the listener and dismisses. Back presses and outside
 * touches do not close the dialog, so the button is the only way out.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.http.R;
import com.hjq.http.bean.GapBean;
import com.hjq.http.mainfun.MainFun;

import app.statusbar.NavigationBarUtils;

public class GoldTipDialog extends Dialog {

    public Context context;
    public GapBean gapBean;

    public GoldTipDialog(@NonNull Context context, GapBean gapBean,OnActionListener actionListener) {
        super(context);
        setContentView(R.layout.m);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.gapBean = gapBean;
        initView(actionListener);
    }

    public final void initView(OnActionListener actionListener) {
        TextView tvText = findViewById(R.id.K0);
        TextView tvCool0 = findViewById(R.id.J0);

        // With no GapBean the amount text is hidden. With one, the coin amount is formatted by
        // getMoneyByFormat and inserted into the R.string.I template, and Html.fromHtml then
        // parses its markup.
        if (gapBean != null) {
            tvText.setVisibility(View.VISIBLE);
            String format = String.format(context.getString(R.string.I), MainFun.getInstance().getMoneyByFormat(gapBean.getLoadingGoldCoin(), false));
            tvText.setText(Html.fromHtml(format));
        } else {
            tvText.setVisibility(View.GONE);
        }

        tvCool0.setOnTouchListener((v, event) -> handleTouch(tvCool0, actionListener, v, event));
    }

    /**
     * Returns true for every action, so this listener consumes the whole gesture. Down shrinks the
     * button to 80% over 100 ms; up restores it and fires. The value passed is the inverse of
     * isSubTag, for example isSubTag true gives onAction(false), and it is false when there is no
     * GapBean. The dialog dismisses on up even when no listener is set.
     */
    private boolean handleTouch(TextView tvCool0, OnActionListener actionListener, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tvCool0.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
                tvCool0.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                if (actionListener != null) {
                    if (gapBean != null) {
                        actionListener.onAction(!gapBean.isSubTag());
                    } else {
                        actionListener.onAction(false);
                    }
                }
                dismiss();
                break;
        }
        return true;
    }


    public interface OnActionListener {
        void onAction(boolean isDouble);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removing the decor view padding and using WRAP_CONTENT for both sizes makes the window
        // exactly as large as its layout, centred on screen.
        Window window = getWindow();
        View decorView = window.getDecorView();
        int margin = 0;
        decorView.setPadding(margin, margin, margin, margin);
        // 设置dialog外观
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // 让dialog高度自适应
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        // The non-focusable flag is applied only when a navigation bar is reported; without one
        // the dialog is shown with its normal window flags.
        if (NavigationBarUtils.getNavigationBarHeight(getContext()) <= 0) {
            // 当前没有使用虚拟导航栏
            super.show();
            return;
        }
        // 获取 dialog 窗口对象
        final Window window = getWindow();
        // 设置不可获取焦点
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // 然后再将 dialog 显示出来
        super.show();
        // 设置可以获取焦点
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here keeps it from cancelling the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event); // 调用父类的方法继续处理点击事件
    }

}
