/*
 * Collects a short text code in a dialog and acts on its length when the confirm button is tapped.
 * Three characters set two preference flags and pass the code to MainFun.setDebugConfig. A single
 * digit from 0 to 2 calls RiskControlActivity.h with a level of 1 to 3 and a fixed reason list.
 * Five or more characters go to CodeHandler.handle. The callback then receives the raw text, and
 * the dialog closes.
 */
package com.hjq.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.a_2;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.activity.RiskControlActivity;

import utils.Prefs;

import java.util.ArrayList;

import pp.CodeHandler;

public class AAADialog extends Dialog {

    public final EditText inputView;

    public AAADialog(@NonNull Context context, InputCallback callback) {
        super(context);
        setContentView(R.layout.i);
        // Tapping outside closes the dialog without running the confirm logic or the callback.
        setCanceledOnTouchOutside(true);
        // An empty BitmapDrawable replaces the default window background, so only the layout
        // itself is drawn.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        inputView = findViewById(R.id.b);

        TextView confirmBtn = findViewById(R.id.a);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = inputView.getText().toString();
                // Empty text skips every branch but still reaches the callback and dismiss below.
                // The length checks are separate ifs, but lengths 1, 3 and 5 or more never
                // overlap, so at most one branch runs; lengths 2 and 4 run none.
                if (!input.isEmpty()) {
                    if (input.length() == 3) {
                        // Both flags are written before setDebugConfig is called.
                        Prefs.getInstance().putBoolean("channel", true);
                        Prefs.getInstance().putBoolean("user_cache", true);
                        MainFun.getInstance().setDebugConfig(context, input);
                    }

                    // A single digit opens the risk control screen with sample reasons
                    if (input.length() == 1) {
                        ArrayList<String> reasonList = new ArrayList<>();

                        reasonList.add("Abnormal uid ad show: 100");
                        reasonList.add("Frequent VPN");
                        reasonList.add("Frequent VPN");
                        reasonList.add("UID switch");
                        reasonList.add("IP Gathering: devices");
                        reasonList.add("IP Gathering: devices");
                        reasonList.add("UID switch");
                        reasonList.add("Abnormal uid ad show: 100");
                        reasonList.add("Abnormal uid ad show: 100");
                        reasonList.add("Abnormal uid ad show: 100");
                        reasonList.add("UID switch");
                        reasonList.add("IP Gathering: devices");

                        // Digits 0, 1 and 2 map to levels 1, 2 and 3; any other single character
                        // falls to default and does nothing.
                        switch (input) {
                            case "0":
                                RiskControlActivity.h(a_2.d(), 1, reasonList);
                                break;
                            case "1":
                                RiskControlActivity.h(a_2.d(), 2, reasonList);
                                break;
                            case "2":
                                RiskControlActivity.h(a_2.d(), 3, reasonList);
                                break;
                            default:
                                break;
                        }
                    }
                    if (input.length() >= 5) {
                        CodeHandler.handle(input, 0);
                    }
                }

                // The callback is optional and gets the text even when no branch matched.
                if (callback != null) {
                    callback.onInput(input);
                }
                dismiss();
            }
        });

        inputView.setFocusable(true);
    }

    public interface InputCallback {
        void onInput(String input);
    }
}
