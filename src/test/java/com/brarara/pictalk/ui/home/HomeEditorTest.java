/*
 * Drives the photo editor on HomeActivity through Robolectric: a photo goes in as if the picker
 * had returned it, and the tests then type, size, colour, align, overlay and drag the caption,
 * save the result, and cover a save that fails. homeWithPhoto and pickedPhoto are public static,
 * so other tests can start from the same editor state. The save test decodes the written JPEG and
 * checks real pixels, which is why the class renders with native graphics.
 */
package com.brarara.pictalk.ui.home;

import static com.brarara.onepic.TestSupport.await;
import static com.brarara.onepic.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.files.AppStorage;

import com.brarara.onepic.R;
import com.brarara.onepic.TestSupport;
import com.brarara.onepic.host.AppHost;
import com.brarara.qianji.AppUtils;
import com.brarara.qianji.ui.settings.CommonFragActivity;
import com.gartedor.free2017.util.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEditorTest {

    /**
     * Starts the app and hands HomeActivity a cropped photo the way the picker returns it.
     */
    public static HomeActivity homeWithPhoto(File photo) throws Exception {
        TestSupport.server();
        HomeActivity home = (HomeActivity) AppHost.launch();
        home.findViewById(R.id.home_option_image).performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("FINAL_IMAGE_PATH", "file://" + photo.getAbsolutePath()));
        ImageView preview = home.findViewById(R.id.edit_preview_image);
        // The preview loads asynchronously, so the helper blocks until a drawable appears. Callers
        // therefore start with the photo already shown in the editor.
        await("the photo in the preview", () -> preview.getDrawable() != null);
        return home;
    }

    /**
     * Writes a 400×400 solid red image under OnePic/temp on external storage. The save test later
     * measures that red fill in a corner pixel, and checks whether this file is deleted or kept.
     */
    public static File pickedPhoto() throws Exception {
        return TestSupport.writeImage(new File(Environment.getExternalStorageDirectory(), "OnePic/temp/1_tmp.jpg"), 400, 400, Color.RED);
    }

    /**
     * Switches the tool pager to a tab without animation and runs the main looper, so the tab's
     * views exist before they are clicked. It returns the pager, not the page view.
     */
    private static View page(HomeActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(index, false);
        idle();
        return pager;
    }

    @Test
    public void captionIsTypedStyledAndMoved() throws Exception {
        HomeActivity home = homeWithPhoto(pickedPhoto());
        TextView caption = home.findViewById(R.id.edit_text_view);
        assertTrue("the text panel opens with the photo", home.findViewById(R.id.tablayout).isShown());

        // Tapping the preview opens the caption editor, and text typed there is mirrored into the
        // caption view over the photo.
        home.findViewById(R.id.edit_preview_wrapper).performClick();
        ((EditText) home.findViewById(R.id.edit_edit_text)).setText("Hello sea");
        assertEquals("Hello sea", caption.getText().toString());

        page(home, 1);
        home.findViewById(R.id.bubble_range_bar_e).performClick();
        // The expected size is in pixels, 28sp times scaledDensity. At a scaledDensity of 1 that
        // is 28px, and the tolerance is 0.01.
        assertEquals(28 * home.getResources().getDisplayMetrics().scaledDensity, caption.getTextSize(), 0.01);

        page(home, 2);
        RecyclerView swatches = home.findViewById(R.id.color_recyclerview);
        swatches.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(home.getResources().getColor(R.color.c29B6F6), caption.getCurrentTextColor());
        ((SeekBar) home.findViewById(R.id.home_seekbar_text_color)).setProgress(40);
        // 153 is 255 × 0.6, so a progress of 40 is expected to lower only the alpha. The swatch's
        // 0x29, 0xB6, 0xF6 channels stay as they were.
        assertEquals(Color.argb(153, 0x29, 0xB6, 0xF6), caption.getCurrentTextColor());

        page(home, 3);
        home.findViewById(R.id.text_position_left).performClick();
        assertEquals(Gravity.LEFT, caption.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        ((SeekBar) home.findViewById(R.id.home_seekbar_overlay)).setProgress(50);
        // An overlay progress of 50 is expected to give black at alpha 127, which is half of 255
        // rounded down.
        assertEquals(Color.argb(127, 0, 0, 0), ((ColorDrawable) home.findViewById(R.id.edit_image_overlay).getBackground()).getColor());

        View wrapper = home.findViewById(R.id.edit_text_view_wrapper);
        // A new DragTouchListener is fed events directly instead of going through view dispatch. A
        // move from y 100 to y 60 must shift the wrapper by 60 − 100 = −40 pixels.
        DragTouchListener drag = new DragTouchListener();
        long now = android.os.SystemClock.uptimeMillis();
        drag.onTouch(wrapper, MotionEvent.obtain(now - 500, now - 500, MotionEvent.ACTION_DOWN, 10, 100, 0));
        drag.onTouch(wrapper, MotionEvent.obtain(now - 500, now - 300, MotionEvent.ACTION_MOVE, 10, 60, 0));
        assertEquals(-40f, wrapper.getTranslationY(), 0.01);

        // Back from the editor returns to the option screen without finishing the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(R.id.home_option_image).isShown());
    }

    @Test
    public void doneSavesThePhotoWithOverlayAndCaptionAndOpensTheGallery() throws Exception {
        File photo = pickedPhoto();
        HomeActivity home = homeWithPhoto(photo);
        home.findViewById(R.id.edit_preview_wrapper).performClick();
        ((EditText) home.findViewById(R.id.edit_edit_text)).setText("Hello sea");
        ((SeekBar) home.findViewById(R.id.home_seekbar_overlay)).setProgress(50);
        // Lets the typed text and the overlay change settle on the main looper before saving.
        idle();

        // Done composes and saves the image, then starts the gallery screen. awaitStarted blocks
        // until that start is seen.
        home.findViewById(R.id.home_btn_done).performClick();
        Intent gallery = TestSupport.awaitStarted(CommonFragActivity.class);
        // Only files ending in _pk.jpg count as saved images, and exactly one is expected.
        File[] saved = AppStorage.getImageGalleryDir().listFiles((dir, name) -> name.endsWith("_pk.jpg"));
        assertEquals(1, saved.length);
        assertEquals(R.string.title_gallery, gallery.getIntExtra("frag_key", -1));
        assertEquals(TestSupport.string(R.string.generate_success), TestSupport.latestToast());
        assertEquals("Hello sea", AppUtils.getGalleryText(saved[0].getAbsolutePath()));
        assertFalse("the picked photo is deleted", photo.exists());
        // After a successful save, the preview's BitmapDrawable remains but holds no bitmap.
        assertNull("the preview is cleared", ((BitmapDrawable) ((ImageView) home.findViewById(R.id.edit_preview_image)).getDrawable()).getBitmap());

        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        // The sample is taken 2% in from the top-left, away from the caption. Pure red 255 under a
        // 50% black overlay should land near 128, within 12.
        int corner = TestSupport.pixel(jpeg, 0.02f, 0.02f);
        assertEquals("red darkened by half", 128, Color.red(corner), 12);
        boolean captionDrawn = false;
        // Scans about 80 points along the middle row, from 30% to 70% of the width. A single pixel
        // brighter than 180 is enough to show that light caption text was drawn.
        for (float x = 0.3f; x < 0.7f; x += 0.005f) {
            captionDrawn |= TestSupport.brightness(TestSupport.pixel(jpeg, x, 0.5f)) > 180;
        }
        assertTrue("white caption pixels in the middle row", captionDrawn);

        // The gallery is built from the exact intent the save started, so its frag_key selects the
        // gallery screen.
        RecyclerView list = Robolectric.buildActivity(CommonFragActivity.class, gallery).setup().get().findViewById(R.id.recyclerview);
        await("the gallery to list it", () -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gallery_item_image) != null);
    }

    @Test
    public void aPhotoThatCannotBeComposedIsReportedAsFailed() throws Exception {
        File photo = pickedPhoto();
        HomeActivity home = homeWithPhoto(photo);
        // The file is overwritten with three bytes after it is shown. Composing then fails at save
        // time, even though the preview already holds the decoded image.
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});

        home.findViewById(R.id.home_btn_done).performClick();
        // Waits until latestToast() stops returning the string "null", meaning some toast has
        // appeared.
        await("the result", () -> !TestSupport.latestToast().equals("null"));
        assertEquals(TestSupport.string(R.string.generate_fail), TestSupport.latestToast());
        // On failure the picked photo is not deleted, unlike in the success path.
        assertTrue("the picked photo is kept", photo.exists());
    }
}
