package com.gartedor.easyandroid.ui.pulltorefresh.empty;

import android.view.View;
import android.view.ViewGroup;

/**
 * The row a PullToRefreshAdapter shows in place of an empty list.
 */
public interface EmptyViewItem {

    /**
     * PullToRefreshAdapter passes its own empty type as viewType.
     */
    View getItemView(ViewGroup parent, int viewType);

    void onBindItemView(View bindView);
}
