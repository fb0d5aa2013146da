/*
 * Shows a list of image paths as swipeable pages in a ViewPager backed by a PreviewAdapter,
 * starting at a chosen index. newInstance packs the paths and index into the fragment arguments,
 * and onCreate copies them into the list object that the adapter is built from. onCreateView then
 * attaches that adapter and selects the starting page. setPhotos later replaces the list contents
 * and the page, so it needs onCreateView to have run first, since it goes through the pager.
 */
package com.gartedor.free2017.util.photopicker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarara.onepic.R;
import com.gartedor.free2017.util.photopicker.adapter.PreviewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 显示photos 内部包含一个 ViewPager
 */
public class PhotoPagerFragment extends Fragment {
    public static final String ARG_ALL_PATH    = "extra_all_paths";
    public static final String ARG_CURRENT_INDEX        = "extra_current_index";

    private ViewPager viewPager;
    /**
     * Cleared and refilled in place rather than reassigned, because this same list object is what
     * the adapter is given in onCreate.
     */
    private ArrayList<String> paths  = new ArrayList<>();
    private int currentIndex = 0;
    private PreviewAdapter adapter;

    public static PhotoPagerFragment newInstance(ArrayList<String> paths, int currentIndex) {
        PhotoPagerFragment fragment = new PhotoPagerFragment();
        Bundle args = new Bundle();

        args.putStringArrayList(ARG_ALL_PATH, paths);
        args.putInt(ARG_CURRENT_INDEX, currentIndex);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null){
            paths.clear();
            paths.addAll(args.getStringArrayList(ARG_ALL_PATH));

            currentIndex = args.getInt(ARG_CURRENT_INDEX);
        }
        adapter = new PreviewAdapter(getActivity(), paths);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView     = inflater.inflate(R.layout.photo_picker_image_pager, container, false);

        viewPager   = rootView.findViewById(R.id.vp_photos);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // The pager keeps up to five pages on each side of the current one alive, so nearby swipes
        // reuse pages instead of rebuilding them.
        viewPager.setOffscreenPageLimit(5);

        return rootView;
    }

    public void setPhotos(List<String> paths, int currentIndex) {
        this.paths.clear();
        this.paths.addAll(paths);

        this.currentIndex = currentIndex;
        // The list is changed in place, so the shared adapter is told the data changed before
        // the pager selects a page of the new list.
        this.viewPager.getAdapter().notifyDataSetChanged();
        this.viewPager.setCurrentItem(currentIndex);
    }

}
