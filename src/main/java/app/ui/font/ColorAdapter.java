package app.ui.font;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ViewAnimator;

import kotlin.jvm.internal.Intrinsics;

import com.brarara.onepic.R;
import com.brarara.pictalk.ui.widget.ColorCheckView;
import com.gartedor.easyandroid.ui.pulltorefresh.PullToRefreshViewHolder;

import java.util.List;

/**
 * Single-choice colour list; selectedIndex is -1 until the user taps a swatch.
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private final List<Integer> colors;
    private int selectedIndex;
    private OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int color, int index);
    }

    public static final class ViewHolder extends PullToRefreshViewHolder {
        private ColorCheckView swatch;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.swatch = (ColorCheckView) view;
        }

        public final ColorCheckView getSwatch() {
            return this.swatch;
        }
    }

    public ColorAdapter(List<Integer> list, OnColorSelectedListener onColorSelectedListener) {
        Intrinsics.checkNotNullParameter(list, "colors");
        this.colors = list;
        this.listener = onColorSelectedListener;
        this.selectedIndex = -1;
    }

    private final void selectColor(View view, int i) {
        // Tapping the selected swatch again does nothing and fires no callback.
        if (i == this.selectedIndex) {
            return;
        }
        ViewAnimator.bounceView(view);
        int i2 = this.selectedIndex;
        this.selectedIndex = i;
        // Rebinds the old and new rows only; the old one is skipped when nothing was selected
        // before.
        if (i2 >= 0) {
            notifyItemChanged(i2);
        }
        notifyItemChanged(this.selectedIndex);
        OnColorSelectedListener onColorSelectedListener = this.listener;
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(this.colors.get(i).intValue(), this.selectedIndex);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        viewHolder.getSwatch().setSelected(this.selectedIndex == i);
        viewHolder.getSwatch().setColor(this.colors.get(i).intValue());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Uses the holder's current position instead of the bound index, which can be
                // stale after list changes.
                ColorAdapter.this.selectColor(view, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_color, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ViewHolder(inflate);
    }
}
