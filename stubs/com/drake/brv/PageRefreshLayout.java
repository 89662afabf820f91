// Stand-in for BRV's com.drake.brv.PageRefreshLayout (a jitpack-only library): a SmartRefreshLayout
// that hands pull-to-refresh and load-more to blocks and shows the app's empty layout for an empty list, with the members this app calls.
package com.drake.brv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import status.StatusLayout;

public class PageRefreshLayout extends SmartRefreshLayout {

    private Function1<? super PageRefreshLayout, Unit> refreshBlock;
    private Function1<? super PageRefreshLayout, Unit> loadMoreBlock;
    private View listView;
    private View emptyView;

    public PageRefreshLayout(Context context) {
        this(context, null);
    }

    public PageRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (refreshBlock != null) {
                    refreshBlock.invoke(PageRefreshLayout.this);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without its own block, loading more runs the refresh block, as BRV does
                Function1<? super PageRefreshLayout, Unit> block = loadMoreBlock != null ? loadMoreBlock : refreshBlock;
                if (block != null) {
                    block.invoke(PageRefreshLayout.this);
                }
            }
        });
    }

    /** Pull-to-refresh callback. */
    public PageRefreshLayout onRefresh(Function1<? super PageRefreshLayout, Unit> block) {
        refreshBlock = block;
        return this;
    }

    /** Load-more callback. */
    public PageRefreshLayout onLoadMore(Function1<? super PageRefreshLayout, Unit> block) {
        loadMoreBlock = block;
        return this;
    }

    /** Shows the pull-down animation and runs the refresh callback. */
    public void refreshing(Object tag) {
        autoRefresh();
    }

    /** Ends the running refresh or load-more; without more pages the footer says so. An empty list shows the app's empty layout. */
    public void finish(boolean success, boolean hasMore) {
        if (getState() == RefreshState.Refreshing) {
            finishRefresh(0, success, !hasMore);
        } else {
            finishLoadMore(0, success, !hasMore);
        }
        if (listView == null) {
            listView = mRefreshContent.getView();
        }
        RecyclerView.Adapter<?> adapter = ((RecyclerView) listView).getAdapter();
        boolean empty = adapter != null && adapter.getItemCount() == 0 && StatusLayout.getLayout() != 0;
        if (empty && emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(StatusLayout.getLayout(), this, false);
        }
        View shown = empty ? emptyView : listView;
        if (mRefreshContent.getView() != shown) {
            setRefreshContent(shown);
        }
    }
}
