package app.ui.holder;

import android.view.View;

import c.e.a.c_2;

import com.gartedor.easyandroid.ui.pulltorefresh.b_2;

/**
 * Holder for the ad row of a list; tracks whether its ad has been marked shown.
 */
public final class AdViewHolder extends b_2 {

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(c.e.a.b_2 marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    private boolean shown;

    public AdViewHolder(View view) {
        super(view);
        c_2.b(view, "itemView");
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
