/*
 * Shows three pages of OrderBean lists in a ViewPager2 with matching tabs: all orders, successful
 * ones and failed ones. onCreate reads a boolean launch extra, sets the layout and calls loadData,
 * which fetches the lists through OrderManager and then builds the pages in initPages. Each page
 * gets one of the activity's three list objects and a loader that routes refresh requests to
 * loadOrders, which refills those same objects in place. The loading flag, cleared later through
 * ResetLoadingCallback, turns away overlapping reloads. currentPage lets the tab and pager
 * listeners skip reloading a page they have already recorded.
 */
package com.hjq.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.ui2.SessionRecord;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.CommonUtil;
import com.hjq.bean.OrderBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.model.OrderManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;

import keys.KeyBuilder;

import order.list.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.ErrorHandler;

import text.ObfuscatedText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WithdrawPageHistoryActivity extends AppCompatActivity {
    /**
     * Holds the launch helper; its single instance is made in the static initializer.
     */
    public static final class Companion {
        public Companion() {}

        /**
         * @param page 1 opens the second tab, any other value the first
         */
        public final void start(Context content, int page) {
            Intrinsics.checkNotNullParameter(content, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
            Intent intent1 = new Intent(content, WithdrawPageHistoryActivity.class);
            // Only page 1 and page 2 add the boolean extra, true and false respectively; any other
            // value, 0 included, starts the activity with no extra at all.
            switch (page) {
                case 0: {
                    break;
                }
                case 1: {
                    intent1.putExtra(KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")), true);
                    break;
                }
                case 2: {
                    intent1.putExtra(KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")), false);
                }
            }

            // content may be any Context; the platform's usual rules for starting an activity from
            // a non-activity context apply.
            content.startActivity(intent1);
        }

        /**
         * Constructor form used by the static initializer; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion;

    /** Companion.start for callers that name the activity (Kotlin's view of a companion method). */
    public static void start(Context content, int page) {
        Companion.start(content, page);
    }

    /**
     * Back button view, found on first access; see the constructor.
     */
    public final Lazy backButton$delegate;
    /**
     * Index of the page last recorded by the tab or pager listener; both compare against it so a
     * page already recorded is not reloaded again.
     */
    public int currentPage;
    /**
     * True while a loadOrders refresh started with showLoading is in flight; loadOrders returns at
     * once while it is set.
     */
    public boolean loading;
    /**
     * Filled by initPages in the order all, success, failed, so index 1 is the success page; the
     * pager adapter receives this same list.
     */
    public final List<OrderListFragment> pageFragments = new ArrayList<>();
    /**
     * Set from the launch intent in onCreate; makes initPages open index 1.
     */
    public boolean selectSecondTab;

    public final Lazy tabLayout;

    public final Lazy viewPager;

    /**
     * The three list objects are created in the constructor; loadData and loadOrders only clear
     * and refill them, so anything holding one of these references keeps using the same object.
     */
    public List<OrderBean> allOrders;

    public List<OrderBean> failedOrders;

    public List<OrderBean> successOrders;

    public final ImageView getBackButton() {
        return (ImageView) this.backButton$delegate.getValue();
    }

    /**
     * First load. Empties the lists, wires the back button, shows the progress dialog and asks
     * OrderManager for the lists with the flag true. The callback then fills the lists and builds
     * the pages.
     */
    public final void loadData() {
        this.allOrders.clear();
        this.successOrders.clear();
        this.failedOrders.clear();
        this.getBackButton().setOnClickListener((v) -> {
            WithdrawPageHistoryActivity.onBackClicked(this, v);
        });
        // Dismissed again in OrdersLoadedCallback.onLoaded.
        MProgressDialog.showProgress(this);
        OrderManager manager = OrderManager.INSTANCE;
        manager.initActivityLifecycle(this);
        final class OrdersLoadedCallback extends Lambda implements Function3 {
            public OrdersLoadedCallback() {
                super(3);
            }

            public final void onLoaded(List<OrderBean> allOrder, List<OrderBean> successOrder, List<OrderBean> failOrder) {
                Intrinsics.checkNotNullParameter(allOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                Intrinsics.checkNotNullParameter(successOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                Intrinsics.checkNotNullParameter(failOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                MProgressDialog.dismissProgress();
                // addAll appends onto lists cleared above; empty inputs still lead to the pages
                // being built, just over empty lists.
                getAllOrders(WithdrawPageHistoryActivity.this).addAll(allOrder);
                getSuccessOrders(WithdrawPageHistoryActivity.this).addAll(successOrder);
                getFailedOrders(WithdrawPageHistoryActivity.this).addAll(failOrder);
                // The pages are created only here, after the first data has arrived.
                WithdrawPageHistoryActivity.onOrdersLoaded(WithdrawPageHistoryActivity.this);
            }

            @Override
            public Object invoke(Object allOrder, Object successOrder, Object failOrder) {
                onLoaded(
                        (List) allOrder,
                        (List) successOrder,
                        (List) failOrder
                );
                return Unit.INSTANCE;
            }
        }
        manager.getPageOrderList(this, true, new OrdersLoadedCallback());
    }

    /**
     * Refresh path used by every page's loader. With showLoading true the flag is raised, so a
     * second call before the reset returns at once and its onLoaded is never called. With false
     * the flag is left as it is, and such calls are only turned away if another call has raised
     * it. Example: two refreshes with true in quick succession send one request, and only the
     * first call's onLoaded runs.
     */
    public final void loadOrders(boolean showLoading, Function0<Unit> onLoaded) {
        Intrinsics.checkNotNullParameter(onLoaded, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        if (this.loading) return;

        if (showLoading) {
            this.loading = true;
        }

        final class OrdersReloadedCallback extends Lambda implements Function3 {
            public OrdersReloadedCallback() {
                super(3);
            }

            public final void onLoaded(List<OrderBean> allOrder, List<OrderBean> successOrder, List<OrderBean> failOrder) {
                Intrinsics.checkNotNullParameter(allOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                Intrinsics.checkNotNullParameter(successOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                Intrinsics.checkNotNullParameter(failOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                // The lists are cleared here, not before the request, so they keep their old
                // contents until the new ones arrive.
                getAllOrders(WithdrawPageHistoryActivity.this).clear();
                getSuccessOrders(WithdrawPageHistoryActivity.this).clear();
                getFailedOrders(WithdrawPageHistoryActivity.this).clear();
                MProgressDialog.dismissProgress();
                getAllOrders(WithdrawPageHistoryActivity.this).addAll(allOrder);
                getSuccessOrders(WithdrawPageHistoryActivity.this).addAll(successOrder);
                getFailedOrders(WithdrawPageHistoryActivity.this).addAll(failOrder);
                // Called after the lists are refilled, so the caller sees the new contents.
                onLoaded.invoke();
                // Loading is not cleared here. The task handed to CommonUtil's delay with 200L
                // carries this activity and ResetLoadingCallback, whose reset sets loading to
                // false.
                CommonUtil.Companion.delay(200L, new CommonUtil.Task<WithdrawPageHistoryActivity>(WithdrawPageHistoryActivity.this, ErrorHandler.instance, ResetLoadingCallback.instance));
            }

            @Override
            public Object invoke(Object allOrder, Object successOrder, Object failOrder) {
                onLoaded(
                        (List) allOrder,
                        (List) successOrder,
                        (List) failOrder
                );
                return (Unit.INSTANCE);
            }
        }
        // showLoading is passed through as OrderManager's flag, where loadData always passes true.
        OrderManager.INSTANCE.getPageOrderList(this, showLoading, new OrdersReloadedCallback());
    }

    /**
     * Static target of the back button listener set in loadData.
     */
    public static final void onBackClicked(WithdrawPageHistoryActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        activity.finish();
    }

    /**
     * Static bridge the first-load callback uses to reach initPages.
     */
    public static final void onOrdersLoaded(WithdrawPageHistoryActivity activity) {
        activity.initPages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flag 8192 is added only when EasyConfig reports logging disabled, and before
        // super.onCreate.
        if (!EasyConfig.getInstance().isLogEnabled()) {
            this.getWindow().addFlags(8192);
        }

        super.onCreate(savedInstanceState);
        // Read before any page exists; initPages uses it to pick the starting page.
        this.selectSecondTab = getIntent().getBooleanExtra(KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")), false);
        this.setContentView(R.layout.activity_withdraw_page_history);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarView(R.id.pageHistoryStatusBar)
                .init();

        // loadData must run after setContentView, because it touches the lazy back button, which
        // keeps whatever its first findViewById returns.
        this.loadData();
        this.onPostInit();
    }

    public final void onPostInit() {
    }

    /**
     * Called by initPages right after the matching fragment is added to pageFragments; the only
     * work shown here is the null check.
     */
    public final void attachFirstPage(OrderListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
    }

    public final void attachSecondPage(OrderListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
    }

    public final void attachThirdPage(OrderListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
    }

    /**
     * Static accessors the local load callbacks use to reach the lists.
     */
    public static final List getAllOrders(WithdrawPageHistoryActivity activity) {
        return activity.allOrders;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public static final List getFailedOrders(WithdrawPageHistoryActivity activity) {
        return activity.failedOrders;
    }

    public final List<OrderListFragment> getPageFragments() {
        return this.pageFragments;
    }

    public static final List getSuccessOrders(WithdrawPageHistoryActivity activity) {
        return activity.successOrders;
    }

    public final TabLayout getTabLayout() {
        return (TabLayout) this.tabLayout.getValue();
    }

    public final ViewPager2 getViewPager() {
        return (ViewPager2) this.viewPager.getValue();
    }

    /**
     * Builds the pages in the fixed order all, success, failed, each with true and a loader that
     * forwards to loadOrders. It then attaches the adapter, both listeners and the starting
     * selection. Each call adds three more fragments and another pair of listeners.
     */
    public final void initPages() {
        List<OrderBean> allOrdersList = this.allOrders;
        final class AllOrdersPageLoader extends Lambda implements Function2 {
            public AllOrdersPageLoader() {
                super(2);
            }

            public final void loadPage(boolean forceRefresh, Function0<Unit> onLoaded) {
                Intrinsics.checkNotNullParameter(onLoaded, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                WithdrawPageHistoryActivity.this.loadOrders(forceRefresh, onLoaded);
            }

            @Override
            public Object invoke(Object forceRefresh, Object onLoaded) {
                loadPage((Boolean) forceRefresh, (Function0) onLoaded);
                return (Unit.INSTANCE);
            }
        }
        // The three loaders behave the same way: whichever page asks, loadOrders refreshes all
        // three lists.
        OrderListFragment firstPage = new OrderListFragment(allOrdersList, true, new AllOrdersPageLoader());

        this.getPageFragments().add((OrderListFragment)firstPage);
        Unit unit = Unit.INSTANCE;
        this.attachFirstPage((OrderListFragment)firstPage);
        List<OrderBean> successOrdersList = this.successOrders;
        final class SuccessOrdersPageLoader extends Lambda implements Function2 {
            public SuccessOrdersPageLoader() {
                super(2);
            }

            public final void loadPage(boolean forceRefresh, Function0<Unit> onLoaded) {
                Intrinsics.checkNotNullParameter(onLoaded, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                WithdrawPageHistoryActivity.this.loadOrders(forceRefresh, onLoaded);
            }

            @Override
            public Object invoke(Object forceRefresh, Object onLoaded) {
                loadPage((Boolean) forceRefresh, (Function0) onLoaded);
                return (Unit.INSTANCE);
            }
        }
        OrderListFragment secondPage = new OrderListFragment(successOrdersList, true, new SuccessOrdersPageLoader());

        this.getPageFragments().add((OrderListFragment)secondPage);
        this.attachSecondPage((OrderListFragment)secondPage);
        List<OrderBean> failedOrdersList = this.failedOrders;
        final class FailedOrdersPageLoader extends Lambda implements Function2 {
            public FailedOrdersPageLoader() {
                super(2);
            }

            public final void loadPage(boolean forceRefresh, Function0<Unit> onLoaded) {
                Intrinsics.checkNotNullParameter(onLoaded, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                WithdrawPageHistoryActivity.this.loadOrders(forceRefresh, onLoaded);
            }

            @Override
            public Object invoke(Object forceRefresh, Object onLoaded) {
                loadPage((Boolean) forceRefresh, (Function0) onLoaded);
                return (Unit.INSTANCE);
            }
        }
        OrderListFragment thirdPage = new OrderListFragment(failedOrdersList, true, new FailedOrdersPageLoader());

        this.getPageFragments().add((OrderListFragment)thirdPage);
        this.attachThirdPage((OrderListFragment)thirdPage);
        ViewPager2 pager = this.getViewPager();
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        Lifecycle lifecycle = this.getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        // The SessionRecord adapter gets the fragment manager, the lifecycle and the pageFragments
        // list.
        pager.setAdapter(new SessionRecord(supportFragmentManager, lifecycle, this.pageFragments));
        this.getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ViewPager2 viewPager2 = getViewPager();
                // A null tab gives a null position, and checkNotNull then throws.
                Integer position = tab==null ? null : tab.getPosition();
                Intrinsics.checkNotNull(position);
                viewPager2.setCurrentItem(position.intValue());
                if (getCurrentPage() != tab.getPosition()) {
                    setCurrentPage(tab.getPosition());
                    // Only index 1, the success page, gets true.
                    boolean type = (boolean)(getCurrentPage() == 1);

                    // errors while refreshing the page are ignored
                    try {
                        OrderListFragment item = getPageFragments().get(getCurrentPage());
                        item.loadData(type);
                    } catch (Exception e) {
                    }
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab){}
            @Override
            public void onTabReselected(TabLayout.Tab tab){}
        });
        this.getViewPager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // This callback fires repeatedly during a drag, and the check limits the reload to
                // the first call for a new position. Example: dragging from page 0 to 1 reports
                // position 0 until the page settles, then position 1, which reloads page 1 with
                // true once.
                if (getCurrentPage() != position) {
                    setCurrentPage(position);
                    boolean type = position == 1;

                    try {
                        OrderListFragment item = getPageFragments().get(position);
                        item.loadData(type);
                    } catch (Exception e) {

                    }
                }
                // The tab indicator follows the pager on every scroll call, whether or not the
                // check above passed.
                getTabLayout().setScrollPosition(position, positionOffset, true);
            }
        });
        // With three pages, a limit of 2 on each side keeps all three created whichever one is
        // shown.
        this.getViewPager().setOffscreenPageLimit(2);
        int selectedTabPosition = 0;
        // The tab listener is already registered, so selecting tab 1 runs onTabSelected:
        // currentPage is still 0, so it becomes 1 and page 1 loads with true.
        if (this.selectSecondTab) {
            TabLayout.Tab secondTab = this.getTabLayout().getTabAt(1);
            if (secondTab != null) {
                secondTab.select();
            }

            selectedTabPosition = 1;
        }

        // If the tab layout has fewer than two tabs, the pager still moves to 1 here.
        this.getViewPager().setCurrentItem(selectedTabPosition);
        this.currentPage = this.getViewPager().getCurrentItem();
    }

    public final void setCurrentPage(int page) {
        this.currentPage = page;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    static {
        // Creates the single Companion instance when the class is loaded.
        Companion = new Companion(null);
    }

    /**
     * The views are looked up lazily because they exist only after setContentView; the first
     * getter call runs findViewById and later calls reuse that result. The three lists are created
     * here, before onCreate, so loadData can clear them.
     */
    public WithdrawPageHistoryActivity() {
        final class ViewPagerLoader extends Lambda<ViewPager2> implements Function0<ViewPager2> {
            public ViewPagerLoader() {
                super(0);
            }

            @Override
            public final ViewPager2 invoke() {
                return (ViewPager2) WithdrawPageHistoryActivity.this.findViewById(R.id.pageHistoryViewPager);
            }
        }
        this.viewPager = LazyKt.lazy(new ViewPagerLoader());
        final class BackButtonLoader extends Lambda<ImageView> implements Function0<ImageView> {
            public BackButtonLoader() {
                super(0);
            }

            @Override
            public final ImageView invoke() {
                return (ImageView) WithdrawPageHistoryActivity.this.findViewById(R.id.pageBackButton);
            }
        }
        this.backButton$delegate = LazyKt.lazy(new BackButtonLoader());
        final class TabLayoutLoader extends Lambda<TabLayout> implements Function0<TabLayout> {
            public TabLayoutLoader() {
                super(0);
            }

            @Override
            public final TabLayout invoke() {
                return (TabLayout) WithdrawPageHistoryActivity.this.findViewById(R.id.pageHistoryTabLayout);
            }
        }
        this.tabLayout = LazyKt.lazy(new TabLayoutLoader());
        this.allOrders = (List<OrderBean>) (new ArrayList());
        this.successOrders = (List<OrderBean>) (new ArrayList());
        this.failedOrders = (List<OrderBean>) (new ArrayList());
    }
}
