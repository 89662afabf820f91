package com.hjq.ui.listener;

import com.hjq.bean.WithdrawItemBean;

/**
 * Told by PagerView which channel page shows and which commodity on it is selected.
 */
public interface PagerViewListener {

    void initChannel(String channelName);

    void initCommodity(WithdrawItemBean commodity);
}
