/*
 * Callback given to a LoadMoreUi through setLoadMoreListener, for loading the next items.
 */
package com.gartedor.easyandroid.ui.pulltorefresh;

public interface OnLoadMoreListener {

    void onLoadingMore();
}
