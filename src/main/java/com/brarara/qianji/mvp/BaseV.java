/*
 * Abstract view base that keeps the root view passed to init and then runs the subclass's
 * setupView. getContext reads the context through that root, so it returns null before init and
 * after onDestroy clears it.
 */
package com.brarara.qianji.mvp;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.brarara.arc.mvp.base.BaseView;
import com.brarara.arc.mvp.base.PresenterContract;

@Deprecated
public abstract class BaseV<P extends PresenterContract> extends BaseView<P> {
    protected View rootView;

    protected abstract void setupView();

    public Context getContext() {
        View view = this.rootView;
        return view != null ? view.getContext() : null;
    }

    public void init(View view) {
        this.rootView = view;
        setupView();
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        super.onDestroy(lifecycleOwner);
        this.rootView = null;
    }
}
