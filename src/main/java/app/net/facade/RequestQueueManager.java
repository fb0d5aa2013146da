/*
 * Holds one Volley RequestQueue in a static field. init must run before add or cancel, because
 * both use the queue directly.
 */
package app.net.facade;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

/**
 * The process's Volley queue, which NetClient fills.
 */
public class RequestQueueManager {

    private static RequestQueue queue;

    public static void init(Context context, boolean debuggable) {
        VolleyLog.DEBUG = debuggable;
        // Uses the application context, so the long-lived queue holds no Activity.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static void add(Request request) {
        queue.add(request);
    }

    public static void cancel(Object tag) {
        // Cancels every queued or running request whose tag equals the given one.
        queue.cancelAll(tag);
    }
}
