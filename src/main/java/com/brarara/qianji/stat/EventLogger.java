/*
 * Offers calls for init, market, event and page logging, but every method body is empty, so each
 * call does nothing.
 */
package com.brarara.qianji.stat;

import android.content.Context;

import java.util.HashMap;

public class EventLogger {

    public static void init(Context context) {
    }

    public static void logMarket(Context context) {

    }

    public static void trackEvent(String key, HashMap<String, String> paramsMap) {

    }

    public static void logEnterPage(String pageName) {
    }

    public static void logCommonEvent(String pageName) {
    }

}
