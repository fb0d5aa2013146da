/*
 * A base for pull-to-refresh list adapters. Each constructor installs a shared empty-list tip made
 * of a drawable and a text. The boolean constructor also attaches a load-more footer when asked.
 * Subclasses or their owners may replace the empty view later.
 */
package com.brarara.qianji.ui.base;

import app.ui.empty.EmptyTipsItem;

import com.brarara.onepic.R;
import com.gartedor.easyandroid.ui.pulltorefresh.PullToRefreshAdapter;
import com.gartedor.easyandroid.ui.pulltorefresh.PullToRefreshViewHolder;
import com.gartedor.easyandroid.ui.pulltorefresh.loadmore.LoadMoreFooter;

public abstract class BaseEmptyListAdapter<VH extends PullToRefreshViewHolder> extends PullToRefreshAdapter<VH> {

  public BaseEmptyListAdapter() {
    setEmptyView(EmptyTipsItem.withTextAndDrawable(R.drawable.ic_empty_list2, R.string.tips_empty_list));
  }

  /**
   * Passing false gives the same result as the no-argument constructor.
   */
  public BaseEmptyListAdapter(boolean needLoadMore) {
    setEmptyView(EmptyTipsItem.withTextAndDrawable(R.drawable.ic_empty_list2, R.string.tips_empty_list));
    if (needLoadMore) setLoadMoreView(new LoadMoreFooter());
  }
}
