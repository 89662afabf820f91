/*
 * Prompts the user to retry through MainFun's networkRetryIBU, with a retry button and a close
 * icon, and tracks in the static isShowing flag whether a dialog is on screen. Retry reports an
 * event, calls networkRetryIBU and dismisses; close reports an event and dismisses. Showing the
 * dialog also reports an event during construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;

import keys.KeyBuilder;

public class NetworkRetryDialog extends Dialog {

    /**
     * Shared by all instances: it is set after super.show and cleared after super.dismiss. If two
     * dialogs are open at once, closing either one clears it.
     */
    public static boolean isShowing;
    public NetworkRetryDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.o);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void initView(){
        // Each report is preceded by a null check, so the dialog still works when EasyConfig has
        // no exception listener set.
        if (EasyConfig.getInstance().getExceptionListener() != null){
            EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), null);
        }

        //重试按钮
        findViewById(R.id.D).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EasyConfig.getInstance().getExceptionListener() != null){
                    EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), null);
                }
                MainFun.getInstance().networkRetryIBU();
                dismiss();
            }
        });
        //CloseIcon
        findViewById(R.id.f2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EasyConfig.getInstance().getExceptionListener() != null){
                    EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), null);
                }
                dismiss();
            }
        });
    }
    @Override
    public void dismiss() {
        super.dismiss();
        isShowing=false;
    }
    @Override
    public void show() {
        super.show();
        isShowing = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 禁用返回键
            return true;
        }
        return super.onKeyDown(keyCode, event); // 调用父类的方法继续处理点击事件
    }
}
