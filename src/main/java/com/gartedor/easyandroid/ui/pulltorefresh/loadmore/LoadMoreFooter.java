/*
 * Shows the footer row of a list in one of four states: an idle "load more" prompt, a spinning
 * progress while loading, a failure message with a warning icon, or a disabled "no more" message.
 * The adapter inflates the row through getItemView, which keeps the view and its children in
 * fields. Every state method updates the loading flag first and then returns early while no view
 * exists. Visibility is remembered in visibleFlag, so onBindItemView and a newly inflated row
 * apply the last requested state.
 */
package com.gartedor.easyandroid.ui.pulltorefresh.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.Strings;

import com.brarara.onepic.R;

import com.gartedor.easyandroid.ui.pulltorefresh.OnLoadMoreListener;
import com.gartedor.easyandroid.ui.pulltorefresh.adapter.LoadMoreUi;

public class LoadMoreFooter implements LoadMoreUi {

    /**
     * Set only by startLoadingView and cleared by every other state change; it is what stops
     * startLoadingView from starting a second load.
     */
    private boolean loading = false;
    private View rootView;
    private ImageView progressBar;
    private TextView textView;
    private ImageView iconView;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Last visibility asked for, stored even before any view exists.
     */
    private boolean visibleFlag = true;

    @Override
    public View getItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.easyui_ptr_load_more_view, parent, false);
        rootView = view;
        progressBar = view.findViewById(R.id.loading_layout_progressbar);
        textView = view.findViewById(R.id.loading_layout_textview);
        iconView = view.findViewById(R.id.loading_layout_icon);

        // Loading does not disable the row, so a tap during a load still reaches the listener;
        // noMore disables the row, and Android then delivers no clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadingMore();
                }
            }
        });

        // Every newly inflated row starts in the idle state and clears the loading flag, so a view
        // recreated mid-load forgets that a load was running; a hide asked for before is kept.
        boolean visible = visibleFlag;
        stopLoadingView();
        setVisible(visible);

        return rootView;
    }

    @Override
    public View getWrappedView() {
        return rootView;
    }

    @Override
    public boolean isEnabled() {
        return rootView != null && rootView.isEnabled();
    }

    @Override
    public boolean isInited() {
        return rootView != null;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isVisible() {
        // Reads the real view rather than visibleFlag, so it returns false before inflation even
        // when visibleFlag is true.
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Re-enables the row so that tapping it calls the listener again as a retry.
     */
    public void loadingFailed() {
        loading = false;
        if (!isInited())
            return;

        setEnabled(true);
        setText(Strings.error_load_failed);
        showProgress(false);
        setIcon(R.drawable.ic_warning);
        setVisible(true);
    }

    public void noMore() {
        noMore(Strings.str_load_no_more);
    }

    /**
     * The background is cleared here, and no method in this class sets it again, so it stays gone
     * after a later stopLoadingView.
     */
    public void noMore(int resId) {
        loading = false;
        if (!isInited())
            return;

        setEnabled(false);
        setText(resId);
        showProgress(false);
        setIcon(-1);
        setVisible(true);
        rootView.setBackground(null);
    }

    public void noMore(String text) {
        loading = false;
        if (!isInited())
            return;

        setEnabled(false);
        setText(text);
        showProgress(false);
        setIcon(-1);
        setVisible(true);
        rootView.setBackground(null);
    }

    @Override
    public void onBindItemView(View view) {
        // Applies the flag to the view passed in by the adapter, not to rootView.
        view.setVisibility(visibleFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreFailed() {
        loadingFailed();
    }

    @Override
    public void onLoadMoreFinished() {
        stopLoadingView();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (rootView != null) {
            rootView.setEnabled(enabled);
        }
    }

    /**
     * Any negative id hides the icon; callers pass -1 for the loading, idle and no-more states.
     */
    public void setIcon(int resId) {
        if (!isInited())
            return;

        if (resId < 0) {
            iconView.setVisibility(View.GONE);
            return;
        }

        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(resId);
    }

    @Override
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        setOnLoadMoreListener(loadMoreListener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * textView is assigned only in getItemView, so both setText overloads need the row to be
     * inflated first.
     */
    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void setVisible(boolean visible) {
        if (isInited()) {
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        visibleFlag = visible;
    }

    public void showProgress(boolean visible) {
        if (!isInited())
            return;

        // Clearing first means a repeated showProgress(true) replaces the running rotation instead
        // of stacking a second one.
        progressBar.clearAnimation();
        if (!visible) {
            progressBar.setVisibility(View.GONE);
        } else {
            //旋转
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            // One full turn about the view's centre every 700 ms, repeated until clearAnimation.
            rotateAnimation.setDuration(700);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            progressBar.startAnimation(rotateAnimation);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startLoadMore() {
        startLoadingView();
    }

    public boolean startLoadingView() {
        // Example: a call before inflation sets loading to true and returns false; the later
        // getItemView then runs stopLoadingView, which clears the flag again.
        if (loading)
            return false;

        loading = true;
        if (!isInited())
            return false;

        setText(Strings.str_loading);
        showProgress(true);
        setIcon(-1);
        setVisible(true);
        return true;
    }

    public void stopLoadingView() {
        loading = false;
        if (!isInited())
            return;

        // Idle state: enabled, "load more" text, no spinner, no icon.
        setEnabled(true);
        setText(Strings.str_load_more);
        showProgress(false);
        setIcon(-1);
        setVisible(true);
    }

}
