/*
 * Action that LoadLoopAction hands to CommonUtil.Companion.loop while the fragment's RecyclerView
 * is missing. Each run checks for the view again. Once it is present, the action removes the loop
 * task and builds the list with initList; until then it returns without changing anything.
 */
package order.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.UiUtil;

import com.hjq.base.CommonUtil;

import keys.KeyBuilder;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RetryLoadAction extends Lambda<Unit> implements Function2<OrderListFragment, CommonUtil.Task<OrderListFragment>, Unit> {
    public static final RetryLoadAction INSTANCE = new RetryLoadAction();

    public final void retryLoad(OrderListFragment fragment, CommonUtil.Task<OrderListFragment> loop) {
        Intrinsics.checkNotNullParameter(fragment, KeyBuilder.build("", ""));
        Intrinsics.checkNotNullParameter(loop, KeyBuilder.build("", ""));
        KeyBuilder.build("", "");
        fragment.orders.size();
        RecyclerView rv = fragment.getRecyclerView();
        if (rv != null) {
            // 1001 matches the id that LoadLoopAction passed to the loop. The task is removed
            // before initList so that later runs of the loop do not build the list again.
            UiUtil.removeLoopTask(1001);
            fragment.initList();
        }
    }

    @Override
    public Unit invoke(OrderListFragment fragment, CommonUtil.Task<OrderListFragment> loop) {
        retryLoad(fragment, loop);
        return Unit.INSTANCE;
    }

    public RetryLoadAction() {
        super(2);
    }
}
