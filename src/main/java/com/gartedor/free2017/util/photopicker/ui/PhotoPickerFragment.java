/*
 * Lets the user browse device photos by folder in a four-column grid, crop one photo, and hand the
 * cropped image to the hosting activity. onCreate builds the grid and folder adapters over one
 * shared folder list, which an asynchronous scan fills in. onCreateView wires up the grid, the
 * crop area that slides up as the grid scrolls, the folder popup, and the camera and done buttons.
 * Tapping a photo loads it into a newly inflated crop view, and done runs the crop and reports the
 * result through PickerCallback. Camera shots return through onActivityResult and are added to the
 * front of the first folder.
 */
package com.gartedor.free2017.util.photopicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;
import app.util.ToastUtils;
import app.image.ViewAnimator;
import app.files.AppStorage;

import com.google.android.material.button.MaterialButton;
import com.brarara.onepic.R;
import com.brarara.pictalk.ui.widget.crop.CropWrapper;
import com.gartedor.free2017.util.photopicker.adapter.DirectoryAdapter;
import com.gartedor.free2017.util.photopicker.adapter.PhotoGridAdapter;
import com.gartedor.free2017.util.photopicker.callback.ImageSelectListener;
import com.gartedor.free2017.util.photopicker.entity.Photo;
import com.gartedor.free2017.util.photopicker.entity.PhotoDirectory;
import com.gartedor.free2017.util.photopicker.utils.CameraCapture;
import com.gartedor.free2017.util.photopicker.utils.PhotoScanner;
import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerFragment extends Fragment {
    /**
     * Also the span of grid position 0, which fills a whole row on its own.
     */
    public static final int IMAGE_COLS      = 4; // photos count in one row

    private DirectoryAdapter directoryAdapter;
    private PhotoGridAdapter gridAdapter;
    private CameraCapture cameraHelper;
    /**
     * One list shared by both adapters and filled by the photo scan, so any change to it has to be
     * followed by a notify on the adapter that shows it.
     */
    private List<PhotoDirectory> directories;

    /**
     * Stays null when the host context does not implement PickerCallback, and crop results are
     * then not delivered anywhere.
     */
    private PickerCallback callback;
    RecyclerView recyclerView;

    private CropWrapper cropWrapper;
    private FrameLayout cropContainer;
    private TextView directoryButton;
    private MaterialButton doneButton;

    private View blockView; //遮罩层
    /**
     * Spinner shown together with blockView while a crop is running.
     */
    private View loadingView;

    private String sourcePath;//原图路径

    // set before onCreate, handed to the adapter there
    private int maxCount = 9;
    private boolean showCamera = true;


    /**
     * Each call removes any earlier crop view and inflates a new one, so at most one crop is open
     * at a time. The chosen image is loaded with a fresh temp file as the output target, and the
     * done button is then shown.
     */
    private void startCrop(String sourcePath) {
        this.sourcePath = sourcePath;

        File file = newTempFile();
        this.cropContainer.removeAllViews();
        this.cropWrapper = (CropWrapper) LayoutInflater.from(getContext()).inflate(R.layout.layout_ucrop_wrapper, null, false);
        this.cropContainer.addView(this.cropWrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.cropWrapper.loadImage(Uri.fromFile(new File(this.sourcePath)), Uri.fromFile(file), null);

        ViewAnimator.showViewByScale(this.doneButton);
    }

    private File newTempFile() {
        // The file name is the current time in milliseconds followed by "_tmp", and the extension
        // depends only on whether debug logging is on.
        return new File(AppStorage.getTempDir(), System.currentTimeMillis() + "_tmp" + (Logger.isDebugEnabled() ? ".jpg" : ".jpg_"));
    }

    /**
     *
     * @param show ctrl if show loading view
     */
    private void showLoading(boolean show) {
        if (show) {
            // blockView goes up with the spinner, so taps on the screen during a crop land on its
            // no-op click listener.
            this.blockView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading));
        } else {
            this.blockView.setVisibility(View.GONE);
            this.loadingView.clearAnimation();
            this.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 重置所有或者删除选中的
     */
    public void clearSelect(){
        // This method and the two accessors below only delegate, so they need onCreate to have
        // created the grid adapter.
        this.gridAdapter.clearSelect();
    }

    /**
     * 获取选中图片的总数
     */
    public int getSelectedPhotoCount(){
        return this.gridAdapter.getSelectedPhotoCount();
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        return this.gridAdapter.getSelectedPhotoPaths();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one the camera button starts with, and a cancelled shot is
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 拍照后保存
            cameraHelper.galleryAddPic();
            // With no folders scanned yet, the shot is still added to the gallery but does not
            // appear in the grid.
            if (directories.size() > 0) {
                String path      = cameraHelper.getCurrentPhotoPath();
                PhotoDirectory directory    = directories.get(0); // 拍照后所有的图片都保存在第一个文件夹里面
                // Index 0 puts the new shot first in that folder, and the same path becomes the
                // folder cover.
                directory.getPhotos().add(0,new Photo(path));
                directory.setCoverPath(path);
               gridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that is not a PickerCallback only logs the ClassCastException, and callback stays
        // null.
        try {
            callback = (PickerCallback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created empty and passed to both adapters before any scan result exists, so the adapters
        // and this fragment all hold the same list object.
        directories = new ArrayList<>();
        gridAdapter = new PhotoGridAdapter(getActivity(), directories);
        gridAdapter.setMaxCount(maxCount);
        gridAdapter.setShowCamera(showCamera);
        directoryAdapter = new DirectoryAdapter(getActivity(), directories);

        cameraHelper = new CameraCapture(getActivity());

        // Results arrive later through the callback, and until then the grid has no folders to
        // show.
        PhotoScanner.getPhotoDirs(getActivity(), new PhotoScanner.PhotoDirCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> dirs) {
                gridAdapter.notifyDataSetChanged();
                // The scanned folders are appended to the shared list, and both adapters are
                // notified around the change.
                directories.addAll(dirs);

                directoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.photo_picker_fragment, container, false);
        cropContainer = rootView.findViewById(R.id.ucrop_content_layout);
        recyclerView = rootView.findViewById(R.id.rv_photos);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), IMAGE_COLS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans all four columns and forms a full-width first row, while every
                // other cell takes a single column.
                return position == 0 ? IMAGE_COLS : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.gridAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //处理滑动的时候
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running offset of the crop area, null until the first scroll event seeds it from the
            // area's current top.
            private Integer scrollTop = null;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollTop == null) {
                    scrollTop = cropContainer.getTop();
                }

                // Scrolling down (positive dy) moves the area up, and the clamp keeps the offset
                // between minus half its height and 0. For example, with a 1000px-high area and a
                // dy of 700 from 0, the offset goes to -700 and is clamped to -500, so the area
                // never slides up by more than half its height.
                scrollTop -= dy;
                Logger.logVerbose("TEST", "-----top "+scrollTop + "   layoutTop="+cropContainer.getTop()+"  DY="+dy);
                int min = -cropContainer.getHeight() / 2;
                scrollTop = Math.max(scrollTop, min);
                scrollTop = Math.min(scrollTop, 0);
                cropContainer.setTranslationY(scrollTop);
            }

        });

        directoryButton = rootView.findViewById(R.id.photo_picker_btn_switch_directory);

        doneButton = rootView.findViewById(R.id.photo_picker_btn_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewAnimator.bounceView(view);

                // Cropping needs both a chosen source path and a crop view, which startCrop sets
                // together; otherwise a toast asks the user to pick an image.
                if (!TextUtils.isEmpty(sourcePath) && cropWrapper != null) {
                    // The overlay blocks further taps while the crop runs, and it is taken down in
                    // onCropFailure.
                    showLoading(true);
                    cropWrapper.cropImage(new BitmapCropCallback() {
                        @Override
                        public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                            if (callback != null) {
                                // The cropped file's URI is passed as a string, together with the
                                // cropped width and height.
                                callback.onCropImageFinished(resultUri.toString(), imageWidth, imageHeight);
                            }
                        }

                        @Override
                        public void onCropFailure(Throwable t) {
                            ToastUtils.getInstance().show("图片处理失败，请重试");
                            showLoading(false);
                        }
                    });
                } else {
                    ToastUtils.getInstance().show("请选择一张要编辑的图片");
                }

            }
        });

        rootView.findViewById(R.id.photo_picker_btn_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the host activity without any result being passed through the callback.
                getActivity().finish();
            }
        });

        //点击后, 底部popup弹窗
        final ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        // A modal, full-width popup anchored to the folder button that lists the folders from
        // directoryAdapter, opening from the bottom.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnchorView(directoryButton);
        popupWindow.setAdapter(directoryAdapter);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.photo_picker_popup_bg));
        popupWindow.setModal(true);
        popupWindow.setDropDownGravity(Gravity.BOTTOM);
        popupWindow.setAnimationStyle(com.yalantis.ucrop.R.style.Animation_AppCompat_DropDownUp);

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                popupWindow.dismiss();
                // position indexes the shared folder list directly, because the popup's adapter is
                // built over that same list.
                PhotoDirectory directory    = directories.get(position);

                directoryButton.setText(directory.getName());
                // Switches which folder the grid shows, redraws the grid, and jumps back to the
                // first position.
                gridAdapter.setCurrentDirectoryIndex(position);
                gridAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            }
        });

        gridAdapter.setOnPhotoClickListener(new ImageSelectListener() {

            @Override
            public void onImageSelect(View v, String path) {

                // Replaces any crop in progress with the newly tapped photo.
                startCrop(path);

                // scroll the grid by the crop area's current offset
                int top = (int) cropContainer.getTranslationY();
                recyclerView.smoothScrollBy(0, top);
            }

        });

        gridAdapter.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The intent is started from this fragment with code 1, so that this
                    // fragment's onActivityResult receives the shot. If dispatchTakePictureIntent
                    // throws an IOException, it is only logged and no camera opens.
                    Intent intent = cameraHelper.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

       //弹出目录-----------
        directoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // The height is recomputed on every open as 80% of the root view, for example
                    // 1280px for a 1600px root, so it follows the current layout size.
                    popupWindow.setHeight(Math.round(rootView.getHeight() * 0.8F));
                    popupWindow.show();
                }
            }


        });

        blockView = rootView.findViewById(R.id.cropwrapper_block_view);
        blockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // consume clicks while loading
            }
        });
        loadingView = rootView.findViewById(R.id.cropwrapper_loading_view);


        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // cameraHelper saves and restores its own state here, so it survives recreation of the
        // fragment.
        cameraHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        cameraHelper.onRestoreInstanceState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    public void scrollToTop(){
        // Needs onCreateView to have run, since recyclerView is only assigned there.
        this.recyclerView.scrollToPosition(0);
    }

    /**
     * Before onCreate there is no adapter yet: onCreate hands the count on.
     */
    public void setMaxCount(int count) {
        maxCount = count;
        if (gridAdapter != null) {
            gridAdapter.setMaxCount(count);
        }
    }

    public void setSelectedPhotos(ArrayList<String> photos) {
        // Null or empty input returns at once, so this method never clears an existing selection.
        if (photos == null || photos.size() == 0) return ;

        // Before onCreate the call is dropped instead of being stored, unlike setMaxCount, and it
        // also uses doneButton, which needs the view to exist.
        if (gridAdapter != null) {
            gridAdapter.setSelectedPhotos(photos);

            int count = photos.size();

            doneButton.setEnabled(count > 0);
            if (count > 0) {
                ViewAnimator.showViewByScale(doneButton);
            } else {
                ViewAnimator.hideView(doneButton);
            }
        }
    }

    public void setShowCamera(boolean show) {
        // Stored for onCreate to pass on, and passed to the adapter right away once it exists.
        showCamera = show;
        if (gridAdapter != null) {
            gridAdapter.setShowCamera(show);
        }
    }

    /**
     * Implemented by the host activity and captured in onAttach; of its methods, this fragment
     * calls only onCropImageFinished.
     */
    public interface PickerCallback {

        void onCropImageFinished(String path, int width, int height);

        void onFinishClicked();

        void onImagePreviewClicked(ArrayList<String> originPaths, ArrayList<String> orignImagePaths, int currentPosition);

        void onImageCheckClicked(boolean check, int selectCount, int maxCount);

    }
}
