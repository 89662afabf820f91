package order.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ErrorLogger;

import app.ui2.OrderAdapter;

import com.drake.brv.PageRefreshLayout;
import com.hjq.base.CommonUtil;
import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.model.OrderManager;

import text.KeyBuilder;

import java.util.ArrayList;
import java.util.List;

import kv.a0_2;
import kv.f_2;
import kv.g_2;

import xv.p;

import reflection.h_2;
import reflection.q;

public final class OrderListFragment extends Fragment {
    public List<OrderBean> orders;
    public boolean autoLoad;

    public p<? super Boolean, ? super xv.a_2<a0_2>, a0_2> loader;
    public final f_2 refreshLayout;
    public View rootView;
    public final f_2 recyclerView;
    public OrderAdapter adapter;

    public final void loadData(boolean showLoadingDialog) {
        KeyBuilder.build("", "");
        KeyBuilder.build("", "");
        if (showLoadingDialog) {
            CommonUtil.Companion.delay(500L, new CommonUtil.Task<OrderListFragment>
            (this, ErrorLogger.instance, LoadLoopAction.INSTANCE));
        }

        RecyclerView rv = getRecyclerView();
        if (rv != null) {
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void initList() {
        this.adapter = new OrderAdapter(requireContext(), requireActivity(), this.orders);
        this.getRecyclerView().setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.getRecyclerView().setAdapter(this.adapter);

        // Pull to refresh: asks the loader for a fresh list
        final class OnRefresh extends q implements xv.l {
            public final void onRefresh(PageRefreshLayout layout) {
                yv.p.h(layout, KeyBuilder.build("", ""));
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                OrderListFragment.this.loader.invoke(Boolean.TRUE, new ReloadFinishAction(OrderListFragment.this, layout));
            }

            @Override
            public Object invoke(Object o) {
                onRefresh((PageRefreshLayout) o);
                return a0_2.a;
            }

            public OnRefresh() {
                super(1);
            }
        }
        this.getRefreshLayout().i0(new OnRefresh());

        // Load more: stops right away when the order manager has nothing more
        final class OnLoadMore extends q implements xv.l {
            public final void onLoadMore(PageRefreshLayout layout) {
                yv.p.h(layout, KeyBuilder.build("", ""));
                if (OrderManager.INSTANCE.isNoHasMore()) {
                    PageRefreshLayout.d0(layout, true, false, 2, null);
                } else {
                    OrderListFragment.this.loader.invoke(Boolean.FALSE, new FinishRefreshAction(OrderListFragment.this, layout));
                }
            }

            @Override
            public Object invoke(Object o) {
                onLoadMore((PageRefreshLayout) o);
                return a0_2.a;
            }

            public OnLoadMore() {
                super(1);
            }
        }
        this.getRefreshLayout().h0(new OnLoadMore());
    }

    public final void setRootView(View view) {
        yv.p.h(view, KeyBuilder.build("", ""));
        this.rootView = view;
    }

    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        } else {
            yv.p.y(KeyBuilder.build("", ""));
            return null;
        }
    }

    public final RecyclerView getRecyclerView() {
        f_2 lazy = this.recyclerView;
        return (RecyclerView) lazy.getValue();
    }

    public final PageRefreshLayout getRefreshLayout() {
        return (PageRefreshLayout) this.refreshLayout.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        yv.p.h(inflater, KeyBuilder.build("", ""));
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        yv.p.g(view, KeyBuilder.build("", ""));
        this.setRootView(view);
        return this.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        yv.p.h(view, KeyBuilder.build("", ""));
        super.onViewCreated(view, savedInstanceState);
        if (this.autoLoad) {

            this.initList();
            if (this.orders.isEmpty()) {
                PageRefreshLayout rl = this.getRefreshLayout();
                yv.p.g(rl, KeyBuilder.build("", ""));
                PageRefreshLayout.l0(rl, null, 1, null);
            }
        }
    }

    public OrderListFragment(List<OrderBean> orders, boolean autoLoad, p<? super Boolean, ? super xv.a_2<a0_2>, a0_2> loader) {
        super();
        yv.p.h(orders, KeyBuilder.build("", ""));
        yv.p.h(loader, KeyBuilder.build("", ""));
        this.orders = orders;
        this.autoLoad = autoLoad;
        this.loader = loader;
        final class FindRefreshLayout extends q<PageRefreshLayout> implements xv.a_2<PageRefreshLayout> {
            @Override
            public final PageRefreshLayout invoke() {
                return (PageRefreshLayout) OrderListFragment.this.getRootView().findViewById(R.id.refresh_layout);
            }

            public FindRefreshLayout() {
                super(0);
            }
        }
        this.refreshLayout = g_2.b(
             new FindRefreshLayout()
        );
        final class FindRecyclerView extends q<RecyclerView> implements xv.a_2<RecyclerView> {
            @Override
            public final RecyclerView invoke() {
                View view = OrderListFragment.this.getRootView().findViewById(R.id.recycler_view);
                return (RecyclerView) view;
            }

            public FindRecyclerView() {
                super(0);
            }
        }
        this.recyclerView = g_2.b(new FindRecyclerView());
    }

    public OrderListFragment(List orders, boolean autoLoad, p loader, int defaults, h_2 marker) {
        this((defaults & 1) != 0 ? new ArrayList() : orders,
                (defaults & 2) != 0 ? false : autoLoad,
                (defaults & 4) != 0 ? (p) NoopCallback.INSTANCE : loader);
    }

    public OrderListFragment() {
        this((List) null, false, (p) null, 7, (h_2) null);
    }
}
