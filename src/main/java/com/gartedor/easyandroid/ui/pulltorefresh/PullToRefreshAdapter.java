/*
 * Adds two reserved rows around a subclass's data rows. When getDataCount is 0 and an
 * EmptyViewItem is set, a single empty row replaces everything. Otherwise, when a LoadMoreUi is
 * set, a footer follows the data at position getDataCount. The subclass supplies the count, view
 * types, holders and binding for its own rows. This class routes the two reserved types to the
 * empty and footer objects.
 */
package com.gartedor.easyandroid.ui.pulltorefresh;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartedor.easyandroid.ui.pulltorefresh.adapter.LoadMoreUi;
import com.gartedor.easyandroid.ui.pulltorefresh.empty.EmptyViewItem;

/**
 * Shows the subclass's data rows, the empty item in their place when there are none, and the
 * load-more footer after them.
 */
public abstract class PullToRefreshAdapter<VH extends PullToRefreshViewHolder> extends RecyclerView.Adapter<PullToRefreshViewHolder> {

    /**
     * The reserved types sit at Integer.MIN_VALUE and the one above it, so subclass view types
     * must not use these two values.
     */
    private static final int TYPE_EMPTY = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;

    private EmptyViewItem emptyView;
    private LoadMoreUi loadMoreView;

    public abstract int getDataCount();

    public abstract int getOtherItemViewType(int position);

    public abstract VH onCreateOtherViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindOtherViewHolder(VH holder, int position);

    public void setEmptyView(EmptyViewItem emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadMoreView(LoadMoreUi loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    private boolean showsEmpty() {
        return getDataCount() == 0 && emptyView != null;
    }

    @Override
    public int getItemCount() {
        // With no data and an empty view set, the list has exactly one row and no footer.
        if (showsEmpty()) {
            return 1;
        }
        // For example, 5 data rows with a footer make 6 items, and the footer sits at position 5.
        return getDataCount() + (loadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        // This position is only reachable when a footer is set, because otherwise the count stops
        // at getDataCount.
        if (position == getDataCount()) {
            return TYPE_LOAD_MORE;
        }
        return getOtherItemViewType(position);
    }

    @Override
    public PullToRefreshViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new PullToRefreshViewHolder(emptyView.getItemView(parent, viewType));
        }
        if (viewType == TYPE_LOAD_MORE) {
            return new PullToRefreshViewHolder(loadMoreView.getItemView(parent, viewType));
        }
        return onCreateOtherViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(PullToRefreshViewHolder holder, int position) {
        // Branches on the holder's view type rather than the position, which matches what
        // onCreateViewHolder built.
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_EMPTY) {
            emptyView.onBindItemView(holder.itemView);
        } else if (viewType == TYPE_LOAD_MORE) {
            loadMoreView.onBindItemView(holder.itemView);
        } else {
            // The unchecked cast holds because holders for non-reserved types come from
            // onCreateOtherViewHolder, which returns VH.
            onBindOtherViewHolder((VH) holder, position);
        }
    }
}
