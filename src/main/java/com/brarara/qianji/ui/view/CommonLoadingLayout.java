/*
 * Loading placeholder that switches between a spinning icon and a retry view. onLoading and
 * onRetry set loadingState and call updateView, and a tap on the retry view calls the registered
 * RetryCallback. The child views are looked up in onFinishInflate, so the layout must be inflated
 * from XML that contains both ids.
 */
package com.brarara.qianji.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ViewAnimator;

import com.brarara.onepic.R;

public class CommonLoadingLayout extends LinearLayout {

    public CommonLoadingLayout(Context context) {
        super(context);
    }

    public CommonLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CommonLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private int loadingState = 0; //0是正在加载，1是加载失败
    private ImageView iconView;
    private TextView retryView;

    private RetryCallback callBack;

    public interface RetryCallback {
        void startRetry();
    }

    private void updateView() {
        // States other than 0 and 1 leave both views as they are.
        switch (loadingState) {
            case 0:
                ViewAnimator.rotateView(iconView);
                ViewAnimator.goneView(retryView);
                break;
            case 1:
                ViewAnimator.goneView(iconView);
                ViewAnimator.showView(retryView);
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.common_loading_layout_icon);
        retryView = findViewById(R.id.common_loading_layout_retry);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setCallBack are ignored, and the click itself does not change the
                // state, so the view keeps showing retry until onLoading is called.
                if (callBack != null) {
                    callBack.startRetry();
                }
            }
        });

        // This applies the initial state 0, so a freshly inflated layout starts with the spinning
        // icon.
        updateView();
    }

    public void onLoading() {
        loadingState = 0;
        updateView();
    }

    public void onRetry() {
        loadingState = 1;
        updateView();
    }

    public void setCallBack(RetryCallback callBack) {
        this.callBack = callBack;
    }
}
