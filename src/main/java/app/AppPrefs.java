package app;

import app.store.SharedPrefsStore;

/**
 * The older preferences file. AppUtils.getDeviceId takes a device id found here over to SpHelper.
 */
public class AppPrefs extends SharedPrefsStore {

    /**
     * Built when the class loads, so every caller shares the one store named app_prefs.
     */
    private static final AppPrefs instance = new AppPrefs();

    private AppPrefs() {
        super("app_prefs");
    }

    public static AppPrefs getInstance() {
        return instance;
    }
}
