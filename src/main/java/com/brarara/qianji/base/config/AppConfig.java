/*
 * Holds app-wide time and directory constants, a lazily cached API host and a new-install flag.
 * The host is read once from ApiConfig, replaced by a built-in default when empty and normalized
 * to end with a slash. The new-install flag lives in SpHelper preferences under a single key.
 */
package com.brarara.qianji.base.config;

import android.text.TextUtils;

import app.config.ApiConfig;
import app.store.SpHelper;

public class AppConfig {

    /**
     * 24 * 60 * 60 * 1000 milliseconds; DAY_SECOND below is the same span in seconds.
     */
    public static final long DAY = 86400000;//ms

    private static String apiHost = null;

    public static final long DAY_SECOND = 86400;//sec

    public static final long _1HOUR = 60 * 60 * 1000;

    public static final long _12HOUR = 12 * 60 * 60 * 1000;

    /**
     * some directories
     */
    public static final String IMAGE_ROOT_DIR = "OnePic/";
    public static final String IMAGE_CAMERA_DIR = IMAGE_ROOT_DIR;
    public static final String TEMP_DIR = IMAGE_ROOT_DIR + "temp/";


    public static final String TAG = AppConfig.class.getSimpleName();

    public static void debugReset() {
        apiHost = null;
    }

    public static String getAPIHost() {
        // The cached value is returned after the first call; debugReset clears it so the next call
        // rereads ApiConfig.
        if (!TextUtils.isEmpty(apiHost)) return apiHost;

        String host = ApiConfig.getApiHost();
        if (TextUtils.isEmpty(host)) host = "http://api.example/";

        apiHost = host;
        // Ensures paths can be appended directly: a host without a trailing slash gets one added
        // once, and the result is cached.
        if (!apiHost.endsWith("/")) {
            apiHost += "/";
        }
        return apiHost;
    }

    private static final String KEY_NEW_INSTALL_USER = "data.is_new_install_user";

    //mark not new install user
    public static void markNotNewInstallUser() {
        SpHelper.putBoolean(KEY_NEW_INSTALL_USER, false);
    }

    public static boolean isNewInstallUser() {
        // Defaults to true until markNotNewInstallUser has stored false.
        return SpHelper.getBoolean(KEY_NEW_INSTALL_USER, true);
    }
}
