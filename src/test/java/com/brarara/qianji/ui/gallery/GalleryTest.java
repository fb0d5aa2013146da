/*
 * Exercises the gallery screen that HomeActivity's gallery button opens. It reads saved images
 * from AppStorage's gallery directory, shows a single hint row when none exist, and starts a
 * refresh on a pull. For saved files it lists them newest first, shows size and path on a tap, and
 * shares them with their stored caption or a default text. A confirmed delete removes both the
 * file and its caption.
 */
package com.brarara.qianji.ui.gallery;

import static com.brarara.onepic.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.AppStorage;

import com.brarara.onepic.R;
import com.brarara.onepic.TestSupport;
import com.brarara.onepic.host.AppHost;
import com.brarara.qianji.AppUtils;
import com.brarara.qianji.ui.settings.CommonFragActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * The gallery as HomeActivity's gallery button opens it.
     */
    private static CommonFragActivity openGallery() throws Exception {
        // The server is set up before the launch, as in the other screen tests.
        TestSupport.server();
        AppHost.launch().findViewById(R.id.home_btn_gallery).performClick();
        Intent intent = TestSupport.awaitStarted(CommonFragActivity.class);
        return Robolectric.buildActivity(CommonFragActivity.class, intent).setup().get();
    }

    /**
     * Runs the looper first so that the RecyclerView has laid out and bound the holder at that
     * position. A holder that is not bound would make this return null and throw.
     */
    private static View row(RecyclerView list, int position) {
        TestSupport.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void withoutImagesTheEmptyHintShowsAndAPullRefreshes() throws Exception {
        CommonFragActivity gallery = openGallery();
        RecyclerView list = gallery.findViewById(R.id.recyclerview);
        SwipeRefreshLayout refresh = gallery.findViewById(R.id.swipe_refresh_layout);
        // The initial scan shows as refreshing, so the test waits for it to finish before checking
        // the list.
        await("the scan", () -> !refresh.isRefreshing());
        // With no images the adapter still reports one item, the empty-hint row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(TestSupport.string(R.string.empty_gallery_hint), ((TextView) row(list, 0).findViewById(R.id.tv_empty_tips)).getText().toString());

        long now = SystemClock.uptimeMillis();
        // A downward drag from y 10 to y 1000 in 50-pixel steps, ending with an up event, is long
        // enough to trigger the pull-to-refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 1000; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
        assertTrue("a pull after the scan starts a refresh", refresh.isRefreshing());
    }

    @Test
    public void savedImagesAreListedNewestFirstSharedAndDeleted() throws Exception {
        File dir = AppStorage.getImageGalleryDir();
        // The older file's timestamp is moved back 60 seconds so that the newest-first order is
        // fixed.
        File older = TestSupport.writeImage(new File(dir, "100_pk.jpg"), 300, 300, Color.BLUE);
        older.setLastModified(System.currentTimeMillis() - 60000);
        File newer = TestSupport.writeImage(new File(dir, "200_pk.jpg"), 200, 200, Color.RED);
        // other.jpg lacks the _pk.jpg suffix, so it must stay out of the list. That is why the
        // count is 2, not 3.
        TestSupport.writeImage(new File(dir, "other.jpg"), 10, 10, Color.RED);
        // Only the newer image gets a caption, so the two share checks cover both the stored-text
        // case and the default-text case.
        AppUtils.saveGalleryText(newer.getAbsolutePath(), "Sunset");

        CommonFragActivity gallery = openGallery();
        RecyclerView list = gallery.findViewById(R.id.recyclerview);
        await("the images", () -> list.getAdapter().getItemCount() == 2);

        View first = row(list, 0);
        // Tapping a row expands its options. The size line begins with the pixel dimensions
        // followed by two spaces.
        first.performClick();
        assertTrue(first.findViewById(R.id.gallery_item_options).isShown());
        assertTrue(((TextView) first.findViewById(R.id.gallery_option_size)).getText().toString().startsWith("200x200  "));
        assertEquals(TestSupport.string(R.string.image_path_prefix) + newer.getAbsolutePath(),
                ((TextView) first.findViewById(R.id.gallery_option_path)).getText().toString());

        first.findViewById(R.id.gallery_option_share).performClick();
        // Share starts a chooser, so the actual send intent sits inside EXTRA_INTENT. Its stream
        // is a content URI rather than a file path.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sunset", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        row(list, 1).findViewById(R.id.gallery_option_share).performClick();
        share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TestSupport.string(R.string.default_share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        first.findViewById(R.id.gallery_option_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(newer.exists());
        assertNull(AppUtils.getGalleryText(newer.getAbsolutePath()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(older.exists());

        row(list, 0).findViewById(R.id.gallery_option_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(older.exists());
        // Once the last image is deleted, the list falls back to the single empty-hint row.
        assertEquals(TestSupport.string(R.string.empty_gallery_hint), ((TextView) row(list, 0).findViewById(R.id.tv_empty_tips)).getText().toString());
    }
}
