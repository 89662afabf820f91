package order.list;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

import kv.a0_2;

import xv.a_2;

import reflection.q;

public final class FinishRefreshAction extends q implements a_2<a0_2> {
    public final OrderListFragment fragment;
    public final PageRefreshLayout layout;

    // Updates the list once the loader reports completion
    public final void finishRefresh() {
        RecyclerView rv = this.fragment.getRecyclerView();
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        PageRefreshLayout.d0(this.layout, true, false, 2, null);
    }

    @Override
    public a0_2 invoke() {
        this.finishRefresh();
        return a0_2.a;
    }

    public FinishRefreshAction(OrderListFragment fragment, PageRefreshLayout layout) {
        super(0);
        this.fragment = fragment;
        this.layout = layout;
    }
}
