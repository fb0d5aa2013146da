/*
 * Feeds the folder popup from a list of PhotoDirectory, with one row per folder. Each row shows
 * the folder's cover loaded through Glide, its name and its photo count. The list is kept by
 * reference, so changes to it show after notifyDataSetChanged.
 */
package com.gartedor.free2017.util.photopicker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarara.onepic.R;
import com.gartedor.free2017.util.photopicker.entity.PhotoDirectory;

import java.util.List;

/**
 * The folder popup: each folder's cover, name and photo count.
 */
public class DirectoryAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<PhotoDirectory> directories;

    public DirectoryAdapter(Activity activity, List<PhotoDirectory> directories) {
        this.activity = activity;
        this.directories = directories;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions and change if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list passes one in and inflates only for new rows.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.photo_picker_item_directory, parent, false);
        PhotoDirectory directory = getItem(position);
        // Glide.with(activity) ties the image load to the activity's lifecycle.
        Glide.with(activity).load(directory.getCoverPath()).into((ImageView) view.findViewById(R.id.iv_dir_cover));
        ((TextView) view.findViewById(R.id.tv_dir_name)).setText(directory.getName());
        ((TextView) view.findViewById(R.id.tv_dir_count)).setText(String.valueOf(directory.getPhotos().size()));
        return view;
    }
}
