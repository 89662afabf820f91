package com.hjq.ui.widget;

import android.widget.EditText;

import com.hjq.base.CommonUtil;

import kv.Unit;

import xv.Function2;

import reflection.Lambda;

public final class EditTextEnabler extends Lambda implements Function2 {
    public static final EditTextEnabler INSTANCE = new EditTextEnabler();
    
    public final void enable(final EditText it, final CommonUtil.DelayTask<EditText> task) {
        it.setEnabled(true);
    }
    
    @Override
    public Object invoke(final Object it, final Object task) {
        enable((EditText) it, (CommonUtil.DelayTask) task);
        return Unit.INSTANCE;
    }
    
    public EditTextEnabler() {
        super(2);
    }
}
