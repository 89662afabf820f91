package com.hjq.ui.widget;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.http.bean.AccountEditBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * The bank field of the Thai bank form: the bank is picked from the field's options.
 */
public class EditAccountBankView extends EditAccountView {

    public EditAccountBankView(AppCompatActivity activity, AccountEditBean item, Function1<? super Boolean, Unit> listener,
                               JSONObject requestJson, String channel, boolean result, boolean dialog, Function0<Unit> onEdit) {
        super(activity, item, listener, requestJson, channel, result, dialog, onEdit);
    }
}
