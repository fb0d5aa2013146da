/*
 * Static helpers shared by the tests. server() clears FileProvider's static root cache through
 * reflection before pointing the app at ApiServer; await turns a timed-out AppHost.waitFor into an
 * AssertionError; awaitStarted drains Robolectric's record of started activities inside await. The
 * rest write solid-colour JPEGs, read toast and resource strings, and sample pixels.
 */
package com.brarara.onepic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.brarara.onepic.host.ApiServer;
import com.brarara.onepic.host.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stand-in server the app is pointed at, waiting on the main looper,
 * real images on shared storage.
 */
public final class TestSupport {

    /**
     * The stand-in server, with the app pointed at it. FileProvider's roots are forgotten too:
     * it caches them statically, and each test has another shared-storage folder.
     */
    public static ApiServer server() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the library has no field of this name,
        // failing server() before the app is pointed anywhere.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ApiServer server = ApiServer.get();
        server.pointApp();
        return server;
    }

    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The description goes into the error message, so a timeout names what was awaited.
        if (!AppHost.waitFor(10000, condition)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    public static void idle() {
        // Runs every task already queued on Robolectric's paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File writeImage(File file, int width, int height, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 is lossy, so read-back pixels may differ slightly from the
            // requested colour.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    public static String latestToast() {
        // String.valueOf turns a missing toast into the text "null", so comparisons fail with a
        // readable value instead of a NullPointerException.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    public static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * Waits until the app starts the activity, skipping the starts before it.
     */
    public static Intent awaitStarted(Class<? extends Activity> activity) throws InterruptedException {
        Intent[] started = {null};
        await(activity.getSimpleName() + " to start", () -> {
            Intent next;
            // Each getNextStartedActivity call consumes one intent, so non-matching starts are
            // dropped for good and later calls will not see them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Implicit intents have no component, so the null check comes before reading the
                // class name.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    public static int pixel(Bitmap bitmap, float x, float y) {
        // x and y are fractions of width and height, so 0.5, 0.5 is the centre; 1.0 would point
        // one past the last pixel, and getPixel rejects that.
        return bitmap.getPixel((int) (bitmap.getWidth() * x), (int) (bitmap.getHeight() * y));
    }

    public static int brightness(int color) {
        // Integer average of the three channels, each 0 to 255; pure blue (0, 0, 255) gives 85.
        return (Color.red(color) + Color.green(color) + Color.blue(color)) / 3;
    }

    private TestSupport() {
    }
}
