/*
 * Robolectric tests, with native graphics, over shared controls and helpers: DatePicker clamping
 * to its maximum and reporting changes, LoadMoreFooter text for each state, the
 * collection-to-array helpers trusting iteration over size, ImageUtils resizing, thumbnails and
 * saving, and buildClientUrl keeping a port and query. Each test works with its own activity, set
 * up when the test instance is created.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.collections.CollectionToArrayKtKt;
import app.image.ImageUtils;
import app.ui.datepicker.DatePicker;

import com.brarara.onepic.R;
import com.brarara.onepic.TestSupport;
import com.gartedor.easyandroid.ui.pulltorefresh.loadmore.LoadMoreFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedControlsTest {

    /**
     * The activity is built and set up once per test method, since JUnit creates a new instance
     * for each one.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void datePickerKeepsTheDateBetweenItsBoundsAndReportsChanges() {
        DatePicker picker = new DatePicker(activity);
        Calendar max = Calendar.getInstance();
        // Calendar months start at zero, so MARCH is 2 and this maximum is 2020-03-10.
        max.set(2020, Calendar.MARCH, 10);
        picker.setMaxDate(max.getTimeInMillis());
        int[] reported = new int[3];
        // The listener packs a date into one number, year * 10000 + month * 100 + day with a
        // zero-based month; 2020, MARCH, 10 gives 20200000 + 200 + 10 = 20200210.
        picker.setOnDateChangedListener((view, year, month, day) -> reported[0] = year * 10000 + month * 100 + day);

        // A date after the maximum is clamped to it, so the listener reports 20200210 rather than
        // 2021.
        picker.setDate(2021, Calendar.JANUARY, 1);
        assertEquals(20200210, reported[0]);
        picker.setDate(2019, Calendar.JUNE, 15);
        assertEquals(2019, picker.getYear());
        assertEquals(15, picker.getPickerDay().getValue());
    }

    @Test
    public void loadMoreFooterStatesChangeItsText() {
        LoadMoreFooter footer = new LoadMoreFooter();
        // Before getItemView creates the row, startLoadingView returns false and stopLoadingView
        // must not fail.
        assertFalse("nothing to show before the row exists", footer.startLoadingView());
        footer.stopLoadingView();
        // The parent and position 0 only serve to inflate the row; its text starts as the
        // load-more string.
        View row = footer.getItemView(new FrameLayout(activity), 0);
        TextView text = row.findViewById(R.id.loading_layout_textview);
        assertEquals(TestSupport.string(R.string.str_load_more), text.getText().toString());

        assertTrue(footer.startLoadingView());
        // A second start while already loading returns false and leaves the text unchanged.
        assertFalse("already loading", footer.startLoadingView());
        assertEquals(TestSupport.string(R.string.str_loading), text.getText().toString());
        footer.loadingFailed();
        assertEquals(TestSupport.string(R.string.error_load_failed), text.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.loading_layout_icon).getVisibility());
        footer.noMore();
        // noMore disables the footer as well as changing its text.
        assertFalse(footer.isEnabled());
        assertEquals(TestSupport.string(R.string.str_load_no_more), text.getText().toString());
    }

    @Test
    public void toArrayFollowsTheElementsWhenTheSizeIsWrong() {
        List<Object> elements = Arrays.asList("a", "b", "c");
        // Sizes of 1 and 9 both give the three elements, so the array length follows the iterator,
        // not size().
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionToArrayKtKt.toArray(collection(elements, 1)));
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionToArrayKtKt.toArray(collection(elements, 9)));
        Object[] into = new Object[5];
        // The given array has room (5 against 3 elements), so it is returned itself, and the slot
        // after the last element is set to null.
        assertTrue(into == CollectionToArrayKtKt.toArrayInto(collection(elements, 3), into));
        assertEquals(null, into[3]);
    }

    /**
     * Reports a chosen size that may differ from how many elements the iterator yields.
     */
    private static AbstractCollection<Object> collection(List<Object> elements, int size) {
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return elements.iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Test
    public void resizeKeepsBothSidesWithinTheirLimits() {
        Bitmap source = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        // 2000×1000 within 800×800: width is the tighter limit, scale 0.4, giving 800×400.
        Bitmap resized = ImageUtils.resizeBitmap(source, 800, 800);
        assertEquals(800, resized.getWidth());
        assertEquals(400, resized.getHeight());
        // An image already within both limits comes back as the same Bitmap instance, not a copy.
        assertTrue("an image that fits is kept", ImageUtils.resizeBitmap(resized, 800, 800) == resized);
        // 600×500 within 800×400: height is the tighter limit, scale 0.8, giving 480×400.
        Bitmap wide = ImageUtils.resizeBitmap(Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888), 800, 400);
        assertEquals(480, wide.getWidth());
        assertEquals(400, wide.getHeight());
    }

    @Test
    public void thumbnailsKeepAShortSideAndAFailedSaveIsReported() throws Exception {
        File image = TestSupport.writeImage(new File(activity.getCacheDir(), "strip.jpg"), 300, 100, Color.BLUE);
        // A 300×100 image with size 200 is expected back as 200×100, so the height is not scaled
        // by the same factor as the width.
        Bitmap thumb = ImageUtils.getImageThumb(image.getAbsolutePath(), 200);
        assertEquals(200, thumb.getWidth());
        assertEquals(100, thumb.getHeight());
        assertTrue(ImageUtils.saveImage(thumb, new File(activity.getCacheDir(), "thumb.jpg"), false));
        // Opening /dev/full succeeds but writes fail for lack of space, so saveImage has to report
        // the failed write as false.
        assertFalse("a full disk", ImageUtils.saveImage(thumb, new File("/dev/full"), false));
    }

    @Test
    public void clientUrlKeepsThePort() {
        // Both the 8080 port in the authority and the a=1 query parameter must survive the URL
        // rewrite.
        Uri url = Uri.parse(com.brarara.qianji.AppUtils.buildClientUrl(activity, "http://example.com:8080/help?a=1"));
        assertEquals("example.com:8080", url.getAuthority());
        assertEquals("1", url.getQueryParameter("a"));
    }
}
