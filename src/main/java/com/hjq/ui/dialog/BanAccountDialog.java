/*
 * Shows a blocking dialog that can only be closed through its one button. Outside taps and the
 * back key are ignored, and releasing the button runs the listener and dismisses. The window is
 * sized to its content and centered in onStart, and show sets the focus flags differently
 * depending on whether a navigation bar is reported.
 */
package com.hjq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.http.R;

import app.statusbar.NavigationBarUtils;

public class BanAccountDialog extends Dialog {

    public Context context;
    public BanAccountDialog(@NonNull Context context, OnClickListener clickListener) {
        super(context);
        this.context = context;
        setContentView(R.layout.j);
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        initListener(clickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing the back key, together with turning off outside cancel, leaves the button as
        // the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void initListener(OnClickListener listener) {
        TextView btn = (TextView) findViewById(R.id.y0);
        // A touch listener is used instead of a click listener so the button can shrink while
        // pressed.
        btn.setOnTouchListener((v, event) -> handleTouch(btn, listener, v, event));
    }

    /**
     * Returns true for every event, so the view's own click handling never runs. The listener is
     * called before dismiss, and a null listener just dismisses. Other actions, such as moves, are
     * consumed without effect.
     */
    private boolean handleTouch(TextView btn, OnClickListener listener, View v1, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                btn.animate().scaleX(1).scaleY(1).setDuration(100).start();
                if (listener != null) {
                    listener.OnClickEvent();
                }
                dismiss();
                break;
            case MotionEvent.ACTION_DOWN:
                btn.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).start();
                break;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        // Clearing the decor view's padding lets the wrap-content size match the layout, without
        // any padding the theme gave the decor view.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        // A height of zero or less means no navigation bar is reported, so the dialog is shown the
        // normal way.
        if (NavigationBarUtils.getNavigationBarHeight(getContext()) <= 0) {
            super.show();
        } else {
            // Show without taking focus, then make the window focusable again
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public interface OnClickListener {
        void OnClickEvent();
    }
}
