/*
 * Centered tip dialog whose text is rendered from HTML and whose single button runs a callback and
 * closes it. The constructor binds the text and the button at once; the button's touch listener
 * scales it down on press, back up on release, and on release calls the optional listener before
 * dismissing. Neither the back key nor an outside touch closes it.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.http.R;

import app.statusbar.NavigationBarUtils;

/*
 * 显示HTML文本的提示弹窗，返回键不可关闭
 * */
public class HtmlTipDialog extends Dialog {

    public Context context;

    public HtmlTipDialog(@NonNull Context context, String videoDuration, OnTapListener listener) {
        super(context);
        setContentView(R.layout.m);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // With outside touches ignored and back consumed in onKeyDown, the button release is the
        // only path in this class that closes the dialog.
        setCanceledOnTouchOutside(false);
        this.context = context;
        bindContent(videoDuration, listener);
    }

    public final void bindContent(String videoDuration, OnTapListener listener) {
        TextView content = findViewById(R.id.K0);
        TextView btnCheck = findViewById(R.id.J0);
        String contentStr = context.getString(R.string.I0);
        // The format argument is videoDuration with the second resource string appended directly,
        // with no separator; the formatted result is then parsed as HTML so markup in the
        // resources shows as styled text.
        content.setText(Html.fromHtml(String.format(context.getString(R.string.u), videoDuration + contentStr)));
        btnCheck.setOnTouchListener((view1, event) -> onTouchFeedback(btnCheck, listener, view1, event));
    }


    private boolean onTouchFeedback(TextView btnCheck, OnTapListener listener, View view1, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 当手指按下时，设置按钮缩小
                btnCheck.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).start();
                break;

            case MotionEvent.ACTION_UP:
                // 当手指抬起时，设置按钮恢复原样
                btnCheck.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                // listener may be null; the dialog still closes either way.
                if(listener != null){
                    listener.onTap();
                }
                dismiss();
                break;
        }
        // Returning true for every action keeps the whole gesture on this listener, so no click
        // listener on the button gets the events.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key so it cannot dismiss the dialog; every other key goes to the
            // default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnTapListener {
        void onTap();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        // 有导航栏时，以不可获取焦点的方式显示，显示后再恢复
        if (NavigationBarUtils.hasNavigationBar(getContext())) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            super.show();
        }
    }
}
