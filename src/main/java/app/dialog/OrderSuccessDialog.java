/*
 * Shows a full-screen dialog announcing a successful order. The constructor sets the layout, a
 * blank background and no cancel on outside touch, then setupViews puts the formatted order amount
 * into the title, starts the falling view and wires the confirm text. A confirm click runs the
 * optional callback and then dismisses. onStart stretches the window and centers it, and show adds
 * a temporary window flag when a navigation bar is present.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.statusbar.NavigationBarUtils;

import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.widget.FallingView;
import com.hjq.util.TransferUtil;

public class OrderSuccessDialog extends Dialog {

    public Context context;
    public OrderBean order;

    /**
     * Invoked on confirm; the constructor accepts null, and in that case the click only dismisses.
     */
    public interface ActionCallback {
        void onAction();
    }

    public OrderSuccessDialog(@NonNull Context context, OrderBean orderBean, ActionCallback callback) {
        super(context, R.style.a);

        this.context = context;
        this.order = orderBean;

        setContentView(R.layout.h);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);

        setupViews(callback);
    }

    public final void setupViews(ActionCallback callback) {
        TextView textView_title = (TextView) findViewById(R.id.o4);
        TextView textView_confirm = (TextView) findViewById(R.id.K4);

        String uniuntString = TransferUtil.getMonetaryUnit();
        // An empty currency code falls back to the monetary unit; for example, code "" with unit
        // "$" and a formatter result of "12.50" gives "$12.50". getCurrencyCode must not return
        // null, since equals is called on its result.
        String currencyText = order.getCurrencyCode().equals("") ? uniuntString : order.getCurrencyCode();
        String moneyText = currencyText + MainFun.getInstance().getMoneyByFormat(order.getMoneyNumber(), false);

        textView_title.setText(String.format(context.getString(R.string.y), moneyText));

        FallingView fallingView = (FallingView) findViewById(R.id.l1);
        fallingView.e(new com.hjq.ui.widget.a_2.b_2(context).d(20, true).c(200, 200, false).e(10, true, true).f(), 25);

        textView_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OrderSuccessDialog.this.onConfirmClick(callback, v);
            }
        });
    }

    /**
     * A null callback is skipped, and the dismiss happens in both cases.
     */
    private void onConfirmClick(ActionCallback callback, View view) {
        if (callback != null) {
            callback.onAction();
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Removing the decor padding lets the content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A value of -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the window fills the screen
        // in both directions and is centered.
        layoutParams.width = -1;
        layoutParams.height = -1;
        window.setAttributes(layoutParams);
        window.setGravity(17);
    }


    @Override
    public void show() {
        // With no navigation bar (height zero or less) the dialog is shown plainly.
        if (NavigationBarUtils.getNavigationBarHeight(getContext()) <= 0) {
            super.show();
            return;
        }

        // Flag 8 is FLAG_NOT_FOCUSABLE: the window is shown without taking focus and is made
        // focusable again right after super.show returns.
        getWindow().setFlags(8, 8);
        super.show();
        getWindow().clearFlags(8);
    }


}
