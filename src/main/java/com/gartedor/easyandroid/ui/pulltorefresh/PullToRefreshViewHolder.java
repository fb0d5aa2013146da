/*
 * The holder for every row of a PullToRefreshAdapter. fview finds a child of the row by id and
 * returns null when the row has none.
 */
package com.gartedor.easyandroid.ui.pulltorefresh;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class PullToRefreshViewHolder extends RecyclerView.ViewHolder {

    public PullToRefreshViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T fview(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }
}
