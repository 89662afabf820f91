/*
 * Kotlin two-argument function object that CommodityItemView schedules through CommonUtil.Task to
 * turn its amount field back on after a short delay.
 */
package com.hjq.ui.widget;

import android.widget.EditText;

import com.hjq.base.CommonUtil;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class EditTextEnabler extends Lambda implements Function2 {
    public static final EditTextEnabler INSTANCE = new EditTextEnabler();
    
    public final void enable(final EditText it, final CommonUtil.Task<EditText> task) {
        it.setEnabled(true);
    }
    
    /**
     * Casts the arguments and delegates to enable, which only sets the field enabled, then returns
     * Unit.
     */
    @Override
    public Object invoke(final Object it, final Object task) {
        enable((EditText) it, (CommonUtil.Task) task);
        return Unit.INSTANCE;
    }
    
    public EditTextEnabler() {
        super(2);
    }
}
