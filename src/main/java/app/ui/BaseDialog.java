/*
 * Abstract full-screen Android dialog whose onCreate sets the subclass layout, configures the
 * window, and then calls initView followed by initData. setupWindow makes the window fill the
 * screen with a transparent status bar and translucent system bars, and on API 24 and above may
 * paint the area below the display height black. A static dialogCount shared by all instances goes
 * up in each constructor and down in dismiss, or in finalize for dialogs that were never
 * dismissed, and never goes below zero. hideProgress dismisses the dialog only while it is showing
 * and only if its activity is not finishing or destroyed.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.statusbar.NavigationBarUtils;

public abstract class BaseDialog extends Dialog {

    /**
     * Set by dismiss so that finalize does not decrement dialogCount a second time for the same
     * dialog.
     */
    public boolean dismissed = false;
    /**
     * Shared by every BaseDialog; each decrement is guarded, so the value never goes below zero.
     */
    public static int dialogCount = 0;

    public BaseDialog(@NonNull Context context) {
        super(context);
        dialogCount++;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        dialogCount++;
    }

    public abstract void initData();

    public abstract View getLayout(@NonNull LayoutInflater inflater);

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // The content view is set before the window is configured, initView runs only after the
        // layout is in place, and initData runs last.
        setContentView(getLayout(inflater));
        setupWindow();
        initView();
        initData();

    }

    public void setupWindow() {
        // Touches outside the dialog never cancel it, and the window's width and height are both
        // set to MATCH_PARENT.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 初始化状态栏颜色为透明
        window.setStatusBarColor(Color.TRANSPARENT);
        // Any exception from the translucent background is printed and swallowed, so the remaining
        // window setup still runs.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                applyTranslucentBackground(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The window is known to be non-null here because of the early return above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * 设置透明背景色
     *
     * @param dialog dialog
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void applyTranslucentBackground(@NonNull Dialog dialog) {
        // The navigation-bar check below uses this dialog's context, even when a different dialog
        // is passed in.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        Context context = getContext();
        if (!NavigationBarUtils.hasNavigationBar(context)) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = window.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // An unfilled GradientDrawable is transparent; the black layer is inset from the top by
        // the display's reported height, so only the part of the window below that height, such as
        // a navigation bar area, is painted black.
        Drawable color = new GradientDrawable();
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.BLACK);
        Drawable[] layers = new Drawable[]{color, background};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels);
        window.setBackgroundDrawable(layerDrawable);
    }

    /**
     * navigationBar是否显示
     *
     * @param windowManager windowManager
     * @return true false
     */
    public boolean isNavigationBarShow(WindowManager windowManager) {
        // getRealMetrics gives the full physical size and getMetrics gives the smaller app area. A
        // gap in either dimension, e.g. 2400 versus 2280 pixels of height, gives a difference of
        // 120 and returns true.
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics size = new DisplayMetrics();
        display.getRealMetrics(size);
        int heightDifference = 0;
        int widthDifference = 0;
        int screenWidth = size.widthPixels; //有导航栏的屏幕宽度
        int screenHeight = size.heightPixels; //有导航栏的屏幕高度
        display.getMetrics(size);

        int mRealSizeWidth = size.widthPixels; //没有导航栏的屏幕宽度
        int mRealSizeHeight = size.heightPixels;//没有导航栏的屏幕高度
        heightDifference = screenHeight - mRealSizeHeight;
        widthDifference = screenWidth - mRealSizeWidth;
        if (heightDifference > 0 || widthDifference > 0) {
            return true;
        }
        return false;
    }

    /**
     * Any exception thrown by dismiss is silently discarded, so the caller never sees a failure.
     */
    public void dismissWithExceptionHandling(Dialog mDialog) {
        try {
            mDialog.dismiss();
        } catch (Exception e) {
        }
    }

    public void hideProgress() {
        if (this.isShowing()) {
            // Assumes getContext returns a ContextWrapper, otherwise the cast throws
            // ClassCastException; only one wrapper layer is removed to look for the Activity.
            Context context = ((ContextWrapper) BaseDialog.this.getContext()).getBaseContext();
            if (context instanceof Activity) {
                // The dialog is left as it is while its activity is finishing or destroyed, and
                // dismiss is not called.
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                } else {
                    this.dismiss();
                }
            } else {
                this.dismiss();
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (!dismissed) {
            if (dialogCount > 0) {
                dialogCount--;
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogCount > 0) {
            dialogCount--;
        }
        dismissed = true;
    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void show() {
        super.show();
    }

}
