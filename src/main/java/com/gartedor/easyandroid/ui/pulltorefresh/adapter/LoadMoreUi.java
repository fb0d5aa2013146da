/*
 * The footer contract that PullToRefreshAdapter uses: it asks for the row's view and binds it like
 * any other row.
 */
package com.gartedor.easyandroid.ui.pulltorefresh.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.gartedor.easyandroid.ui.pulltorefresh.OnLoadMoreListener;

/**
 * The footer row of a list that loads more at its end.
 */
public interface LoadMoreUi {

    /**
     * Called when the adapter creates the footer's holder; onBindItemView is called each time that
     * row is bound.
     */
    View getItemView(ViewGroup parent, int viewType);

    void onBindItemView(View view);

    View getWrappedView();

    boolean isEnabled();

    boolean isInited();

    boolean isLoading();

    boolean isVisible();

    void onLoadMoreFailed();

    void onLoadMoreFinished();

    void setEnabled(boolean enabled);

    void setLoadMoreListener(OnLoadMoreListener loadMoreListener);

    void setVisible(boolean visible);

    void startLoadMore();
}
