/*
 * Hosts a photo picker fragment and an optional full-screen pager fragment, then returns the
 * chosen image paths to the caller. Callers launch it through start, which sets
 * REQUEST_CODE_PICK_IMAGE and extras that parseInitData reads back, and they pass their
 * onActivityResult arguments to processPhotoPick to get the list. The picker fragment is added
 * only once storage write permission is granted. onCreate builds the permission requester,
 * onFirstResume asks for the permission, and onResumed adds the fragment on a later resume. A
 * result is sent back either as the selected path list or as a single crop path.
 */
package com.gartedor.free2017.util.photopicker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseToolbarActivity;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import com.brarara.qianji.base.permission.PermissionGuide;
import com.brarara.qianji.base.permission.PermissionItem;
import com.brarara.qianji.base.permission.PermissionRequester;
import com.gartedor.free2017.util.photopicker.ui.PhotoPagerFragment;
import com.gartedor.free2017.util.photopicker.ui.PhotoPickerFragment;
import com.yalantis.ucrop.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends BaseToolbarActivity implements PhotoPickerFragment.PickerCallback {

    /**
     * processPhotoPick ignores any result whose request code differs from this one.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 0x10;

    /**
     * A result carries either this crop path or the EXTRA_SELECTED_PHOTOS list, never both.
     */
    public static final String EXTRA_FINAL_CROP_IMAGE_PATH = "FINAL_IMAGE_PATH";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private PhotoPickerFragment pickerFragment;
    private PhotoPagerFragment pagerFragment;

    /**
     * Stays null unless the launching intent carried a list; it is handed to the fragment as is.
     */
    private ArrayList<String> selectedPhotos = null;
    /**
     * These defaults match the fallbacks in parseInitData.
     */
    private int maxCount = 9;
    private boolean showCamera = true;

    private PermissionRequester permissionHelper;

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted; onFirstResume and onResumed use it as their
     * gate.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reached only from fragment callbacks, so pickerFragment already exists when this runs.
     */
    private void returnSelectedPhotos() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, pickerFragment.getSelectedPhotoPaths());
        setResult(RESULT_OK, data);
        finish();
    }

    private void addPickerFragment() {
        // Guard so onFirstResume and onResumed both calling this add only one picker fragment.
        if (pickerFragment != null) {
            return;
        }
        pickerFragment = new PhotoPickerFragment();
        pickerFragment.setShowCamera(showCamera);
        pickerFragment.setMaxCount(maxCount);
        pickerFragment.setSelectedPhotos(selectedPhotos);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, pickerFragment);
        transaction.commit();
    }

    /**
     * Returns null for another request code, a non-OK result such as a back press, or missing
     * data. The toast shows only when data exists but lacks the list; a result from
     * onCropImageFinished carries only the crop path, so it also ends there.
     */
    public static List<String> processPhotoPick(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return null;
        }

        ArrayList<String> selectedPhotos = data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selectedPhotos == null) {
            ToastUtils.getInstance().showResChained(com.brarara.onepic.R.string.error_pick_image_failed);
            return null;
        } else {
            return selectedPhotos;
        }
    }

    /**
     * Sends no selected list, so parseInitData reads null and the picker starts with nothing
     * selected.
     */
    public static void start(Activity activity, int maxCount, boolean showCamera) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
        activity.startActivityForResult(intent, PhotoPickerActivity.REQUEST_CODE_PICK_IMAGE);
    }

    public static void start(Activity activity, int maxCount, boolean showCamera, ArrayList<String> selectedPhotos) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED_PHOTOS, selectedPhotos);
        activity.startActivityForResult(intent, PhotoPickerActivity.REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * The pager sits on top of the picker in the same container and goes on the back stack so
     * onBackPressed can pop it; the toolbar loses its elevation until that pop.
     */
    public void addImagePagerFragment(PhotoPagerFragment fragment) {
        this.pagerFragment = fragment;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.brarara.onepic.R.anim.alpha_enter, com.brarara.onepic.R.anim.alpha_exit);
        transaction.add(R.id.container, pagerFragment);
        transaction.addToBackStack(null);
        // If the activity state is already saved, the commit still goes ahead, and this pager
        // addition may not survive recreation.
        transaction.commitAllowingStateLoss();
        ViewCompat.setElevation(this.toolbar, 0.0F);
    }

    @Override
    protected int getMenuRes() {
        return com.brarara.onepic.R.menu.menu_picker;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The null check is needed because the picker fragment exists only after permission is
        // granted.
        if (this.toolbar != null) {
            this.toolbar.setBackgroundColor(getResources().getColor(com.brarara.onepic.R.color.toolbar_bg_dark));
            this.toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /**
                     * scroll to top
                     */
                    if (pickerFragment != null) pickerFragment.scrollToTop();
                }
            });
        }
        setStatusBarColorWithFlag(com.brarara.onepic.R.color.toolbar_bg_dark);
    }

    @Override
    protected void onFirstResume() {
        super.onFirstResume();

        // Without permission it only asks and returns; the fragment is added later through
        // onResumed once permission is granted.
        if (!hasStoragePermission()) {
            permissionHelper.checkAllPermissions();
            return;
        }

        addPickerFragment();
    }

    @Override
    protected void onResumed() {
        super.onResumed();

        // Only onFirstResume asks for the permission; here a missing permission just skips adding
        // the fragment.
        if (!hasStoragePermission()) {
            //  Nothing for now
            return;
        }

        addPickerFragment();
    }

    public PhotoPickerActivity getActivity() {
        return this;
    }

    @Override
    public int getLayout() {
        return com.brarara.onepic.R.layout.photo_picker_activity;
    }

    @Override
    public void onBackPressed() {
        // Example: with the pager visible and one back-stack entry, back pops the pager and puts
        // the toolbar elevation back to 2dp. With the pager visible but an empty back stack, back
        // does nothing.
        if (pagerFragment != null && pagerFragment.isVisible()) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();

                ViewCompat.setElevation(this.toolbar, ScreenUtils.dpToPx(2f));
            }
        } else {
            // A cancelled result makes processPhotoPick return null.
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.brarara.onepic.R.string.title_select_photo);

        // Created in onCreate after super, so onFirstResume must run later for permissionHelper to be
        // non-null.
        permissionHelper = new PermissionRequester(this);
        permissionHelper.init(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, true));
    }

    @Override
    public void onCropImageFinished(String paths, int totalSize, int cutIndex) {
        // Only the path string is returned; totalSize and cutIndex are not used here.
        Intent data = new Intent();
        data.putExtra(EXTRA_FINAL_CROP_IMAGE_PATH, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onFinishClicked() {

    }

    @Override
    public void onImageCheckClicked(boolean isChecked, int maxcount, int totalcount) {
        // Single-pick mode returns as soon as one image is checked.
        if (isChecked && totalcount == 1 && maxcount == 1) {
            returnSelectedPhotos();
        }
    }

    @Override
    public void onImagePreviewClicked(ArrayList<String> targetList, ArrayList<String> targetSelectedList, int cutIndex) {
        // Opens the pager on targetList at cutIndex; targetSelectedList is not passed on.
        addImagePagerFragment(PhotoPagerFragment.newInstance(targetList, cutIndex));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The menu item is consumed even when no picker fragment exists yet.
        if (item.getItemId() == com.brarara.onepic.R.id.photo_picker_clear_selects_menu) {
            /**
             * 清除选择项
             */
            if (pickerFragment != null) pickerFragment.clearSelect();
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the requester returns a guide, its dialog is shown. Choosing negative finishes the
        // activity without setting a result here, so the caller gets the default cancelled result;
        // choosing positive does nothing in this class.
        final PermissionGuide permissionGuide = permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionGuide != null) {
            permissionGuide.setOnDialogCallback(new PermissionGuide.DialogCallback() {
                @Override
                public void onNegative(Dialog dialog) {
                    PhotoPickerActivity.this.finish();
                }

                @Override
                public void onPositive(Dialog dialog) {
                }
            });
            showDialog(permissionGuide.getDialog());
        }
        // Called after the requester so the base class still receives the callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean parseInitData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to 9 and true, a null intent leaves the field defaults in
            // place, and the method returns true in every case.
            maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 9);
            showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
            selectedPhotos = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        }
        return true;
    }

}
