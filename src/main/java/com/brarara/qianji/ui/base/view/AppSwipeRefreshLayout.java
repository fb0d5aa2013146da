package com.brarara.qianji.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarara.onepic.R;

public class AppSwipeRefreshLayout extends SwipeRefreshLayout {
    float downX;
    float downY;

    public AppSwipeRefreshLayout(Context context) {
        super(context);
        initColorScheme();
    }

    public AppSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initColorScheme();
    }

    private void initColorScheme() {
        setColorSchemeResources(R.color.refresh_progress_1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // A null event is treated as ACTION_CANCEL.
        int action = motionEvent != null ? motionEvent.getAction() : MotionEvent.ACTION_CANCEL;
        // Down and move are the only actions examined. The down point is kept so later moves can
        // be compared with it.
        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // Horizontal drags are left to the children
            if (Math.abs(x - this.downX) > Math.abs(y - this.downY)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // A null event is reported as not handled.
        if (motionEvent == null) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }
}
