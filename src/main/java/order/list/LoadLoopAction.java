package order.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ErrorReporter;

import com.hjq.base.CommonUtil;

import text.KeyBuilder;

import kv.a0_2;

import xv.p;

import reflection.q;

public final class LoadLoopAction extends q implements p<OrderListFragment, CommonUtil.Task<OrderListFragment>, a0_2> {
    public static final LoadLoopAction INSTANCE = new LoadLoopAction();

    // Schedules RetryLoadAction while the RecyclerView is not available yet
    public final void loopLoad(OrderListFragment fragment, CommonUtil.Task<OrderListFragment> loop) {
        yv.p.h(fragment, KeyBuilder.build("", ""));
        yv.p.h(loop, KeyBuilder.build("", ""));
        KeyBuilder.build("", "");
        fragment.orders.size();
        RecyclerView rv = fragment.getRecyclerView();
        if (rv == null) {

            CommonUtil.Companion.loop(1000L, 1001, new CommonUtil.Task<OrderListFragment>(
                    fragment,
                    ErrorReporter.instance,
                    RetryLoadAction.INSTANCE)
            );
        } else {
            KeyBuilder.build("", "");
            fragment.orders.size();
            fragment.initList();
        }
    }

    @Override
    public a0_2 invoke(OrderListFragment fragment, CommonUtil.Task<OrderListFragment> loop) {
        loopLoad(fragment, loop);
        return a0_2.a;
    }

    public LoadLoopAction() {
        super(2);
    }
}
