/*
 * Completion callback that OrderListFragment's load-more handler gives to the loader; when the
 * loader runs it, it redraws the fragment's list and ends the PageRefreshLayout's loading state.
 */
package order.list;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FinishRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final OrderListFragment fragment;
    public final PageRefreshLayout layout;

    // Updates the list once the loader reports completion
    public final void finishRefresh() {
        RecyclerView rv = this.fragment.getRecyclerView();
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Ends the load-more that OnLoadMore started. The second argument is true here, unlike the
        // early finish(true, false) that OnLoadMore makes when the order manager reports no more
        // data.
        this.layout.finish(true, true);
    }

    @Override
    public Unit invoke() {
        this.finishRefresh();
        return Unit.INSTANCE;
    }

    public FinishRefreshAction(OrderListFragment fragment, PageRefreshLayout layout) {
        super(0);
        this.fragment = fragment;
        this.layout = layout;
    }
}
