/*
 * Fragment that shows OrderBean items in a RecyclerView inside a PageRefreshLayout and leaves the
 * fetching of data to the loader function it is given. onCreateView inflates the layout and stores
 * it as rootView; both lazy view lookups depend on it, so neither view can be read before then.
 * initList sets up the adapter and registers pull-to-refresh and load-more handlers. These
 * handlers call the loader with a flag and a completion action that redraws the list and finishes
 * the layout. initList runs from onViewCreated when autoLoad is set, or later through
 * LoadLoopAction or RetryLoadAction after loadData(true).
 */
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

import keys.KeyBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderListFragment extends Fragment {
    /**
     * Handed to OrderAdapter in initList, and checked for emptiness in onViewCreated to decide
     * whether to start a refresh at once.
     */
    public List<OrderBean> orders;
    /**
     * When true, onViewCreated builds the list itself; when false, nothing there builds it and the
     * list waits for loadData(true) or another caller of initList.
     */
    public boolean autoLoad;

    /**
     * Called with true for a pull-to-refresh and false for a load-more, plus a completion action
     * to run when the data is ready; it is NoopCallback when no loader is supplied.
     */
    public Function2<? super Boolean, ? super Function0<Unit>, Unit> loader;
    /**
     * Both lazies look their view up in rootView on first read and keep the result, so reading
     * either before onCreateView has stored the root view throws.
     */
    public final Lazy refreshLayout;
    public View rootView;
    public final Lazy recyclerView;
    public OrderAdapter adapter;

    /**
     * Notifies the attached adapter at once, if there is one. With showLoadingDialog true it also
     * schedules LoadLoopAction through CommonUtil.Companion.delay, which builds the list or starts
     * retrying; with false, nothing here builds the list.
     */
    public final void loadData(boolean showLoadingDialog) {
        KeyBuilder.build("", "");
        KeyBuilder.build("", "");
        if (showLoadingDialog) {
            CommonUtil.Companion.delay(500L, new CommonUtil.Task<OrderListFragment>
            (this, ErrorLogger.instance, LoadLoopAction.INSTANCE));
        }

        // getRecyclerView reads rootView, so onCreateView must already have run; the null checks
        // cover a missing view or an adapter not yet set by initList.
        RecyclerView rv = getRecyclerView();
        if (rv != null) {
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each call creates a new OrderAdapter and registers new refresh and load-more handlers. It
     * needs an attached context and activity, because requireContext and requireActivity throw
     * otherwise.
     */
    public final void initList() {
        this.adapter = new OrderAdapter(requireContext(), requireActivity(), this.orders);
        this.getRecyclerView().setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.getRecyclerView().setAdapter(this.adapter);

        // Pull to refresh: asks the loader for a fresh list
        final class OnRefresh extends Lambda implements Function1 {
            /**
             * The layout is ended only when the loader runs the ReloadFinishAction it is given;
             * nothing here finishes it otherwise, so with NoopCallback the refresh is never
             * finished by this path.
             */
            public final void onRefresh(PageRefreshLayout layout) {
                Intrinsics.checkNotNullParameter(layout, KeyBuilder.build("", ""));
                KeyBuilder.build("", "");
                KeyBuilder.build("", "");
                OrderListFragment.this.loader.invoke(Boolean.TRUE, new ReloadFinishAction(OrderListFragment.this, layout));
            }

            @Override
            public Object invoke(Object o) {
                onRefresh((PageRefreshLayout) o);
                return Unit.INSTANCE;
            }

            public OnRefresh() {
                super(1);
            }
        }
        this.getRefreshLayout().onRefresh(new OnRefresh());

        // Load more: stops right away when the order manager has nothing more
        final class OnLoadMore extends Lambda implements Function1 {
            public final void onLoadMore(PageRefreshLayout layout) {
                Intrinsics.checkNotNullParameter(layout, KeyBuilder.build("", ""));
                // When isNoHasMore is true, the load-more ends at once without calling the loader;
                // the false second argument differs from the true that FinishRefreshAction passes.
                if (OrderManager.INSTANCE.isNoHasMore()) {
                    layout.finish(true, false);
                } else {
                    // false tells the loader this is a load-more rather than a reload, and
                    // FinishRefreshAction redraws the list and finishes the layout when the loader
                    // calls it.
                    OrderListFragment.this.loader.invoke(Boolean.FALSE, new FinishRefreshAction(OrderListFragment.this, layout));
                }
            }

            @Override
            public Object invoke(Object o) {
                onLoadMore((PageRefreshLayout) o);
                return Unit.INSTANCE;
            }

            public OnLoadMore() {
                super(1);
            }
        }
        this.getRefreshLayout().onLoadMore(new OnLoadMore());
    }

    public final void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, KeyBuilder.build("", ""));
        this.rootView = view;
    }

    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        } else {
            // Throws UninitializedPropertyAccessException when rootView is unset, for example if a
            // lazy view lookup runs before onCreateView, so the return null after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException(KeyBuilder.build("", ""));
            return null;
        }
    }

    public final RecyclerView getRecyclerView() {
        Lazy lazy = this.recyclerView;
        return (RecyclerView) lazy.getValue();
    }

    public final PageRefreshLayout getRefreshLayout() {
        return (PageRefreshLayout) this.refreshLayout.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, KeyBuilder.build("", ""));
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        Intrinsics.checkNotNullExpressionValue(view, KeyBuilder.build("", ""));
        this.setRootView(view);
        return this.getRootView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, KeyBuilder.build("", ""));
        super.onViewCreated(view, savedInstanceState);
        if (this.autoLoad) {

            this.initList();
            // initList has to come first so that the OnRefresh handler is already registered. An
            // empty list then starts the layout's refresh, which runs that handler and calls the
            // loader with true. A non-empty list is shown as given.
            if (this.orders.isEmpty()) {
                PageRefreshLayout rl = this.getRefreshLayout();
                Intrinsics.checkNotNullExpressionValue(rl, KeyBuilder.build("", ""));
                rl.refreshing(null);
            }
        }
    }

    /**
     * orders and loader must be non-null. The two view lookups are only set up here as lazies,
     * because rootView does not exist until onCreateView.
     */
    public OrderListFragment(List<OrderBean> orders, boolean autoLoad, Function2<? super Boolean, ? super Function0<Unit>, Unit> loader) {
        super();
        Intrinsics.checkNotNullParameter(orders, KeyBuilder.build("", ""));
        Intrinsics.checkNotNullParameter(loader, KeyBuilder.build("", ""));
        this.orders = orders;
        this.autoLoad = autoLoad;
        this.loader = loader;
        final class FindRefreshLayout extends Lambda<PageRefreshLayout> implements Function0<PageRefreshLayout> {
            @Override
            public final PageRefreshLayout invoke() {
                return (PageRefreshLayout) OrderListFragment.this.getRootView().findViewById(R.id.refresh_layout);
            }

            public FindRefreshLayout() {
                super(0);
            }
        }
        this.refreshLayout = LazyKt.lazy(
             new FindRefreshLayout()
        );
        final class FindRecyclerView extends Lambda<RecyclerView> implements Function0<RecyclerView> {
            @Override
            public final RecyclerView invoke() {
                View view = OrderListFragment.this.getRootView().findViewById(R.id.recycler_view);
                return (RecyclerView) view;
            }

            public FindRecyclerView() {
                super(0);
            }
        }
        this.recyclerView = LazyKt.lazy(new FindRecyclerView());
    }

    /**
     * Fills in defaults from the bit mask: bit 1 gives a new empty ArrayList, bit 2 gives autoLoad
     * false, and bit 4 gives NoopCallback as the loader. A passed value is used wherever its bit
     * is clear.
     */
    public OrderListFragment(List orders, boolean autoLoad, Function2 loader, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? new ArrayList() : orders,
                (defaults & 2) != 0 ? false : autoLoad,
                (defaults & 4) != 0 ? (Function2) NoopCallback.INSTANCE : loader);
    }

    /**
     * Passes 7 (1|2|4), so all three defaults apply: an empty list, autoLoad false and
     * NoopCallback. Android needs this no-argument constructor to recreate the fragment.
     */
    public OrderListFragment() {
        this((List) null, false, (Function2) null, 7, (DefaultConstructorMarker) null);
    }
}
