package app.config;

import app.store.KeyValueStore;
import app.store.SpHelper;
import app.util.AppUtils;

import com.brarara.onepic.R;
import com.brarara.qianji.config.ConfigStore;

/**
 * The configs the server sent with client/init, as ConfigStore saved them in the app store.
 */
public class ApiConfig {

    /**
     * Store 0 is SpHelper's app-wide store, where ConfigStore keeps the configs.
     */
    private static KeyValueStore store() {
        return SpHelper.getStore(0);
    }

    /**
     * Every config key carries ConfigStore's prefix, so "version" is read as that prefix followed
     * by "version".
     */
    private static String key(String name) {
        return ConfigStore.APP_CONFIG_PREF + name;
    }

    /**
     * The API host: a stored setting, which the configs may also change. Null until one is set.
     */
    public static String getApiHost() {
        return store().getString(key("api_host"), null);
    }

    /**
     * Version of the stored configs, sent with client/init; 0 before any were stored.
     */
    public static int getVersion() {
        return store().getInt(key("version"), 0);
    }

    public static String getShareText() {
        // Falls back to the bundled default text when the configs hold none.
        return store().getString(key("share_text"), AppUtils.getStringRes(R.string.default_share_text));
    }

    public static String getContactQqGroupKey() {
        return store().getString(key("qq_group_key"), "");
    }

    /**
     * ConfigStore saves the flag "1" as the int 1.
     */
    public static boolean isShowAdInFontList() {
        return store().getInt(key("font_list_ad"), 0) == 1;
    }
}
