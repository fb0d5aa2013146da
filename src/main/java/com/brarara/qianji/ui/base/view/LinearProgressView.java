/*
 * Horizontal bar that draws a full-width background rectangle with a progress rectangle over it,
 * whose width is progress times the view width. Colours and rounded ends come from XML attributes.
 * Progress is set directly, clamped to 0–1, or animated by an ObjectAnimator that drives the
 * "progress" property through the kept getter and setter. A running animation is cancelled before
 * a new one starts and when the view detaches.
 */
package com.brarara.qianji.ui.base.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;

import com.brarara.onepic.R;

public class LinearProgressView extends View {
    private int backgroundColor;
    private ObjectAnimator animator;
    @Keep
    private float progress;
    @Keep
    private int progressColor;
    private Paint paint;
    /**
     * Rounded ends are drawn only on API 21 and later; older versions draw square bars.
     */
    private boolean roundedCorners;

    public LinearProgressView(Context context) {
        super(context);
        this.progressColor = Color.BLACK;
        this.backgroundColor = Color.LTGRAY;
        this.paint = null;
        this.roundedCorners = false;
        this.progress = 0.0f;
        initAttributes(context, null);
    }

    public LinearProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.progressColor = Color.BLACK;
        this.backgroundColor = Color.LTGRAY;
        this.paint = null;
        this.roundedCorners = false;
        this.progress = 0.0f;
        initAttributes(context, attributeSet);
    }

    public LinearProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.progressColor = Color.BLACK;
        this.backgroundColor = Color.LTGRAY;
        this.paint = null;
        this.roundedCorners = false;
        this.progress = 0.0f;
        initAttributes(context, attributeSet);
    }

    public LinearProgressView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.progressColor = Color.BLACK;
        this.backgroundColor = Color.LTGRAY;
        this.paint = null;
        this.roundedCorners = false;
        this.progress = 0.0f;
        initAttributes(context, attributeSet);
    }

    private void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
        }
    }

    /**
     * Reads styleable index 0 as the background colour, 1 as the progress colour and 2 as rounded
     * corners, keeping the defaults for anything missing. The array is recycled even if reading
     * throws.
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray;
        if (attributeSet != null && (typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LinearProgressView)) != null) {
            try {
                try {
                    this.backgroundColor = typedArray.getColor(0, this.backgroundColor);
                    this.progressColor = typedArray.getColor(1, this.progressColor);
                    this.roundedCorners = typedArray.getBoolean(2, this.roundedCorners);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                typedArray.recycle();
            }
        }
        if (isInEditMode()) {
            this.progress = 50.0f;
        }
    }

    /**
     * The Paint is created lazily on the first draw.
     */
    private void drawProgress(Canvas canvas) {
        if (this.paint == null) {
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Paint.Style.FILL);
        }
        // The background is drawn first, at fraction 1, so the progress bar paints over it. For
        // example, progress 0.3 on a 200 px wide view fills from 0 to 60 px.
        drawBar(canvas, this.backgroundColor, 1.0f);
        drawBar(canvas, this.progressColor, this.progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer updates a view that has left the window.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    @Keep
    public float getProgress() {
        return this.progress;
    }

    @Keep
    public void setProgress(float progress) {
        // Clamps the value, so 1.4 becomes 1 and -0.2 becomes 0; invalidate then schedules a
        // redraw.
        if (progress < 0.0f) {
            progress = 0.0f;
        }
        if (progress > 1.0f) {
            progress = 1.0f;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * drawBar sets the paint colour again on every draw, so the stored field is what decides the
     * drawn colour.
     */
    public void setProgressColor(int color) {
        this.progressColor = color;
        if (this.paint != null) {
            this.paint.setColor(color);
        }
        invalidate();
    }

    /**
     * Uses a default duration of 1500 ms and a linear interpolator.
     */
    public void setProgressWithAnim(float progress) {
        setProgressWithAnim(progress, 1500L);
    }

    public void setProgressWithAnim(float progress, long duration) {
        setProgressWithAnim(progress, duration, new LinearInterpolator());
    }

    public void setProgressWithAnim(float progress, long duration, Interpolator interpolator) {
        cancelAnimator();
        // Animates from the current progress to the target. Each frame calls setProgress, so the
        // target is clamped.
        this.animator = ObjectAnimator.ofFloat(this, "progress", progress);
        this.animator.setDuration(duration);
        // A null interpolator falls back to a decelerating one.
        this.animator.setInterpolator(interpolator != null ? interpolator : new DecelerateInterpolator());
        this.animator.start();
    }

    /**
     * Fills from the left edge to width × fraction. With rounded corners the radius is half the
     * height, which gives semicircular ends; for example, a 10 px tall bar gets a 5 px radius.
     */
    private void drawBar(Canvas canvas, int color, float fraction) {
        this.paint.setColor(color);
        if (this.roundedCorners && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(0.0f, 0.0f, getWidth() * fraction, getHeight(), getHeight() / 2.0f, getHeight() / 2.0f, this.paint);
        } else {
            canvas.drawRect(0.0f, 0.0f, getWidth() * fraction, getHeight(), this.paint);
        }
    }
}
