/*
 * Draws a circle filled with the set color and, when the view is selected or shown in the layout
 * editor, an outer ring of the same color, inside a square whose height follows the width spec.
 */
package com.brarara.pictalk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class ColorCheckView extends View {

    private int color = Color.WHITE;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float strokeWidth = 6;

    public ColorCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final void drawColorCircle(Canvas canvas) {
        if (canvas == null)
            return;

        paint.setColor(color);

        //edit 模式下显示选择效果
        if (isInEditMode())
            setSelected(true);

        if (isSelected()) {
            //draw color stroke
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // The ring's radius sits half a stroke inside the edge so the whole stroke stays in
            // bounds; at width 60 the radius is 27 and the stroke spans 24 to 30.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - strokeWidth / 2, paint);
            // Style goes back to FILL because the inner circle reuses this paint; its radius is
            // width/2 minus two strokes, 18 at width 60, leaving a 6px gap inside the ring.
            paint.setStyle(Paint.Style.FILL);
        }

        //draw color circle
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - strokeWidth - strokeWidth, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawColorCircle(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height is measured exactly like the
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public final void setColor(int color) {
        // An unchanged color returns early and skips the redraw.
        if (this.color == color)
            return;
        this.color = color;
        invalidate();
    }

}
