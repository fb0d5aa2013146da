/*
 * Circular image view subclass whose showImage builds a request from the view's context and the
 * given url, passes the fixed value ALL to the request, calls d on it, and then hands this view to
 * the request.
 */
package com.brarara.qianji.ui.base.view.image;

import android.content.Context;
import android.util.AttributeSet;

import b.b.a.b_2;
import b.b.a.j;

import com.gartedor.easyandroid.ui.imageview.CircularImageView;

public class CircleImageView extends CircularImageView {

    public CircleImageView(Context context) {
        super(context);
    }


    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示图片
     */
    public void showImage(String url) {

        // Without a context no request is built, so the view keeps whatever image it already
        // shows.
        if (getContext() == null) return;

        b_2 request = j.b(getContext())
                .a(url)
                .g();

        request.a_9(b.b.a.q.i.b_2.ALL);
        request.d();
        request.a(CircleImageView.this);

    }
}
