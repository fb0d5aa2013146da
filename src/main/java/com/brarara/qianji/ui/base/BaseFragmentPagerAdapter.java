/*
 * A pager adapter over a data list. It creates each page fragment lazily through createFragment
 * and caches it in an array, so later calls for the same position return the same instance. Both
 * destroyItem overrides are empty, so pages the pager moves away from stay attached, which matches
 * the cache.
 */
package com.brarara.qianji.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.core.lib.ui.base.fragment.BaseFragment;

import java.util.List;

public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    public static final String TAG = BaseFragmentPagerAdapter.class.getSimpleName();
    protected List<T> data;
    protected BaseFragment[] fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> data) {
        super(fm);
        this.data = data;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public T getData(int position) {
        return data.get(position);
    }

    public abstract BaseFragment createFragment(int position);

    /**
     * The cache is sized from getCount() on the first call. The data list must not grow
     * afterwards, or a new position would index past the array.
     */
    @Override
    public final BaseFragment getItem(int pos) {
        if (fragments == null) {
            fragments = new BaseFragment[getCount()];
        }

        if (fragments[pos] != null) {
            return fragments[pos];
        }

        // Subclasses build the page only here, once for each position.
        fragments[pos] = createFragment(pos);
        return fragments[pos];
    }
}
