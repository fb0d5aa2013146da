/*
 * Converts dp to pixels and reports display size, falling back to the application context when
 * none is given.
 */
package app.util;

import android.content.Context;

import app.base.AppContext;

/**
 * 屏幕尺寸 工具类
 */
public class ScreenUtils {

    public static int dpToPx(float dpValue) {
        final float scale = AppUtils.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取当前屏幕高度
     */
    public static int getScreenHeight(Context context) {
        if (context == null) context = AppContext.getApplication();
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取当前屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (context == null) context = AppContext.getApplication();
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
