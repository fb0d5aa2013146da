/*
 * Implements the key-value store over a named private SharedPreferences file, looked up again
 * through the application context on every call. Writes go through putValue, which picks the typed
 * editor method from the value's runtime class and applies the edit asynchronously; remove reuses
 * it with a null value.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.AppContext;
import app.util.Logger;

import java.util.Set;

public class SharedPrefsStore implements KeyValueStore {

    private final String prefsName;

    public SharedPrefsStore(String prefsName) {
        this.prefsName = prefsName;
    }

    private SharedPreferences getPrefs() {
        return AppContext.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @Override
    public long getLong(String key, Long defValue) {
        SharedPreferences sharedPreferences = getPrefs();
        // defValue is unboxed, so it must be non-null here.
        return sharedPreferences.getLong(key, defValue);
    }

    /**
     * Returns false without writing for unsupported types such as Double; a true result means the
     * edit was queued, since apply persists asynchronously.
     */
    @Override public boolean putValue(String key, Object value) {
        long time1 = System.currentTimeMillis();
        SharedPreferences.Editor editor = getPrefs().edit();
        // A null value deletes the key, which remove relies on.
        if (value == null) {
            editor.remove(key);
        } else {
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                // Any failure from putStringSet is printed and reported as false.
                try {
                    //noinspection unchecked
                    editor.putStringSet(key, (Set<String>) value);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return false;
                }
            } else {
                Logger.logDebug("SPStorage", "---save 存储数据类型错误!!! key=" + key + "  value=" + value);
                return false;
            }
        }
        editor.apply();
        // The elapsed time covers only queuing the edit and is logged only when debug is enabled.
        if (Logger.isDebugEnabled()) {
            long time2 = System.currentTimeMillis();
            Logger.logVerbose("SPStorage", "SPStorage.save key=" + key + ",value=" + value + " time=" + (time2 - time1));
        }
        return true;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences settings = getPrefs();
        return settings.getBoolean(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        SharedPreferences settings = getPrefs();
        // SharedPreferences throws ClassCastException when the key holds a value of another type.
        return settings.getInt(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        SharedPreferences settings = getPrefs();
        return settings.getString(key, defValue);
    }

    @Override
    public void remove(String key) {
        putValue(key, null);
    }
}
