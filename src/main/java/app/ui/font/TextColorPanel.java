/*
 * Lets the host set the text color from a horizontal palette and its opacity from a seek bar,
 * reporting each change as an ARGB int through the host's OnColorChangedListener. The last picked
 * palette color is kept in currentColor, and the seek bar reuses its red, green and blue channels.
 */
package app.ui.font;

import android.content.Context;
import android.graphics.Color;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarara.onepic.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.lib.ui.base.fragment.BaseFragment;
import app.util.AppUtils;

/**
 * 颜色设置
 */
public final class TextColorPanel extends BaseFragment {

  private OnColorChangedListener listener;

  private HashMap findViewCache;

  /**
   * Starts as white, so moving the seek bar before any pick reports white at the chosen opacity.
   */
  private int currentColor = Color.WHITE;

  @Override
  public int getLayout() {
    return R.layout.text_panel_text_color;
  }

  @Override
  public void initViews() {
    ((SeekBar) fview(R.id.home_seekbar_text_color)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 计算alpha等ARGB参数
        float alphaPercent = (100 - progress) / 100f;
        // Opacity falls as progress rises: progress 25 gives 0.75, and 255 × 0.75 = 191.25
        // truncates to 191; progress 0 gives 255 and progress 100 gives 0.
        int alpha = (int) (255 * alphaPercent);
        // Only the RGB bits of currentColor are kept; its own alpha is replaced by the seek bar
        // value.
        int red = (currentColor >> 16) & 0xFF;
        int green = (currentColor >> 8) & 0xFF;
        int blue = currentColor & 0xFF;
        // fromUser is not checked, so changes made in code report a color too.
        if (listener != null) {
          listener.onColorChanged(Color.argb(alpha, red, green, blue));
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });


    // The adapter shows the colors in the order they are added here; the blank-line grouping has
    // no effect on the list.
    ArrayList<Integer> colors = new ArrayList<>();
    colors.add(AppUtils.getColor(R.color.E0E0E0));
    colors.add(AppUtils.getColor(R.color.c777777));
    colors.add(AppUtils.getColor(R.color.c444444));
    colors.add(AppUtils.getColor(R.color.c222222));
    colors.add(AppUtils.getColor(R.color.c000000));


    colors.add(AppUtils.getColor(R.color.c29B6F6));
    colors.add(AppUtils.getColor(R.color.c0288D1));

    colors.add(AppUtils.getColor(R.color.c26C6DA));
    colors.add(AppUtils.getColor(R.color.c0097A7));

    colors.add(AppUtils.getColor(R.color.c66BB6A));
    colors.add(AppUtils.getColor(R.color.c43A047));

    colors.add(AppUtils.getColor(R.color.D4E157));
    colors.add(AppUtils.getColor(R.color.C0CA33));

    colors.add(AppUtils.getColor(R.color.c7E57C2));
    colors.add(AppUtils.getColor(R.color.c512DA8));

    colors.add(AppUtils.getColor(R.color.cEC407A));
    colors.add(AppUtils.getColor(R.color.cC2185B));

    colors.add(AppUtils.getColor(R.color.cef5350));
    colors.add(AppUtils.getColor(R.color.ce53935));


    colors.add(AppUtils.getColor(R.color.cFFA726));
    colors.add(AppUtils.getColor(R.color.cF57C00));

    colors.add(AppUtils.getColor(R.color.FF7043));
    colors.add(AppUtils.getColor(R.color.F4511E));
    RecyclerView rv = fview(R.id.color_recyclerview);
    rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    rv.setAdapter(new ColorAdapter(colors, new ColorAdapter.OnColorSelectedListener() {
      @Override
      public void onColorSelected(int color, int position) {
        // A pick sends the palette color as is, without the seek bar's opacity, and becomes the
        // base for later seek bar moves.
        currentColor = color;
        if (listener != null) {
          listener.onColorChanged(currentColor);
        }
      }
    }));

  }


  public interface OnColorChangedListener {
    void onColorChanged(int color);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // Left null when the host lacks the interface; the seek bar and palette then report nothing.
      listener = (OnColorChangedListener) context;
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
