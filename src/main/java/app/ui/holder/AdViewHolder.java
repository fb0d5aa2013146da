/*
 * Holds an ad row's view together with a flag that markShown sets the first time the row is bound;
 * later calls leave it set.
 */
package app.ui.holder;

import android.view.View;

import com.gartedor.easyandroid.ui.pulltorefresh.PullToRefreshViewHolder;

public final class AdViewHolder extends PullToRefreshViewHolder {

    private boolean shown;

    public AdViewHolder(View view) {
        super(view);
    }

    public final void markShown() {
        if (shown) {
            return;
        }
        shown = true;
    }

}
