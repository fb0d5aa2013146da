/*
 * Offers left, center and right alignment buttons as a single-choice group; a click bounces the
 * button, sends the matching Gravity constant to the host's OnPositionChangedListener and moves
 * the selection to it.
 */
package app.ui.font;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brarara.onepic.R;

import java.util.HashMap;

import app.image.ViewAnimator;
import app.core.lib.ui.base.fragment.BaseFragment;

/**
 * 字体位置设置
 */
public final class TextPositionPanel extends BaseFragment {

    private OnPositionChangedListener listener;

    private HashMap findViewCache;

    /**
     * Slot 0 is left, 1 center, 2 right; each click handler passes its own slot index to
     * selectPosition.
     */
    private final View[] positionButtons = new View[3];

    @Override
    public int getLayout() {
        return R.layout.text_panel_text_position;
    }

    @Override
    public void initViews() {
        positionButtons[0] = bindClick(R.id.text_position_left, view -> selectPosition(view, Gravity.LEFT, 0));

        positionButtons[1] = bindClick(R.id.text_position_center, view -> selectPosition(view, Gravity.CENTER, 1));
        if (positionButtons[1] != null) {
            // Center starts selected, but the host is not told about this initial state.
            positionButtons[1].setSelected(true);
        }

        positionButtons[2] = bindClick(R.id.text_position_right, view -> selectPosition(view, Gravity.RIGHT, 2));
    }

    private void selectPosition(View view, int gravity,int index) {
        // 动画
        ViewAnimator.bounceView(view);

        if (listener != null) {
            listener.onPositionChanged(gravity);
        }


        // 设置选中状态
        for (int i = 0, size = positionButtons.length;i<size;++i) {
            // Null slots are skipped; afterwards only the clicked index is selected.
            if (positionButtons[i] != null) {
                positionButtons[i].setSelected(i == index);
            }
        }
    }


    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnPositionChangedListener) context;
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
