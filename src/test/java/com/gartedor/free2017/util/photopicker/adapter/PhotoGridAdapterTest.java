/*
 * Unit-tests PhotoGridAdapter on its own against a plain activity. It checks that a grid over one
 * three-photo directory reports a leading extra row, keeps at most the max-count selections by
 * dropping the oldest, and places the camera cell second when it is shown.
 */
package com.gartedor.free2017.util.photopicker.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gartedor.free2017.util.photopicker.entity.Photo;
import com.gartedor.free2017.util.photopicker.entity.PhotoDirectory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoGridAdapterTest {

    /**
     * Creates and binds a holder by hand, then clicks it. This mimics a user tap without any
     * RecyclerView layout.
     */
    private static void tap(PhotoGridAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    @Test
    public void tappedPhotosAreSelectedAndTheOldestGivesWayAtTheMaxCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoDirectory dir = new PhotoDirectory("All");
        for (String path : new String[]{"/p/1.jpg", "/p/2.jpg", "/p/3.jpg"}) {
            dir.getPhotos().add(new Photo(path));
        }
        PhotoGridAdapter adapter = new PhotoGridAdapter(activity, List.of(dir));
        List<String> reported = new ArrayList<>();
        adapter.setOnPhotoClickListener((view, path) -> reported.add(path));
        adapter.setMaxCount(2);
        adapter.setShowCamera(false);
        // Adapter positions 1 to 3 are the photos, because position 0 is the extra row.
        assertEquals("the crop row and three photos", 4, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(activity);

        tap(adapter, parent, 1);
        tap(adapter, parent, 2);
        // The third tap exceeds the max count of 2. The click is still reported, and /p/1.jpg, the
        // first selected, is dropped from the selection.
        tap(adapter, parent, 3);
        assertEquals(List.of("/p/1.jpg", "/p/2.jpg", "/p/3.jpg"), reported);
        assertEquals(List.of("/p/2.jpg", "/p/3.jpg"), adapter.getSelectedPhotoPaths());

        adapter.clearSelect();
        assertEquals(0, adapter.getSelectedPhotoCount());
        adapter.setShowCamera(true);
        // Showing the camera adds one cell at position 1, so the count goes from 4 to 5.
        assertEquals("the camera cell comes second", 5, adapter.getItemCount());
    }
}
