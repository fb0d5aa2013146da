package com.brarara.qianji.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brarara.onepic.R;

public class AppToolbar extends Toolbar {
    protected ImageView appNameView;
    /**
     * Off by default. Only when it is on do the setTitle overrides use the custom centred title
     * view.
     */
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

    public AppToolbar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.centerTitle = false;
    }

    public TextView getToolbarTitleView() {
        return this.titleView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views are optional children of the inflated layout, so either may be null.
        this.titleView = (TextView) findViewById(R.id.toolbar_title_view);
        this.appNameView = (ImageView) findViewById(R.id.toolbar_title_appname);
    }

    public void setCenterTitle(boolean z) {
        this.centerTitle = z;
    }

    @Override
    public void setTitle(int i) {
        TextView textView;
        // Falls back to the standard toolbar title when centring is off or the layout has no title
        // view.
        if (this.centerTitle && (textView = this.titleView) != null) {
            // 0 is VISIBLE and 8 is GONE. The app-name image is hidden so it does not show beside
            // the text title.
            textView.setVisibility(0);
            this.titleView.setText(i);
            ImageView imageView = this.appNameView;
            if (imageView != null) {
                imageView.setVisibility(8);
                return;
            }
            return;
        }
        super.setTitle(i);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        TextView textView;
        if (this.centerTitle && (textView = this.titleView) != null) {
            textView.setVisibility(0);
            this.titleView.setText(charSequence);
            ImageView imageView = this.appNameView;
            if (imageView != null) {
                imageView.setVisibility(8);
                return;
            }
            return;
        }
        super.setTitle(charSequence);
    }
}
