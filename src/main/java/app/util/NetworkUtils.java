/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and, if
 * so, what kind it is.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.base.AppContext;

public class NetworkUtils {

    private static NetworkInfo getConnectedNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not connected counts as none.
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean isNetworkAvailable() {
        // Uses the Application held by AppContext, so it works without a caller Context.
        return getConnectedNetwork(AppContext.getApplication()) != null;
    }

    /**
     * "wifi", "mobile", "other", or "none" without a connection.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getConnectedNetwork(context);
        if (info == null) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            // Any type besides Wi-Fi and mobile, for example Ethernet, falls here.
            default:
                return "other";
        }
    }
}
