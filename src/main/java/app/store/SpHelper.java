/*
 * Gives static access to two KeyValueStore instances, which StoreFactory creates when the class
 * loads. Index 0 holds app-wide values and index 1 holds the user's. getString, getBoolean,
 * putBoolean, putValue and save are aliases that all end at store 0. Only putUser and getUserLong
 * touch store 1.
 */
package app.store;

/**
 * The app's two key-value stores: 0 holds app-wide values, 1 the user's. The calls that name no
 * store use the app-wide one.
 */
public class SpHelper {

    /**
     * The array order fixes the indexes. getStore with anything other than 0 or 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final KeyValueStore[] stores = {
            StoreFactory.createStore(1, "onepic_app"),
            StoreFactory.createStore(1, "onepic_user")
    };

    public static KeyValueStore getStore(int index) {
        return stores[index];
    }

    public static boolean putApp(String key, Object value) {
        return stores[0].putValue(key, value);
    }

    public static boolean putUser(String key, Object value) {
        return stores[1].putValue(key, value);
    }

    public static long getAppLong(String key, Long defValue) {
        return stores[0].getLong(key, defValue);
    }

    public static long getUserLong(String key, Long defValue) {
        return stores[1].getLong(key, defValue);
    }

    public static String getAppString(String key, String defValue) {
        return stores[0].getString(key, defValue);
    }

    /**
     * Same as getAppString; it reads store 0.
     */
    public static String getString(String key, String defValue) {
        return getAppString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return stores[0].getBoolean(key, defValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        return putApp(key, value);
    }

    public static boolean putValue(String key, Object value) {
        return putApp(key, value);
    }

    /**
     * Same as putApp; the boolean comes from the store's putValue.
     */
    public static boolean save(String key, Object value) {
        return putApp(key, value);
    }
}
