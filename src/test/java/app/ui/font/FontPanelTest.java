/*
 * Opens the home editor on a picked photo against the test ApiServer, which offers two fonts, and
 * follows the font list. The first row starts with the cloud icon; a click downloads it with a
 * percentage above 0%, stores the file and switches to the downloaded icon; a second click applies
 * the typeface to the caption and shows the check icon. A font the server refuses brings a failure
 * toast, the cloud icon again and a hidden progress bar.
 */
package app.ui.font;

import static com.brarara.onepic.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.AppStorage;
import app.font.FontHelper;

import com.brarara.onepic.R;
import com.brarara.onepic.TestSupport;
import com.brarara.onepic.host.ApiServer;
import com.brarara.pictalk.ui.home.HomeActivity;
import com.brarara.pictalk.ui.home.HomeEditorTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontPanelTest {

    private static View row(RecyclerView list, int position) {
        // Each call measures and lays out the list at an exact 320×400, so rows are bound and
        // reflect the latest adapter state; findViewHolderForAdapterPosition gives null for a row
        // that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The row icon's resource, or 0 while it has none (a downloading row).
     */
    private static int icon(View row) {
        Drawable drawable = ((ImageView) row.findViewById(R.id.font_item_loading)).getDrawable();
        // shadowOf reports the resource id the drawable was created from, so icons are compared by
        // resource rather than by pixels.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void serverFontsDownloadWithProgressAndBecomeTheCaptionTypeface() throws Exception {
        ApiServer server = TestSupport.server();
        HomeActivity home = HomeEditorTest.homeWithPhoto(HomeEditorTest.pickedPhoto());
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // The adapter fills only after the server's answer, so the count is polled rather than
        // read once.
        await("the server's fonts", () -> list.getAdapter().getItemCount() == 2);
        // loadFonts reading two fonts back shows the list was stored, not just shown.
        assertEquals("the list is kept for the next start", 2, FontHelper.loadFonts().size());
        assertEquals(R.drawable.ic_font_cloud, icon(row(list, 0)));

        row(list, 0).performClick();
        await("progress above 0%", () -> {
            // While the text view is hidden the text counts as empty, so the wait continues until
            // a visible value such as "35%" appears.
            String text = row(list, 0).findViewById(R.id.font_item_download_text).isShown() ? ((TextView) row(list, 0).findViewById(R.id.font_item_download_text)).getText().toString() : "";
            return text.endsWith("%") && !text.equals("0%");
        });
        await("the font's .ttf", () -> AppStorage.getFontLocalPath("DejaVuSansMono").length() > 0);
        await("the downloaded icon", () -> icon(row(list, 0)) == R.drawable.ic_font_downloaded);

        // A second click on a downloaded row selects it as the caption's typeface.
        row(list, 0).performClick();
        TextView caption = home.findViewById(R.id.edit_text_view);
        assertNotNull(caption.getTypeface());
        assertEquals(R.drawable.ic_check_circle_white_24dp, icon(row(list, 0)));

        server.refuseFont("DejaVuSerif");
        row(list, 1).performClick();
        // The toast text is compared exactly as the app shows it.
        await("the failure toast", () -> "字体下载失败".equals(TestSupport.latestToast()));
        await("the cloud icon again", () -> icon(row(list, 1)) == R.drawable.ic_font_cloud);
        assertTrue(row(list, 1).findViewById(R.id.font_item_download_progress).getVisibility() != View.VISIBLE);
    }
}
