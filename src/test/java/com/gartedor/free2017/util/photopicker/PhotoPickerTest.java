/*
 * Covers PhotoPickerActivity as HomeActivity's image option starts it. Denying storage permission
 * shows a guide that can close the picker and that is dismissed with it. The tests also switch
 * folders, select and clear a photo, crop it square and return it to home, open and close the
 * full-screen preview, and add a camera shot to the grid. Photos are written to Robolectric's
 * external storage before the picker starts, so the media scan finds them.
 */
package com.gartedor.free2017.util.photopicker;

import static com.brarara.onepic.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.files.AppStorage;

import com.brarara.onepic.R;
import com.brarara.onepic.TestSupport;
import com.brarara.onepic.host.AppHost;
import com.brarara.pictalk.ui.home.HomeActivity;
import com.gartedor.free2017.util.photopicker.ui.PhotoPagerFragment;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerTest {

    /**
     * The picker as HomeActivity's image option starts it.
     */
    private static Intent pickerIntent(HomeActivity home) {
        // The picker must be started for a result. Its intent is taken from HomeActivity so that
        // the result can be delivered back to that same activity.
        home.findViewById(R.id.home_option_image).performClick();
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    @Test
    public void refusingThePermissionGuideClosesThePicker() throws Exception {
        TestSupport.server();
        Intent intent = pickerIntent((HomeActivity) AppHost.launch());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        // The picker asks for write storage permission as soon as it is set up.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        // The toolbar and its clear-selection action are used before any permission result. The
        // test only requires that they don't throw.
        picker.findViewById(R.id.activity_toolbar_id).performClick();
        ((Toolbar) picker.findViewById(R.id.activity_toolbar_id)).getMenu().performIdentifierAction(R.id.photo_picker_clear_selects_menu, 0);

        androidx.appcompat.app.AlertDialog guide = deny(picker);
        assertTrue(guide.isShowing());
        // The guide's negative button finishes the picker.
        guide.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue(picker.isFinishing());

        // A second picker is built so that destroying it, without any button press, can be shown
        // to dismiss its guide dialog.
        ActivityController<PhotoPickerActivity> closed = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup();
        guide = deny(closed.get());
        closed.destroy();
        assertFalse("the guide closes with the picker", guide.isShowing());
    }

    private static androidx.appcompat.app.AlertDialog deny(PhotoPickerActivity picker) {
        // Feeds a denial back under the request code the picker used, then returns the dialog the
        // denial opened.
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTappedPhotoIsCroppedSquareAndShownOnHome() throws Exception {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File storage = Environment.getExternalStorageDirectory();
        File older = TestSupport.writeImage(new File(storage, "DCIM/Camera/older.jpg"), 300, 200, Color.BLUE);
        older.setLastModified(System.currentTimeMillis() - 60000);
        TestSupport.writeImage(new File(storage, "Pictures/newer.jpg"), 300, 200, Color.GREEN);

        HomeActivity home = (HomeActivity) AppHost.launch();
        Intent intent = pickerIntent(home);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // Two images give three grid items. As in the adapter test, the grid keeps an extra crop
        // row ahead of the photos.
        await("the photos", () -> grid.getAdapter().getItemCount() == 3);

        picker.findViewById(R.id.photo_picker_btn_switch_directory).performClick();
        ListView folders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The folder popup lists three entries. Position 2 is the Camera folder, which holds one
        // photo plus the extra row, so the grid shows 2.
        assertEquals(3, folders.getAdapter().getCount());
        folders.performItemClick(null, 2, 2);
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.photo_picker_btn_switch_directory)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 0 restores the full grid before a photo is picked.
        folders.performItemClick(null, 0, 0);
        TestSupport.idle();

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.idle();
        assertTrue(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.v_selected).isShown());
        ((Toolbar) picker.findViewById(R.id.activity_toolbar_id)).getMenu().performIdentifierAction(R.id.photo_picker_clear_selects_menu, 0);
        TestSupport.idle();
        assertFalse("the menu clears the selection", grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.v_selected).isShown());
        await("the photo in the crop view", () -> picker.findViewById(R.id.cropwrapper_ucrop_view) != null
                && ((UCropView) picker.findViewById(R.id.cropwrapper_ucrop_view)).getCropImageView().getDrawable() != null);
        // Done crops the image and finishes with RESULT_OK. The cropped file's path comes back
        // under FINAL_IMAGE_PATH as a URI string.
        picker.findViewById(R.id.photo_picker_btn_done).performClick();
        await("the cropped photo", picker::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        String path = android.net.Uri.parse(result.getStringExtra("FINAL_IMAGE_PATH")).getPath();
        // Only the bounds are decoded, which is enough to check that the crop is square: width
        // equals height.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(size.outWidth, size.outHeight);

        // The picker's own result is handed back to home, closing the loop that HomeEditorTest
        // fakes.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, result);
        ImageView preview = home.findViewById(R.id.edit_preview_image);
        await("the photo on home", () -> preview.getDrawable() != null);
    }

    @Test
    public void thePreviewShowsOverTheGridAndBackReturnsToIt() throws Exception {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = TestSupport.writeImage(new File(Environment.getExternalStorageDirectory(), "Pictures/a.jpg"), 300, 200, Color.GREEN);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickerIntent((HomeActivity) AppHost.launch())).setup().get();

        // Opening a preview of one path shows a pager over the grid with that single page.
        picker.onImagePreviewClicked(new ArrayList<>(List.of(photo.getAbsolutePath())), new ArrayList<>(), 0);
        TestSupport.idle();
        ViewPager pager = picker.findViewById(R.id.vp_photos);
        assertTrue(pager.isShown());
        assertEquals(1, pager.getAdapter().getCount());
        PhotoPagerFragment shown = (PhotoPagerFragment) picker.getSupportFragmentManager().findFragmentById(R.id.container);
        // Replacing the photos with two pages and index 1 must move the pager to the second page.
        shown.setPhotos(List.of(photo.getAbsolutePath(), photo.getAbsolutePath()), 1);
        TestSupport.idle();
        assertEquals(1, pager.getCurrentItem());

        // The first back press removes the preview and leaves the picker open. Only the second one
        // finishes it.
        picker.onBackPressed();
        TestSupport.idle();
        assertFalse(picker.isFinishing());
        assertNull(picker.findViewById(R.id.vp_photos));
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theCameraPhotoJoinsTheFirstFolder() throws Exception {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = (HomeActivity) AppHost.launch();
        // Starting with the flag set to true shows the camera cell. With no photos on storage, the
        // grid has only the extra row and the camera cell.
        PhotoPickerActivity.start(home, 1, true);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        await("the camera cell", () -> grid.getAdapter().getItemCount() == 2);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the camera cell starts an image capture and prepares an IMG_ file under the app
        // root. The test writes a real image into that file to stand for the capture.
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File[] taken = AppStorage.getAppRootDir().listFiles((dir, name) -> name.startsWith("IMG_"));
        TestSupport.writeImage(taken[0], 300, 200, Color.YELLOW);
        // A successful capture adds the shot to the grid, 2 + 1 = 3 items, and broadcasts a media
        // scan for that exact file.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue("the media scanner is told", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && i.getData().getPath().equals(taken[0].getAbsolutePath())));
    }
}
