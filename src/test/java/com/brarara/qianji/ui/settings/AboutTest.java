/*
 * Checks the settings screen that HomeActivity's settings button opens. Each row fires its own
 * intent: rate, contact, share through a chooser, and mail feedback, with the version and share
 * text taken from the loaded configs. When no activity can handle the rate intent, a toast is
 * shown instead. A frag_key that CommonFragActivity does not handle gives an error toast and
 * closes it.
 */
package com.brarara.qianji.ui.settings;

import static com.brarara.onepic.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.config.ApiConfig;

import com.brarara.onepic.R;
import com.brarara.onepic.TestSupport;
import com.brarara.onepic.host.AppHost;
import com.brarara.qianji.base.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Pops the next activity start recorded on the application, so each call consumes one start,
     * in order.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachRowStartsItsIntentWithTheServerConfigs() throws Exception {
        TestSupport.server();
        AppHost.launch().findViewById(R.id.home_btn_settings).performClick();
        // Waits for the launch to load its configs, which clears the new-install state, before the
        // screen reads values such as the version.
        await("the configs", () -> !AppConfig.isNewInstallUser());
        CommonFragActivity about = Robolectric.buildActivity(CommonFragActivity.class, TestSupport.awaitStarted(CommonFragActivity.class)).setup().get();
        assertEquals("2.3", ((TextView) about.findViewById(R.id.user_center_version)).getText().toString());

        about.findViewById(R.id.user_center_pingfen).performClick();
        assertEquals("market://details?id=com.brarara.onepic", nextStarted().getDataString());

        about.findViewById(R.id.user_center_contact_qq).performClick();
        assertTrue(nextStarted().getDataString().endsWith("k%3Dk3X9pQ2mLr"));

        about.findViewById(R.id.user_center_share).performClick();
        // The share row wraps its send intent in a chooser. The text must equal ApiConfig's share
        // text.
        assertEquals(ApiConfig.getShareText(), nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        about.findViewById(R.id.user_center_feedback).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(TestSupport.string(R.string.email_to_me_suffix), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // With activity checking on, Robolectric throws ActivityNotFoundException for intents
        // nothing resolves. The rate row must catch this and show the no-store toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.user_center_pingfen).performClick();
        assertEquals(TestSupport.string(R.string.error_no_app_store), TestSupport.latestToast());
    }

    @Test
    public void anUnknownScreenKeyShowsAToastAndCloses() {
        // R.string.share is used as a frag_key that CommonFragActivity does not map to a screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragActivity.class).putExtra("frag_key", R.string.share);
        CommonFragActivity activity = Robolectric.buildActivity(CommonFragActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(TestSupport.string(R.string.error_invalid_params), TestSupport.latestToast());
    }
}
