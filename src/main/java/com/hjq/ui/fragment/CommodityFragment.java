/*
 * Shows one channel's commodities as a vertical column of cards and keeps at most one of them
 * selected. A host supplies the list through setCommodities, which must run before onCreateView
 * because the cards are built once from that list; the button style must be set before then too. A
 * card click goes to onCommodityClicked, which moves the selection, re-checks every card and
 * passes the channel and item to the listener. The isSelect flags on the shared WithdrawItemBean
 * objects mirror the selection.
 */
package com.hjq.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.hjq.bean.WithdrawItemBean;
import com.hjq.ui.widget.CommodityItemView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * One channel's page in PagerView: a card per commodity, of which one is selected at a time.
 */
public class CommodityFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the channel, so the value is kept in the
     * fragment's arguments when the framework recreates it.
     */
    private static final String ARG_CHANNEL = "channel";

    /** Told when a commodity of this page is selected, or its custom amount changes. */
    public interface CommodityListener {
        void onCommoditySelected(String channel, WithdrawItemBean withdrawItemBean);
    }

    private final List<WithdrawItemBean> commodities = new ArrayList<>();
    /**
     * Cards in list order, rebuilt on each onCreateView; onCommodityClicked walks them to sync
     * their check marks.
     */
    private final List<CommodityItemView> itemViews = new ArrayList<>();
    private WithdrawItemBean selectedCommodity;
    private CommodityListener commodityListener;
    /**
     * Default style, kept unless setButtonStyle gets a non-null one; it is read only when the
     * cards are built.
     */
    private WithdrawFragment.ButtonStyle buttonStyle = new WithdrawFragment.ButtonStyle();

    public static CommodityFragment newInstance(String channel) {
        CommodityFragment fragment = new CommodityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CHANNEL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCommodityListener(CommodityListener commodityListener) {
        this.commodityListener = commodityListener;
    }

    public void setButtonStyle(WithdrawFragment.ButtonStyle buttonStyle) {
        if (buttonStyle != null) {
            this.buttonStyle = buttonStyle;
        }
    }

    /** The page's commodities; the first one marked selectable starts selected. */
    public void setCommodities(List<WithdrawItemBean> list) {
        // Example: flags [false, true, true] leave the second item selected and clear the third,
        // so at most one flag stays set.
        commodities.clear();
        commodities.addAll(list);
        selectedCommodity = null;
        for (WithdrawItemBean item : commodities) {
            if (item.isSelect && selectedCommodity == null) {
                selectedCommodity = item;
            } else {
                item.isSelect = false;
            }
        }
    }

    public WithdrawItemBean getSelectedCommodity() {
        return selectedCommodity;
    }

    public String getChannel() {
        Bundle args = getArguments();
        // Returns an empty string, not null, when there are no arguments or no channel key.
        return args == null ? "" : args.getString(ARG_CHANNEL, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        itemViews.clear();
        for (WithdrawItemBean item : commodities) {
            CommodityItemView itemView = new CommodityItemView(inflater.getContext(), item, buttonStyle, this::onCommodityClicked);
            itemViews.add(itemView);
            list.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return list;
    }

    private Unit onCommodityClicked(WithdrawItemBean item) {
        // Clicking the already selected card skips the resync but still notifies the listener
        // below.
        if (item != selectedCommodity) {
            selectedCommodity = item;
            for (CommodityItemView itemView : itemViews) {
                WithdrawItemBean commodity = itemView.getTheCommodity();
                commodity.isSelect = commodity == item;
                itemView.setCheck(commodity.isSelect);
            }
            // Marks the item even if no current card holds it.
            item.isSelect = true;
        }
        if (commodityListener != null) {
            commodityListener.onCommoditySelected(getChannel(), item);
        }
        // The card's click callback expects Kotlin's Unit as its result.
        return Unit.INSTANCE;
    }
}
