/*
 * Shows five tappable images that act as a 1-to-5 selection, plus a hint text that serves as the
 * confirm button. Clicks go through onClick, which records the choice in selectedIndex, fills
 * images 1 to n with one drawable and the rest with another, and sets the hint text. A touch on
 * the hint then opens an app store page for choices 4 and 5, or a share chooser otherwise, and
 * dismisses. Events are reported through EasyConfig's exception listener when the dialog is built
 * and on confirm.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.http.R;

import keys.KeyBuilder;

import app.statusbar.NavigationBarUtils;

public class ImageSelectDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public ImageView option1;
    public ImageView option2;
    public ImageView option3;
    public ImageView option4;
    public ImageView option5;
    public TextView hintText;
    /**
     * 0 means no option has been chosen yet. onClick sets it to a value from 1 to 5 by view id,
     * and handleTouch only tells values below 4 from 4 and above.
     */
    public int selectedIndex = 0;

    public ImageView closeIcon;



    /**
     * initViews must run after setContentView because it looks the views up by id in that layout.
     */
    public ImageSelectDialog(@NonNull Context context) {
        super(context, R.style.a);
        this.context = context;
        setContentView(R.layout.r);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        initViews();


        // Reports one event for each dialog built, passing null as the data.
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), null);
    }

    public final void initViews() {
        closeIcon = findViewById(R.id.x3);
        option1 = findViewById(R.id.h4);
        option2 = findViewById(R.id.i4);
        option3 = findViewById(R.id.j4);
        option4 = findViewById(R.id.k4);
        option5 = findViewById(R.id.l4);
        hintText = findViewById(R.id.y3);

        closeIcon.setOnClickListener(this);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        option4.setOnClickListener(this);
        option5.setOnClickListener(this);
        // The hint uses a touch listener rather than a click listener so it can animate on press;
        // handleTouch returns true and so takes the whole gesture.
        hintText.setOnTouchListener((view, event) -> handleTouch(view, event));
    }

    private boolean handleTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hintText.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
                hintText.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                // Choices 4 and 5 lead to openAppStore; 0 to 3 lead to shareApp, so a tap with no
                // image chosen also shares. Each path reports its own event before acting, and the
                // dialog dismisses either way.
                if (selectedIndex >= 4) {

                    EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), null);
                    openAppStore(context);

                } else {
                    EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), null);
                    shareApp();

                }
                dismiss();
                break;
        }
        return true;
    }

    /**
     * Builds a URI from a fixed prefix plus this app's package name and first tries an intent
     * limited to the package in marketPkg. If that start throws, the same URI is retried without a
     * package, so any app that matches can handle it. FLAG_ACTIVITY_NEW_TASK lets the start work
     * from a context that is not an activity.
     */
    public static void openAppStore(Context context) {
        String marketPkg = KeyBuilder.build("","");
        try {
            // 检查 context.getPackageName() 是否为 null
            if (context.getPackageName() != null) {
                Uri uri = Uri.parse(KeyBuilder.build("","") + context.getPackageName());
                Intent intent = new Intent(KeyBuilder.build("",""), uri);
                intent.setPackage(marketPkg);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // 处理异常
            e.printStackTrace();

            // An exception from this second start is not caught here and propagates to the caller.
            Uri uri = Uri.parse(KeyBuilder.build("","") + context.getPackageName());
            Intent intent = new Intent(KeyBuilder.build("",""), uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

    /**
     * Wraps an intent built from a fixed action, URI and one text extra in a system chooser with
     * an empty title, started from the stored context.
     */
    public final void shareApp() {

        Uri uri = Uri.parse(KeyBuilder.build("",""));
        String content = KeyBuilder.build("","");
        Intent intent = new Intent(KeyBuilder.build("",""), uri);
        intent.putExtra(KeyBuilder.build("",""), content);
        context.startActivity(Intent.createChooser(intent, ""));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.x3) { // Close dialog
            dismiss();
        } else if (v.getId() == R.id.h4) { // Option 1 clicked
            selectedIndex = 1;
            option1.setImageResource(R.drawable.u);
            option2.setImageResource(R.mipmap.L);
            option3.setImageResource(R.mipmap.L);
            option4.setImageResource(R.mipmap.L);
            option5.setImageResource(R.mipmap.L);
            hintText.setText(context.getString(R.string.k0));
            hintText.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.i4) { // Option 2 clicked
            selectedIndex = 2;
            option1.setImageResource(R.drawable.u);
            option2.setImageResource(R.drawable.u);
            option3.setImageResource(R.mipmap.L);
            option4.setImageResource(R.mipmap.L);
            option5.setImageResource(R.mipmap.L);
            hintText.setText(context.getString(R.string.k0));
            hintText.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.j4) { // Option 3 clicked
            selectedIndex = 3;
            option1.setImageResource(R.drawable.u);
            option2.setImageResource(R.drawable.u);
            option3.setImageResource(R.drawable.u);
            option4.setImageResource(R.mipmap.L);
            option5.setImageResource(R.mipmap.L);
            hintText.setText(context.getString(R.string.k0));
            hintText.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.k4) { // Option 4 clicked
            selectedIndex = 4;
            option1.setImageResource(R.drawable.u);
            option2.setImageResource(R.drawable.u);
            option3.setImageResource(R.drawable.u);
            option4.setImageResource(R.drawable.u);
            option5.setImageResource(R.mipmap.L);
            hintText.setText(context.getString(R.string.l0));
            hintText.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.l4) { // Option 5 clicked
            selectedIndex = 5;
            option1.setImageResource(R.drawable.u);
            option2.setImageResource(R.drawable.u);
            option3.setImageResource(R.drawable.u);
            option4.setImageResource(R.drawable.u);
            option5.setImageResource(R.drawable.u);
            hintText.setText(context.getString(R.string.l0));
            hintText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed and outside touches are off, so the close icon and the hint are the
        // only ways to close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        View decorView = window.getDecorView();
        int margin = 0;
        // Zero padding and WRAP_CONTENT sizing make the window fit its layout exactly, centred.
        decorView.setPadding(margin, margin, margin, margin);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        // The focus flag is set around super.show only when a navigation bar height above zero is
        // reported.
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

}
