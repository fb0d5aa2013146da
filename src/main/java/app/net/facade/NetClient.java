/*
 * Entry point for other code to reach the shared request queue held by RequestQueueManager. init
 * has to be called before any request is queued or cancelled.
 */
package app.net.facade;

import android.app.Application;

import com.android.volley.Request;

public class NetClient {

    public static void init(Application application, boolean debuggable) {
        RequestQueueManager.init(application, debuggable);
    }

    /**
     * A null request is ignored. The tag is attached only when it is non-null, so
     * cancelRequest(requestTag) can later find every request queued under that tag.
     */
    public static void runRequest(Request request, Object requestTag) {
        if (request != null) {
            if (requestTag != null) {
                request.setTag(requestTag);
            }
            RequestQueueManager.add(request);
        }
    }

    /**
     * 用于网络请求的取消
     *
     * @param requestTag 请求tag
     */
    public static void cancelRequest(Object requestTag) {
        RequestQueueManager.cancel(requestTag);
    }

    /**
     * Both version values are fixed constants here, not read from the package or the build.
     */
    public static int getVersionCode() {
        return 6;
    }

    public static String getVersionName() {
        return "2.3";
    }
}
