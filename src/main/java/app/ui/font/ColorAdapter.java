/*
 * Shows a list of colour swatches in a RecyclerView with at most one selected. A tap calls
 * selectColor, which bounces the view and stores the new index. It then rebinds the previous and
 * the new row so their checked state updates, and passes the colour value and index to the
 * optional listener. selectedIndex is -1 while nothing is selected.
 */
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
        // -1 means no swatch is selected, so every row binds unchecked at first.
        this.selectedIndex = -1;
    }

    private final void selectColor(View view, int index) {
        // Tapping the swatch that is already selected does nothing: no bounce, no rebind and no
        // callback.
        if (index == this.selectedIndex) {
            return;
        }
        ViewAnimator.bounceView(view);
        int previousIndex = this.selectedIndex;
        this.selectedIndex = index;
        // The old row is rebound so its check clears. This is skipped when the previous value was
        // -1, which is not a valid row.
        if (previousIndex >= 0) {
            notifyItemChanged(previousIndex);
        }
        notifyItemChanged(this.selectedIndex);
        if (this.listener != null) {
            // The listener receives the colour integer from the list together with its index.
            this.listener.onColorSelected(this.colors.get(index), this.selectedIndex);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.getSwatch().setSelected(this.selectedIndex == position);
        viewHolder.getSwatch().setColor(this.colors.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is read at click time rather than captured at bind time, since rows
                // can move after binding.
                ColorAdapter.this.selectColor(view, viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflated root must be a ColorCheckView, because ViewHolder casts the view to that
        // type.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_color, viewGroup, false);
        return new ViewHolder(itemView);
    }
}
