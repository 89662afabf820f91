package order.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.UiUtil;

import com.hjq.base.CommonUtil;

import text.KeyBuilder;

import kv.a0_2;

import xv.p;

import reflection.q;

public final class RetryLoadAction extends q implements p<OrderListFragment, CommonUtil.Task<OrderListFragment>, a0_2> {
    public static final RetryLoadAction INSTANCE = new RetryLoadAction();

    public final void retryLoad(OrderListFragment fragment, CommonUtil.Task<OrderListFragment> loop) {
        yv.p.h(fragment, KeyBuilder.build("", ""));
        yv.p.h(loop, KeyBuilder.build("", ""));
        KeyBuilder.build("", "");
        fragment.orders.size();
        RecyclerView rv = fragment.getRecyclerView();
        if (rv != null) {
            UiUtil.removeLoopTask(1001);
            fragment.initList();
        }
    }

    @Override
    public a0_2 invoke(OrderListFragment fragment, CommonUtil.Task<OrderListFragment> loop) {
        retryLoad(fragment, loop);
        return a0_2.a;
    }

    public RetryLoadAction() {
        super(2);
    }
}
