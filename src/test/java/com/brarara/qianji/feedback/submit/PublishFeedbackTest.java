/*
 * Drives the feedback screen opened from CommonFragActivity. Blank text is rejected, the chosen
 * type and trimmed text reach the test ApiServer and come back through FeedbackApi.list, and with
 * no network the screen stays open with the typed text. Each test sets up the server before
 * launching the app.
 */
package com.brarara.qianji.feedback.submit;

import static com.brarara.onepic.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.net.facade.NetClient;
import app.net.model.ListResponse;
import app.net.request2.RequestListener;

import com.brarara.onepic.R;
import com.brarara.onepic.TestSupport;
import com.brarara.onepic.host.ApiServer;
import com.brarara.onepic.host.AppHost;
import com.brarara.qianji.data.model.Feedback;
import com.brarara.qianji.network.api.feedback.FeedbackApi;
import com.brarara.qianji.ui.settings.CommonFragActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishFeedbackTest {

    /**
     * Starts the screen the way the app does, then rebuilds it from the captured intent, because
     * Robolectric does not create started activities by itself.
     */
    private static CommonFragActivity openFeedback() throws Exception {
        CommonFragActivity.start(AppHost.launch(), R.string.str_feedback);
        return Robolectric.buildActivity(CommonFragActivity.class, TestSupport.awaitStarted(CommonFragActivity.class)).setup().get();
    }

    @Test
    public void typedFeedbackIsSentWithItsTypeAndListedByTheServer() throws Exception {
        ApiServer server = TestSupport.server();
        CommonFragActivity screen = openFeedback();
        EditText content = screen.findViewById(R.id.publish_feedback_et_content);
        // The advice type is preselected, so a send without picking a type goes out as advice.
        assertTrue("advice is chosen at first", screen.findViewById(R.id.publish_feedback_type_advice).isSelected());

        // Whitespace-only content counts as empty: sending is refused with a toast and the screen
        // stays open.
        content.setText("   ");
        screen.findViewById(R.id.publish_feedback_btn_send).performClick();
        assertEquals(TestSupport.string(R.string.error_empty_feedback_content), TestSupport.latestToast());

        // The type buttons act as a single choice, so picking bug deselects advice.
        screen.findViewById(R.id.publish_feedback_type_bug).performClick();
        assertTrue(screen.findViewById(R.id.publish_feedback_type_bug).isSelected());
        assertFalse(screen.findViewById(R.id.publish_feedback_type_advice).isSelected());
        // The leading and trailing spaces are expected to be trimmed before sending. The server
        // records "Crash on save" with type 1 for bug.
        content.setText(" Crash on save ");
        screen.findViewById(R.id.publish_feedback_btn_send).performClick();
        await("the screen to close", screen::isFinishing);
        assertEquals("Crash on save", server.feedbacks().get(server.feedbacks().size() - 1).get("content").getAsString());
        assertEquals(1, server.feedbacks().get(server.feedbacks().size() - 1).get("type").getAsInt());

        // A one-slot array lets the listener, an inner class, store the payload, which the test
        // thread then polls.
        Object[] listed = {null};
        NetClient.runRequest(new FeedbackApi().list(0, new RequestListener<ListResponse<Feedback>>() {
            @Override
            public void onFinish(ListResponse<Feedback> result) {
                listed[0] = result.getPayload();
            }
        }), this);
        await("the feedback list", () -> listed[0] != null);
        // The payload is read as a list, and its first entry must be the feedback just sent.
        assertEquals("Crash on save", ((List<Feedback>) listed[0]).get(0).getContent());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void withoutANetworkTheScreenStaysWithTheText() throws Exception {
        TestSupport.server();
        CommonFragActivity screen = openFeedback();
        TextView sendText = (TextView) ((ViewGroup) screen.findViewById(R.id.publish_feedback_btn_send)).getChildAt(0);
        // At xhdpi the density is 2, so 16sp text measures 32 pixels.
        assertEquals("16sp at xhdpi", 32f, sendText.getTextSize(), 0.01);
        // Clearing the active network makes the send fail its connectivity check before any
        // request.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EditText content = screen.findViewById(R.id.publish_feedback_et_content);
        content.setText("Hello");
        screen.findViewById(R.id.publish_feedback_btn_send).performClick();
        // The failed send leaves the screen open, the field editable and the text in place, and
        // shows the network error toast.
        assertFalse(screen.isFinishing());
        assertTrue(content.isEnabled());
        assertEquals("Hello", content.getText().toString());
        assertEquals(TestSupport.string(R.string.error_invalid_network), TestSupport.latestToast());
    }
}
