package app.ui.holder;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gartedor.easyandroid.ui.pulltorefresh.PullToRefreshViewHolder;

/**
 * Holder for the ad row of a list; tracks whether its ad has been marked shown.
 */
public final class AdViewHolder extends PullToRefreshViewHolder {

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    private boolean shown;

    public AdViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    /**
     * Idempotent: only the first call changes state.
     */
    public final void markShown() {
        if (shown) {
            return;
        }
        shown = true;
    }

}
