/*
 * Shows one swipeable page per withdrawal channel, each hosting a CommodityFragment, with a tab
 * strip above the pages. setListData turns a channel list into two index-aligned lists, fragments
 * and titles, and adds icon tabs itself. bindFragment puts a FragmentStateAdapter over those lists
 * into the ViewPager2 and links the tabs to it with a TabLayoutMediator that labels tabs from
 * titles. Switching page and picking a commodity inside the visible page both report the channel
 * and commodity through the PagerViewListener. setWithdrawCallback must run before bindFragment
 * and before setListData, since both read withdrawCallback.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.bean.WithdrawItemBean;
import com.hjq.http.R;
import com.hjq.http.bean.ChannelsBean;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.fragment.CommodityFragment;
import com.hjq.ui.fragment.WithdrawFragment;
import com.hjq.ui.listener.PagerViewListener;
import com.squareup.picasso.Picasso;

import keys.KeyBuilder;

import keys.KeyPart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PagerView extends LinearLayout {
    public Context context;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public FragmentManager fragmentManager;
    public WithdrawFragment.ButtonStyle withdrawCallback;
    public PagerViewListener listener;
    /**
     * Every id handed out by getItemId, so the adapter's containsItem can recognise fragments it
     * has already given ids to.
     */
    public HashSet<Long> itemIds = new HashSet<>();
    /**
     * Name of the channel whose page is showing; commodity callbacks from other channels are
     * ignored.
     */
    public String selectedChannel;

    public PagerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The layout is inflated here, so tabLayout and viewPager exist before any setter or bind call
     * runs.
     */
    public PagerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        inflateLayout(context);
    }

    public void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    public void inflateLayout(Context context) {
        // attachToRoot is true, so the layout's children become children of this view and
        // initViews can find them directly.
        LayoutInflater.from(context).inflate(R.layout.layout_pager_view, this, true);

        initViews();
    }

    public void bindFragment(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();

        // Child fragments belong to the host fragment's child manager and lifecycle. The adapter
        // reads fragments at call time, so it always serves what setListData last stored.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(fragmentManager, fragment.getLifecycle()) {

            @Override
            public boolean containsItem(long itemId) {
                return itemIds.contains(itemId);
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the stored instance rather than building a new one, so listeners and
                // commodities set in setListData stay attached.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                // The id is the fragment's hashCode, so a new fragment instance gets a new id.
                // FragmentStateAdapter requires containsItem to agree with overridden ids, which
                // is why each id is recorded.
                long itemId = fragments.get(position).hashCode();
                itemIds.add(itemId);

                return itemId;
            }
        };

        viewPager.setAdapter(fragmentStateAdapter);

        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        }).attach();

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
        {
            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);

                if (listener != null) {
                    // The cast holds because setListData only ever adds CommodityFragment
                    // instances; position indexes fragments and titles alike.
                    CommodityFragment commodityFragment = (CommodityFragment) fragments.get(position);

                    selectedChannel = titles.get(position);

                    listener.initChannel(selectedChannel);
                    listener.initCommodity(commodityFragment.getSelectedCommodity());
                }
            }
        });

        // Throws if setWithdrawCallback was not called first.
        tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(withdrawCallback.getBgColorRes()));
    }

    public void setWithdrawCallback(WithdrawFragment.ButtonStyle withdrawCallback){
        this.withdrawCallback = withdrawCallback;
    }

    public final void clearData() {
        fragments.clear();
        titles.clear();
        tabLayout.removeAllTabs();
    }

    /**
     * Example: channels A (2 commodities), B (none), C (1) give fragments [A, C], titles [A, C]
     * and an offscreen limit of 2. A null or empty list only clears the lists and tabs.
     */
    public void setListData(List<ChannelsBean> channels) {
        clearData();

        if (channels != null && channels.size() > 0) {
            KeyBuilder.build(KeyPart.of("", ""), KeyPart.of("", ""));

            KeyBuilder.build(KeyPart.of("", ""), KeyPart.of("", ""));
            channels.size();

            if (channels.get(0) != null) {
                // Taken from the first channel even when that channel has no commodities and so
                // gets no page.
                selectedChannel = channels.get(0).getName();
            }

            for (ChannelsBean channelsBean : channels) {
                if(channelsBean.getCommoditys()!= null && channelsBean.getCommoditys().size() > 0) {
                    CommodityFragment fragment = CommodityFragment.newInstance(channelsBean.getName());

                    fragment.setCommodityListener(new CommodityFragment.CommodityListener() {
                        @Override
                        public void onCommoditySelected(String channel, WithdrawItemBean withdrawItemBean) {
                            KeyBuilder.build(KeyPart.of("", ""), KeyPart.of("", ""));
                            KeyBuilder.build(KeyPart.of("", ""), KeyPart.of("", ""));
                            KeyBuilder.build(KeyPart.of("", ""), KeyPart.of("", ""));

                            // Case-insensitive match against the visible channel, so fragments
                            // kept alive off screen cannot override the current selection.
                            if (channel.equalsIgnoreCase(selectedChannel)) {
                                if (listener != null) {
                                    listener.initChannel(selectedChannel);
                                    listener.initCommodity(withdrawItemBean);
                                }
                            }
                        }
                    });

                    fragment.setButtonStyle(withdrawCallback);
                    fragment.setCommodities(channelsBean.getCommoditys());
                    fragments.add(fragment);

                    titles.add(channelsBean.getName());

                    // A custom tab view with the remote icon is used only for a non-empty URL.
                    // Picasso shows the channel's local icon while loading and on failure.
                    if (!channelsBean.getIconUrl().equals("") && !channelsBean.getIconUrl().equals(KeyBuilder.build(KeyPart.of("", ""), KeyPart.of("", "")))) {
                        TabLayout.Tab tab1 = tabLayout.newTab();
                        tab1.setCustomView(R.layout.layout_channel_tab);
                        View view1 = tab1.getCustomView();
                        if (view1 != null) {
                            ImageView imageView = view1.findViewById(R.id.iv_channel_icon);
                            Picasso.get().load(channelsBean.getIconUrl()).placeholder(WithdrawModel.INSTANCE.getLocalChannelIcon(channelsBean.getName())).error(WithdrawModel.INSTANCE.getLocalChannelIcon(channelsBean.getName())).into(imageView);
                            tabLayout.addTab(tab1);
                        } else {
                            // Falls back to a plain icon tab when the custom view could not be
                            // inflated.
                            tabLayout.addTab(tabLayout.newTab().setIcon(WithdrawModel.INSTANCE.getLocalChannelIcon(channelsBean.getName())));
                        }
                    } else {
                        tabLayout.addTab(tabLayout.newTab().setIcon(WithdrawModel.INSTANCE.getLocalChannelIcon(channelsBean.getName())));
                    }
                }
            }

            if (!titles.isEmpty()) {
                // Keeps every page's fragment created. The guard matters because ViewPager2
                // rejects a limit of 0.
                viewPager.setOffscreenPageLimit(titles.size());
            }
        }
    }

    public void setPagerViewListener(PagerViewListener listener) {
        this.listener = listener;
    }
}
