/*
 * Button-like frame that stacks a text label and a spinner icon at its centre and switches between
 * them. startProgress hides the text, shows and rotates the icon, and makes the frame unclickable;
 * stopProgress reverses this and restores the text read from XML. init creates both children,
 * applies the styled attributes, and after the first layout sizes the icon to the text's height.
 * The processing flag records which state is showing.
 */
package com.brarara.qianji.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ViewAnimator;

import com.brarara.onepic.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProgressButton extends FrameLayout {
    private ImageView iconView;
    /**
     * startProgress sets it true and stopProgress sets it false; isProcessing reads it.
     */
    private AtomicBoolean processing;
    /**
     * The label read from XML at index 0; stopProgress puts it back on the text view.
     */
    private CharSequence text;
    private TextView textView;

    public ProgressButton(Context context) {
        super(context);
        this.processing = new AtomicBoolean(false);
        init(context, null);
    }

    public ProgressButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.processing = new AtomicBoolean(false);
        init(context, attributeSet);
    }

    public ProgressButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.processing = new AtomicBoolean(false);
        init(context, attributeSet);
    }

    @TargetApi(21)
    public ProgressButton(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.processing = new AtomicBoolean(false);
        init(context, attributeSet);
    }

    private void applyAttributes(TypedArray typedArray) {
        // Index 0 is the text, 1 the colour (default white) and 2 the size in pixels (default
        // 15sp). The array is recycled here, so callers must not use it afterwards.
        int color = typedArray.getColor(1, Color.WHITE);
        float dimension = typedArray.getDimension(2, 15.0f);
        this.text = typedArray.getString(0);
        this.textView.setText(this.text);
        this.textView.setTextColor(color);
        // A size given in XML comes back from getDimension already in pixels, so it is applied as
        // px. Without one, the default 15 is applied as sp.
        this.textView.setTextSize(typedArray.hasValue(2) ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, dimension);
        typedArray.recycle();
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.textView = new TextView(context);
        // The text and the icon are stacked at the same centre.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(this.textView, layoutParams);
        this.iconView = new ImageView(context);
        this.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLayoutParams.gravity = Gravity.CENTER;
        this.iconView.setImageResource(R.mipmap.ic_progress_white);
        addView(this.iconView, iconLayoutParams);
        // Match the progress icon height to the text once laid out
        this.textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first call, so the icon height is set once,
                // from the first layout pass.
                ProgressButton.this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ProgressButton.this.iconView.getLayoutParams().height = ProgressButton.this.textView.getHeight();
            }
        });
        // Without attributes the text stays empty and TextView's default colour and size apply.
        if (attributeSet != null) {
            applyAttributes(context.obtainStyledAttributes(attributeSet, R.styleable.ProgressButton));
        }
        // Starts idle, with the text visible and the icon hidden.
        this.iconView.setVisibility(GONE);
        this.textView.setVisibility(VISIBLE);
    }

    /**
     * Ignores null or empty text. It does not update the stored text either, so stopProgress
     * restores the XML label instead.
     */
    private void setText(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        this.textView.setVisibility(VISIBLE);
        this.textView.setText(charSequence);
    }

    public boolean isProcessing() {
        return this.processing.get();
    }

    public void startProgress() {
        this.textView.setVisibility(GONE);
        this.iconView.setVisibility(VISIBLE);
        // While processing the frame is unclickable, so a repeated tap does not fire the click
        // listener again.
        setClickable(false);
        this.processing.set(true);
        ViewAnimator.rotateView(this.iconView);
    }

    public void stopProgress() {
        this.textView.setVisibility(VISIBLE);
        this.textView.setText(this.text);
        // Clears the icon's running animation before hiding the icon.
        this.iconView.clearAnimation();
        this.iconView.setVisibility(GONE);
        setClickable(true);
        this.processing.set(false);
    }
}
