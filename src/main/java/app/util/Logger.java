/*
 * Holds a process-wide debug flag; callers such as SharedPrefsStore check isDebugEnabled before
 * building log output.
 */
package app.util;

/**
 * Logger类
 */
public class Logger
{
    /**
     * Starts false, so debug-only paths stay off until setDebugEnabled(true) is called.
     */
    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logDebug(String tag, String msg) {
        if (isDebugEnabled()) {
            msg = "mika----"+msg;
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (isDebugEnabled()) {
            msg = "mika----"+msg;
        }
    }

    public static void logInfo(String tag, String msg) {
        if (isDebugEnabled()) {
            msg = "mika----"+msg;
        }
    }

    public static void logError(String tag, String msg) {
        if (isDebugEnabled()) {
            msg = "mika----"+msg;
        }
    }
}
