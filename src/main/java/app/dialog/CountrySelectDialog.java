/*
 * Bottom sheet dialog that lists countries from CountryListCache and reports a new country and
 * currency pick to the caller. countryCode and currencyCode start from the current configuration
 * and are overwritten each time the adapter reports an item click, so they hold a pending choice
 * until confirm. Confirm calls the listener only when that pending country differs from the
 * configured one, ignoring case, and then closes. Every close runs an exit animator first and
 * finishes the real dismiss 300 ms later.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.CountryListBean;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.WithdrawModel;
import com.hjq.util.ThreadPoolUtil;

import keys.KeyBuilder;

import ui2.CountryAdapter;

import java.util.ArrayList;
import java.util.List;

import accountedit.cache.CountryListCache;

import app.statusbar.NavigationBarUtils;

/**
 * 币种选择器（提现）
 * */
public class CountrySelectDialog extends Dialog {

    public Context context;
    public RecyclerView countryList;
    public CountryAdapter adapter;
    /**
     * Replaced in the constructor with the cached countries, which are handed to the adapter.
     */
    public List<CountryListBean.CountriesMessage> countries = new ArrayList<>();
    /**
     * Pending selection; both codes are replaced together by the adapter click callback and read
     * by the confirm button.
     */
    public String currencyCode = "";

    public String countryCode = "";

    public LinearLayout rootLayout;

    public interface OnCountrySelectedListener {
        void onCountrySelected(String countryCode, String currencyCode);
    }
    public CountrySelectDialog(@NonNull Context context, OnCountrySelectedListener listener) {
        super(context);
        setContentView(R.layout.i);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(true);
        this.context = context;
        rootLayout = findViewById(R.id.a0);
        // Enter animation on the root layout, matched by the exit animation started in dismiss.
        Animator aa = AnimatorInflater.loadAnimator(this.context, R.animator.b);
        aa.setTarget(rootLayout);
        aa.start();

        // Report to the exception listener
        EasyConfig.getInstance().getExceptionListener().report(KeyBuilder.build("", ""), null);
        currencyCode = MainFun.getInstance().getCurrencyCode();
        countryCode = WithdrawModel.INSTANCE.getConfigCountryCode();
        findViewById(R.id.X).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.Z).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击确认时，若所选国家与当前配置不同，则通知回调
                if(!WithdrawModel.INSTANCE.getConfigCountryCode().equalsIgnoreCase(countryCode)) {
                    listener.onCountrySelected(countryCode, currencyCode);
                }
                dismiss();
            }
        });

        countryList = findViewById(R.id.d0);
        countries = CountryListCache.getCountryListValue().getCountriesMessage();

        countryList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CountryAdapter(context, countryCode, countries);
        countryList.setAdapter(adapter);
        adapter.setOnCountryClickListener(new CountryAdapter.OnCountryClickListener() {
            @Override
            public void onCountryClick(String curCountryCode, String curCurrencyCode) {
                // Only records the choice; nothing is reported until the confirm button is
                // pressed.
                countryCode = curCountryCode;
                currencyCode = curCurrencyCode;
            }
        });
    }

    @Override
    public void dismiss() {
        // 添加退出动画
        Animator aa = AnimatorInflater.loadAnimator(context, R.animator.c);
        aa.setTarget(rootLayout);
        aa.start();

        // 延迟300ms后再真正dismiss
        ThreadPoolUtil.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                CountrySelectDialog.super.dismiss(); // 调用父类的dismiss()方法
            }
        }, 300);
    }


    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        // Zero padding plus MATCH_PARENT width and bottom gravity make the dialog span the screen
        // width along the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // 有导航栏时，以不可获取焦点的方式显示，显示后再恢复
        if (NavigationBarUtils.hasNavigationBar(getContext())) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            // Clearing the flag right after show makes the window focusable again, so it can take
            // key input such as back once it is on screen.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            super.show();
        }
    }
}
