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
import com.hjq.ui.widget.immer.ImmersionBar;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;

import keys.KeyBuilder;

import order.list.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import kv.a0_2;
import kv.f_2;
import kv.g_2;

import task.DefaultTaskHandler;

import text.ObfuscatedText;

import reflection.h_2;
import reflection.p;
import reflection.q;

public final class WithdrawPageHistoryActivity extends AppCompatActivity {
    public static final class Companion {
        public Companion() {}

        /**
         * @param page 1 opens the second tab, any other value the first
         */
        public final void start(Context content, int page) {
            p.h(content, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
            Intent intent1 = new Intent(content, WithdrawPageHistoryActivity.class);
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

            content.startActivity(intent1);
        }

        public Companion(h_2 marker) {
            this();
        }
    }

    public static final Companion Companion;

    public final f_2 backButton$delegate;
    public int currentPage;
    public boolean loading;
    public final List<OrderListFragment> pageFragments = new ArrayList<>();
    public boolean selectSecondTab;

    public final f_2 tabLayout;

    public final f_2 viewPager;

    public List<OrderBean> allOrders;

    public List<OrderBean> failedOrders;

    public List<OrderBean> successOrders;

    public final ImageView getBackButton() {
        return (ImageView) this.backButton$delegate.getValue();
    }

    public final void loadData() {
        this.allOrders.clear();
        this.successOrders.clear();
        this.failedOrders.clear();
        this.getBackButton().setOnClickListener((v) -> {
            WithdrawPageHistoryActivity.onBackClicked(this, v);
        });
        MProgressDialog.showProgress(this);
        OrderManager manager = OrderManager.INSTANCE;
        manager.initActivityLifecycle(this);
        final class OrdersLoadedCallback extends q implements xv.q {
            public OrdersLoadedCallback() {
                super(3);
            }

            public final void onLoaded(List<OrderBean> allOrder, List<OrderBean> successOrder, List<OrderBean> failOrder) {
                p.h(allOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                p.h(successOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                p.h(failOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                MProgressDialog.dismissProgress();
                getAllOrders(WithdrawPageHistoryActivity.this).addAll(allOrder);
                getSuccessOrders(WithdrawPageHistoryActivity.this).addAll(successOrder);
                getFailedOrders(WithdrawPageHistoryActivity.this).addAll(failOrder);
                WithdrawPageHistoryActivity.onOrdersLoaded(WithdrawPageHistoryActivity.this);
            }

            @Override
            public Object invoke(Object allOrder, Object successOrder, Object failOrder) {
                onLoaded(
                        (List) allOrder,
                        (List) successOrder,
                        (List) failOrder
                );
                return a0_2.a;
            }
        }
        manager.getPageOrderList(this, true, new OrdersLoadedCallback());
    }

    public final void loadOrders(boolean showLoading, xv.a_2<a0_2> onLoaded) {
        p.h(onLoaded, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        if (this.loading) return;

        if (showLoading) {
            this.loading = true;
        }

        final class OrdersReloadedCallback extends q implements xv.q {
            public OrdersReloadedCallback() {
                super(3);
            }

            public final void onLoaded(List<OrderBean> allOrder, List<OrderBean> successOrder, List<OrderBean> failOrder) {
                p.h(allOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                p.h(successOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                p.h(failOrder, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                getAllOrders(WithdrawPageHistoryActivity.this).clear();
                getSuccessOrders(WithdrawPageHistoryActivity.this).clear();
                getFailedOrders(WithdrawPageHistoryActivity.this).clear();
                MProgressDialog.dismissProgress();
                getAllOrders(WithdrawPageHistoryActivity.this).addAll(allOrder);
                getSuccessOrders(WithdrawPageHistoryActivity.this).addAll(successOrder);
                getFailedOrders(WithdrawPageHistoryActivity.this).addAll(failOrder);
                onLoaded.invoke();
                CommonUtil.Companion.delay(200L, new CommonUtil.DelayedTask<WithdrawPageHistoryActivity>(WithdrawPageHistoryActivity.this, DefaultTaskHandler.INSTANCE, ResetLoadingCallback.instance));
            }

            @Override
            public Object invoke(Object allOrder, Object successOrder, Object failOrder) {
                onLoaded(
                        (List) allOrder,
                        (List) successOrder,
                        (List) failOrder
                );
                return (a0_2.a);
            }
        }
        OrderManager.INSTANCE.getPageOrderList(this, showLoading, new OrdersReloadedCallback());
    }

    public static final void onBackClicked(WithdrawPageHistoryActivity activity, View view) {
        p.h(activity, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        activity.finish();
    }

    public static final void onOrdersLoaded(WithdrawPageHistoryActivity activity) {
        activity.initPages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!EasyConfig.getInstance().isLogEnabled()) {
            this.getWindow().addFlags(8192);
        }

        super.onCreate(savedInstanceState);
        this.selectSecondTab = getIntent().getBooleanExtra(KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")), false);
        this.setContentView(R.layout.activity_withdraw_page_history);

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarView(R.id.pageHistoryStatusBar)
                .init();

        this.loadData();
        this.onPostInit();
    }

    public final void onPostInit() {
    }

    public final void attachFirstPage(OrderListFragment fragment) {
        p.h(fragment, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
    }

    public final void attachSecondPage(OrderListFragment fragment) {
        p.h(fragment, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
    }

    public final void attachThirdPage(OrderListFragment fragment) {
        p.h(fragment, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
    }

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

    public final void initPages() {
        List<OrderBean> allOrdersList = this.allOrders;
        final class AllOrdersPageLoader extends q implements xv.p {
            public AllOrdersPageLoader() {
                super(2);
            }

            public final void loadPage(boolean forceRefresh, xv.a_2<a0_2> onLoaded) {
                p.h(onLoaded, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                WithdrawPageHistoryActivity.this.loadOrders(forceRefresh, onLoaded);
            }

            @Override
            public Object invoke(Object forceRefresh, Object onLoaded) {
                loadPage((Boolean) forceRefresh, (xv.a_2) onLoaded);
                return (a0_2.a);
            }
        }
        OrderListFragment firstPage = new OrderListFragment(allOrdersList, true, new AllOrdersPageLoader());

        this.getPageFragments().add((OrderListFragment)firstPage);
        a0_2 unit = a0_2.a;
        this.attachFirstPage((OrderListFragment)firstPage);
        List<OrderBean> successOrdersList = this.successOrders;
        final class SuccessOrdersPageLoader extends q implements xv.p {
            public SuccessOrdersPageLoader() {
                super(2);
            }

            public final void loadPage(boolean forceRefresh, xv.a_2<a0_2> onLoaded) {
                p.h(onLoaded, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                WithdrawPageHistoryActivity.this.loadOrders(forceRefresh, onLoaded);
            }

            @Override
            public Object invoke(Object forceRefresh, Object onLoaded) {
                loadPage((Boolean) forceRefresh, (xv.a_2) onLoaded);
                return (a0_2.a);
            }
        }
        OrderListFragment secondPage = new OrderListFragment(successOrdersList, true, new SuccessOrdersPageLoader());

        this.getPageFragments().add((OrderListFragment)secondPage);
        this.attachSecondPage((OrderListFragment)secondPage);
        List<OrderBean> failedOrdersList = this.failedOrders;
        final class FailedOrdersPageLoader extends q implements xv.p {
            public FailedOrdersPageLoader() {
                super(2);
            }

            public final void loadPage(boolean forceRefresh, xv.a_2<a0_2> onLoaded) {
                p.h(onLoaded, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
                WithdrawPageHistoryActivity.this.loadOrders(forceRefresh, onLoaded);
            }

            @Override
            public Object invoke(Object forceRefresh, Object onLoaded) {
                loadPage((Boolean) forceRefresh, (xv.a_2) onLoaded);
                return (a0_2.a);
            }
        }
        OrderListFragment thirdPage = new OrderListFragment(failedOrdersList, true, new FailedOrdersPageLoader());

        this.getPageFragments().add((OrderListFragment)thirdPage);
        this.attachThirdPage((OrderListFragment)thirdPage);
        ViewPager2 pager = this.getViewPager();
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        p.g(supportFragmentManager, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        Lifecycle lifecycle = this.getLifecycle();
        p.g(lifecycle, KeyBuilder.build(ObfuscatedText.VehicleTracker("", ""), ObfuscatedText.VehicleTracker("", "")));
        pager.setAdapter(new SessionRecord(supportFragmentManager, lifecycle, this.pageFragments));
        this.getTabLayout().d(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g_2 tab) {
                ViewPager2 viewPager2 = getViewPager();
                Integer position = tab==null ? null : tab.g();
                p.e(position);
                viewPager2.setCurrentItem(position.intValue());
                if (getCurrentPage() != tab.g()) {
                    setCurrentPage(tab.g());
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
            public void b(TabLayout.g_2 tab){}
            @Override
            public void c(TabLayout.g_2 tab){}
        });
        this.getViewPager().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (getCurrentPage() != position) {
                    setCurrentPage(position);
                    boolean type = position == 1;

                    try {
                        OrderListFragment item = getPageFragments().get(position);
                        item.loadData(type);
                    } catch (Exception e) {

                    }
                }
                getTabLayout().I(position, positionOffset, true);
            }
        });
        this.getViewPager().setOffscreenPageLimit(2);
        int selectedTabPosition = 0;
        if (this.selectSecondTab) {
            TabLayout.g_2 secondTab = this.getTabLayout().x(1);
            if (secondTab != null) {
                secondTab.l();
            }

            selectedTabPosition = 1;
        }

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
        Companion = new Companion(null);
    }

    public WithdrawPageHistoryActivity() {
        final class ViewPagerLoader extends q<ViewPager2> implements xv.a_2<ViewPager2> {
            public ViewPagerLoader() {
                super(0);
            }

            @Override
            public final ViewPager2 invoke() {
                return (ViewPager2) WithdrawPageHistoryActivity.this.findViewById(R.id.pageHistoryViewPager);
            }
        }
        this.viewPager = g_2.b(new ViewPagerLoader());
        final class BackButtonLoader extends q<ImageView> implements xv.a_2<ImageView> {
            public BackButtonLoader() {
                super(0);
            }

            @Override
            public final ImageView invoke() {
                return (ImageView) WithdrawPageHistoryActivity.this.findViewById(R.id.pageBackButton);
            }
        }
        this.backButton$delegate = g_2.b(new BackButtonLoader());
        final class TabLayoutLoader extends q<TabLayout> implements xv.a_2<TabLayout> {
            public TabLayoutLoader() {
                super(0);
            }

            @Override
            public final TabLayout invoke() {
                return (TabLayout) WithdrawPageHistoryActivity.this.findViewById(R.id.pageHistoryTabLayout);
            }
        }
        this.tabLayout = g_2.b(new TabLayoutLoader());
        this.allOrders = (List<OrderBean>) (new ArrayList());
        this.successOrders = (List<OrderBean>) (new ArrayList());
        this.failedOrders = (List<OrderBean>) (new ArrayList());
    }
}
