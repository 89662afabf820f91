/*
 * Action that OrderListFragment.loadData schedules after its delay. It checks whether the
 * fragment's RecyclerView can be found. If it can, the list is built at once with initList. If
 * not, the work goes to CommonUtil.Companion.loop with RetryLoadAction, which builds the list once
 * the view is present. The shared INSTANCE holds no state, so each call works only on the fragment
 * it is given.
 */
package order.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ErrorReporter;

import com.hjq.base.CommonUtil;

import keys.KeyBuilder;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadLoopAction extends Lambda<Unit> implements Function2<OrderListFragment, CommonUtil.Task<OrderListFragment>, Unit> {
    public static final LoadLoopAction INSTANCE = new LoadLoopAction();

    // Schedules RetryLoadAction while the RecyclerView is not available yet
    public final void loopLoad(OrderListFragment fragment, CommonUtil.Task<OrderListFragment> loop) {
        Intrinsics.checkNotNullParameter(fragment, KeyBuilder.build("", ""));
        Intrinsics.checkNotNullParameter(loop, KeyBuilder.build("", ""));
        KeyBuilder.build("", "");
        fragment.orders.size();
        RecyclerView rv = fragment.getRecyclerView();
        // getRecyclerView returns null when findViewById finds no recycler view in the fragment's
        // root view.
        if (rv == null) {

            // 1001 is the same id that RetryLoadAction passes to UiUtil.removeLoopTask, and that
            // is how the retry ends this loop. The task pairs this fragment with
            // ErrorReporter.instance and RetryLoadAction.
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
    public Unit invoke(OrderListFragment fragment, CommonUtil.Task<OrderListFragment> loop) {
        loopLoad(fragment, loop);
        return Unit.INSTANCE;
    }

    public LoadLoopAction() {
        super(2);
    }
}
