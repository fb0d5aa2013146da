/*
 * Toolbar that can show its title in a separate centred text view in place of the standard title.
 * After inflation it looks up that text view and an app-name image by id. When
 * setCenterTitle(true) has been called and the text view exists, both setTitle overloads write to
 * it and hide the image; otherwise they fall back to Toolbar's own title.
 */
package com.brarara.qianji.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brarara.onepic.R;

public class AppToolbar extends Toolbar {
    protected ImageView appNameView;
    private boolean centerTitle;
    protected TextView titleView;

    public AppToolbar(Context context) {
        super(context);
        this.centerTitle = false;
    }

    public AppToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.centerTitle = false;
    }

    public AppToolbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.centerTitle = false;
    }

    public TextView getToolbarTitleView() {
        return this.titleView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Either lookup may return null when the inflated layout lacks the id, which is why
        // setTitle checks both views before using them.
        this.titleView = findViewById(R.id.toolbar_title_view);
        this.appNameView = findViewById(R.id.toolbar_title_appname);
    }

    /**
     * Affects only later setTitle calls; a title that is already showing is not moved.
     */
    public void setCenterTitle(boolean centerTitle) {
        this.centerTitle = centerTitle;
    }

    @Override
    public void setTitle(int resId) {
        if (this.centerTitle && this.titleView != null) {
            // The app-name image is hidden so it does not show beside the text title.
            this.titleView.setVisibility(VISIBLE);
            this.titleView.setText(resId);
            if (this.appNameView != null) {
                this.appNameView.setVisibility(GONE);
            }
            return;
        }
        super.setTitle(resId);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        if (this.centerTitle && this.titleView != null) {
            this.titleView.setVisibility(VISIBLE);
            this.titleView.setText(charSequence);
            if (this.appNameView != null) {
                this.appNameView.setVisibility(GONE);
            }
            return;
        }
        super.setTitle(charSequence);
    }
}
