/*
 * Offers five text size buttons as a single-choice group; a click bounces the button, sends the
 * mapped size to the host's OnSizeChangedListener and moves the selection to that button.
 */
package app.ui.font;

import android.content.Context;
import android.view.View;

import com.brarara.onepic.R;

import java.util.HashMap;

import app.image.ViewAnimator;
import app.core.lib.ui.base.fragment.BaseFragment;

/**
 * 字体大小设置
 */
public final class TextSizePanel extends BaseFragment {

    private OnSizeChangedListener listener;

    private HashMap findViewCache;

    /**
     * Slots 0 to 4 map to sizes 12, 16, 20, 24 and 28.
     */
    private final View[] sizeButtons = new View[5];

    @Override
    public int getLayout() {
        return R.layout.text_panel_text_size;
    }

    @Override
    public void initViews() {
        sizeButtons[0] = bindClick(R.id.bubble_range_bar_a, view -> selectSize(view, 0));

        sizeButtons[1] = bindClick(R.id.bubble_range_bar_b, view -> selectSize(view, 1));

        sizeButtons[2] = bindClick(R.id.bubble_range_bar_c, view -> selectSize(view, 2));
        // The middle button, size 20, starts selected; the host is not notified of this default.
        if (sizeButtons[2] != null) {
            sizeButtons[2].setSelected(true);
        }

        sizeButtons[3] = bindClick(R.id.bubble_range_bar_d, view -> selectSize(view, 3));

        sizeButtons[4] = bindClick(R.id.bubble_range_bar_e, view -> selectSize(view, 4));
    }

    private void selectSize(View view, int index) {

        // 动画
        ViewAnimator.bounceView(view);

        // The size is 12 + 4 × index, so index 3 gives 24; an index outside 0 to 4 matches no case
        // and sends nothing, though the selection loop below still runs.
        switch (index) {
            case 0:
                notifySizeChanged(12);
                break;
            case 1:
                notifySizeChanged(16);
                break;
            case 2:
                notifySizeChanged(20);
                break;
            case 3:
                notifySizeChanged(24);
                break;
            case 4:
                notifySizeChanged(28);
                break;
        }

        // 设置选中状态
        for (int i = 0, size = sizeButtons.length;i<size;++i) {
            // Only the clicked index stays selected, so the buttons behave like radio buttons.
            if (sizeButtons[i] != null) {
                sizeButtons[i].setSelected(i == index);
            }
        }
    }

    private void notifySizeChanged(int size) {
        if (listener != null) {
            listener.onSizeChanged(size);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int newSize);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Stays null when the host lacks the interface; notifySizeChanged then does nothing.
            listener = (OnSizeChangedListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public void _$_clearFindViewByIdCache() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
