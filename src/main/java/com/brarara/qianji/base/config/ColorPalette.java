/*
 * Supplies theme colors. A fixed 13-entry palette, built from resources and literals at class
 * load, gives cycling category colors. A parser turns six-hex-digit strings into colors, with the
 * primary color as fallback.
 */
package com.brarara.qianji.base.config;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import app.util.AppUtils;

import com.brarara.onepic.R;

public class ColorPalette {

    public static final int COLOR_PRIMARY = AppUtils.getColor(R.color.colorPrimary);
    /**
     * Declared before the static block, so COLOR_ACCENT is already set when the palette copies it.
     */
    public static final int COLOR_ACCENT = AppUtils.getColor(R.color.colorAccent);

    private static int[] palette;

    static {
        Resources res = AppUtils.getResources();
        palette = new int[]{
                res.getColor(R.color.holo_green_light),//绿
                res.getColor(R.color.holo_purple),//紫色

                res.getColor(R.color.holo_blue_light),//蓝色
                res.getColor(R.color.holo_deep_orange_800),//橙色3 dark deep

                res.getColor(R.color.holo_orange_light),//橙色2 light

                res.getColor(R.color.colorPrimary),//primary
                res.getColor(R.color.holo_pink_300),// 粉色/红色

                COLOR_ACCENT,//accent
                0xFF6E9DD3,// 蓝色2
                0xFF00BCD4,//蓝色3
                0xFFFFEB3B,//yellow

                0xFF536DFE,
                res.getColor(R.color.holo_deep_orange_400)// 橙色1
        };
    }

    public static int getCategoryColor(int index) {
        // Wraps around the 13 entries, so index 14 gives entry 1; the index must not be negative
        // or the array access throws.
        return palette[index % palette.length];
    }

    public static int parseColor(String textColor) {
        // Only a bare six-digit string is accepted. A value such as "#FF0000" (seven characters),
        // a null or a parse failure falls back to COLOR_PRIMARY.
        if (!TextUtils.isEmpty(textColor) && textColor.length() == 6) {
            try {
                return Color.parseColor("#" + textColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return COLOR_PRIMARY;
    }

}
