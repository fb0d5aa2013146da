/*
 * The grid positions run in order: a header at 0, the camera cell when shown, then the photos of
 * the current folder. firstPhotoPosition converts between grid positions and photo indexes.
 * Selected paths are kept in the order they were picked. A tap updates that list, redraws every
 * row and then reports the path. setCurrentDirectoryIndex, setShowCamera and setSelectedPhotos
 * change state without refreshing, so the caller must notify the adapter afterwards.
 */
package com.gartedor.free2017.util.photopicker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarara.onepic.R;
import com.brarara.pictalk.ui.widget.SquareFrameLayout;
import com.gartedor.free2017.util.photopicker.callback.ImageSelectListener;
import com.gartedor.free2017.util.photopicker.entity.Photo;
import com.gartedor.free2017.util.photopicker.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The grid under the crop area: position 0 is a full-row square that the crop area covers, then
 * the camera cell when it is shown, then the current folder's photos. A tapped photo is selected
 * (the oldest selection gives way once maxCount are selected) and reported.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PHOTO = 2;

    private final Activity activity;
    private final List<PhotoDirectory> directories;
    /**
     * Order matters here: index 0 is the oldest selection and is the one dropped when the limit is
     * reached.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Must be a valid index into directories whenever the list is not empty.
     */
    private int currentDirectoryIndex = 0;
    private int maxCount = 9;
    private boolean showCamera = true;
    private ImageSelectListener photoClickListener;
    private View.OnClickListener cameraClickListener;

    public PhotoGridAdapter(Activity activity, List<PhotoDirectory> directories) {
        this.activity = activity;
        this.directories = directories;
    }

    private List<Photo> currentPhotos() {
        // With no folders, the photo list is empty and the grid shows only the header and, if
        // enabled, the camera cell.
        return directories.isEmpty() ? Collections.<Photo>emptyList() : directories.get(currentDirectoryIndex).getPhotos();
    }

    private int firstPhotoPosition() {
        // Returns 2 with the camera (header at 0, camera at 1) and 1 without it.
        return showCamera ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, with the camera shown and a folder of 10 photos, the grid has 12 items.
        return firstPhotoPosition() + currentPhotos().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With the camera shown, position 1 is the camera. Without it, position 1 is already the
        // first photo.
        return position < firstPhotoPosition() ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // The header is built in code rather than inflated, and it spans the full row width.
            view = new SquareFrameLayout(activity);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            int layout = viewType == TYPE_CAMERA ? R.layout.photo_picker_item_camera : R.layout.photo_picker_item_photo;
            view = activity.getLayoutInflater().inflate(layout, parent, false);
        }
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_CAMERA) {
            // The listener is read at bind time, so a listener set later only reaches the cell
            // once it is bound again.
            holder.itemView.setOnClickListener(cameraClickListener);
        } else if (viewType == TYPE_PHOTO) {
            // With the camera shown, position 5 maps to photo index 3.
            final String path = currentPhotos().get(position - firstPhotoPosition()).getPath();
            Glide.with(activity).load(path).centerCrop().into((ImageView) holder.itemView.findViewById(R.id.iv_photo));
            // The v_selected overlay shows only for paths in the selection.
            holder.itemView.findViewById(R.id.v_selected).setVisibility(selectedPaths.contains(path) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is updated before the listener runs, so the listener already
                    // sees the new count and paths.
                    select(path);
                    if (photoClickListener != null) {
                        photoClickListener.onImageSelect(view, path);
                    }
                }
            });
        }
    }

    private void select(String path) {
        // Tapping a photo that is already selected leaves the selection unchanged.
        if (!selectedPaths.contains(path)) {
            // With maxCount 9 and 9 paths selected, a new tap removes the first path and appends
            // the new one. With maxCount 1, each tap replaces the single selection.
            if (selectedPaths.size() >= maxCount) {
                selectedPaths.remove(0);
            }
            selectedPaths.add(path);
        }
        // The whole set is refreshed because both the dropped cell and the newly selected cell
        // change their overlay.
        notifyDataSetChanged();
    }

    public void setCurrentDirectoryIndex(int index) {
        this.currentDirectoryIndex = index;
    }

    public void setOnPhotoClickListener(ImageSelectListener listener) {
        this.photoClickListener = listener;
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        this.cameraClickListener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /**
     * Replaces the selection in the given order and does not redraw.
     */
    public void setSelectedPhotos(ArrayList<String> photos) {
        selectedPaths.clear();
        selectedPaths.addAll(photos);
    }

    public void clearSelect() {
        selectedPaths.clear();
        notifyDataSetChanged();
    }

    public int getSelectedPhotoCount() {
        return selectedPaths.size();
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        // Returns a copy, so callers cannot change the internal selection.
        return new ArrayList<>(selectedPaths);
    }
}
