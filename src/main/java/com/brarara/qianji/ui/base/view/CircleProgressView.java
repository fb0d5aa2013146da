/*
 * Draws a grey full ring and, over it, a primary-colour arc whose sweep is the progress percentage
 * of 360 degrees. setProgressNoAnim stores the value and redraws at once.
 */
package com.brarara.qianji.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.ScreenUtils;

import com.brarara.onepic.R;

/**
 * A ring that fills clockwise from the top with a progress of 0..100.
 */
public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3dp, converted to pixels for the screen density.
        paint.setStrokeWidth(ScreenUtils.dpToPx(3));
    }

    public void setProgressNoAnim(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the whole stroke inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(getResources().getColor(R.color.E0E0E0));
        canvas.drawOval(bounds, paint);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        // A start angle of -90 is the top, since 0 degrees points right. Dividing by 100f keeps
        // the fraction: progress 25 gives a 90-degree sweep, a quarter ring.
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, paint);
    }
}
