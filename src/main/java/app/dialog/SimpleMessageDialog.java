/*
 * Plain message dialog shown full width and centered, closed by its one button or by an outside
 * touch. When a navigation bar is present it is shown with the window briefly unfocusable, like
 * the other dialogs here.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.hjq.http.R;

import app.statusbar.NavigationBarUtils;

/**
 * 只带关闭按钮的提示窗
 * */
public class SimpleMessageDialog extends Dialog {

    public SimpleMessageDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.l);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(true);

        findViewById(R.id.n1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        // Zero decor padding with MATCH_PARENT width lets the content run edge to edge, while the
        // height follows the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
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
            // Clearing the flag after show gives the window its focus back so it can receive key
            // events such as back.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            super.show();
        }
    }
}
