package app.core.lib.ui.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates getLayout() and then calls initViews(), with the same view helpers as
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    @LayoutRes
    public abstract int getLayout();

    /**
     * Runs once the layout is inflated, so fview finds its views.
     */
    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Goes through getView(), so it works only while the fragment has a view; it returns null when
     * the layout has no view with this id.
     */
    public <T extends View> T fview(@IdRes int viewId) {
        return getView().findViewById(viewId);
    }

    /**
     * Sets the click listener on the view, when the layout holds it, and returns the view.
     */
    public <T extends View> T bindClick(@IdRes int viewId, View.OnClickListener l) {
        T v = fview(viewId);
        if (v != null) {
            v.setOnClickListener(l);
        }
        return v;
    }
}
