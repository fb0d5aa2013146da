/*
 * Sends analytics events through the b.d.a classes. init configures a builder with the debug flag
 * and a session callback that logs a launch event with device details. Every event passes through
 * logEventInternal, which starts from common fields (market, version code and name), overlays the
 * event's own fields and drops calls with an empty key. logNewInstall adds device details and
 * logError adds the error message, while logEvent sends only the common fields.
 */
package com.brarara.qianji.stat;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import app.framework.core.context.AppContext;
import app.util.AppUtils;
import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计信息
 */
public class AnalyticsTracker {

    public static void init(Application context) {
        // Start time for the init duration, which is logged at error level once setup finishes.
        long st = System.currentTimeMillis();

        b.d.a.b_2.a_2 builder = new b.d.a.b_2.a_2();
        builder.b(Logger.isDebugEnabled());
        builder.a(true);
        builder.a(new b.d.a.c_2() {
            @Override
            public void onSessionStarted() {
                // Whenever this callback runs, a launch event carrying device fields is logged.
                logSessionParams();
            }
        });
        builder.a(context, "YOUR_FLURRY_API_KEY");

        Logger.logError("FlurryUtil", "Flurry 初始化耗时 " + (System.currentTimeMillis() - st));
    }

    private static Map<String, String> newCommonParams() {
        HashMap<String, String> map = new HashMap<>();
        addCommonParams(map);
        return map;
    }

    private static void logSessionParams() {
        HashMap<String, String> map = new HashMap<>();
        addDeviceParams(map);

        logEventInternal(EventNames.appLaunch, map);
    }

    public static void logNewInstall() {
        HashMap<String, String> map = new HashMap<>();
        addDeviceParams(map);

        logEventInternal(EventNames.appNewInstall, map);
    }

    public static void logError(String place, Throwable error) {
        HashMap<String, String> params = new HashMap<>();
        if (null != error) {
            // Only the message is kept; a null error sends just the common fields under the given
            // place name.
            params.put("ErrorMsg", error.getMessage());
        }
        logEventInternal(place, params);
    }

    public static void logEvent(String key) {
        logEventInternal(key, null);
    }

    private static void logEventInternal(String key, Map<String, String> paramMap) {
        if (!isEnabled()) {
            Logger.logError("FlurryUtil", "Flurry not opened");
        } else if (!TextUtils.isEmpty(key)) {
            Map<String, String> map = newCommonParams();
            // Event fields are copied over the common ones, so a same-named key in paramMap wins.
            if (null != paramMap && !paramMap.isEmpty()) {
                map.putAll(paramMap);
            }
            b.d.a.b_2.b(key, map);
        } else {
            Logger.logError("FlurryUtil", "logEvent failed:key is empty");
        }
    }

    private static boolean isEnabled() {
        return true;
    }

    private static void addCommonParams(Map<String, String> params) {
        //market
        params.put("market", AppUtils.getMarketName());

        //version
        Application context = AppContext.get();
        // Version fields are added only when an application context is available.
        if (null != context) {
            params.put("app_version", "" + AppUtils.getVersionCode(context));
            params.put("app_name", AppUtils.getVersionName(context));
        }
    }

    private static void addDeviceParams(Map<String, String> params) {
        // Brand is upper-cased, or "unknown" when Build.BRAND is null; lang joins language and
        // country with a hyphen.
        params.put("devbrand", null != Build.BRAND ? Build.BRAND.toUpperCase() : "unknown");
        params.put("os_type", "android");
        params.put("os_version", "" + Build.VERSION.SDK_INT);
        params.put("lang", AppUtils.getLanguage() + "-" + AppUtils.getCountry());
    }

}
