/*
 * Writes the top-level fields of a JSON config object into a key-value store, prefixing each key
 * so app-wide and per-user entries stay apart. saveSysConfigs and saveUserConfigs pick store 0 or
 * 1 with their prefix and both delegate to saveConfigs. saveConfigs turns each value into a
 * boolean, int, string or JSON text before writing it. A JSON null removes the stored key instead
 * of writing one.
 */
package com.brarara.qianji.config;

import android.text.TextUtils;

import app.store.KeyValueStore;
import app.store.SpHelper;
import app.util.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Map;

/**
 * Api设置文件
 */

public class ConfigStore {
    //api须要的key（系统级别）
    public static final String APP_CONFIG_PREF = "apiconfa_";
    //api须要的key（用户级别）
    public static final String USER_CONFIG_PREF = "apiconfu_";

    /**
     * 保存配置
     */
    private static void saveConfigs(KeyValueStore kv, String savePrefix, JsonObject jsonObject) {
        // A null object or store makes the whole call a no-op.
        if (jsonObject == null || kv == null) {
            return;
        }

        long startTime = System.currentTimeMillis();

        Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = iterator.next();

            String key = entry.getKey();
            // Entries with an empty key are skipped.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String finalKey = savePrefix + key;

            JsonElement value = entry.getValue();
            if (value == null) {
                continue;
            }
            // For example, "theme": null in a system config removes apiconfa_theme.
            if (value.isJsonNull()) {//为空
                kv.remove(finalKey);
                continue;
            }

            Object saveValue = null;
            if (value instanceof JsonPrimitive) {//基本类型
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                if (primitive == null)
                    continue;

                if (primitive.isBoolean()) {
                    saveValue = primitive.getAsBoolean();
                } else if (primitive.isString()) {
                    String sv = primitive.getAsString();
                    // "1"/"0" 存为整数
                    if (sv.equals("1")) {
                        // The strings "1" and "0" are stored as ints, so they read back the same
                        // as the numbers 1 and 0. Other strings are stored as they are.
                        saveValue = 1;
                    } else if (sv.equals("0")) {
                        saveValue = 0;
                    } else {
                        saveValue = sv;
                    }
                } else if (primitive.isNumber()) {
                    // Any fractional part is dropped, so 2.7 is stored as 2.
                    saveValue = primitive.getAsNumber().intValue();
                } else {
                    continue;
                }
            } else { //对象和数组都转存成字符串
                JsonElement objEle = null;
                if (value.isJsonObject()) {
                    objEle = value.getAsJsonObject();
                } else if (value.isJsonArray()) {
                    objEle = value.getAsJsonArray();
                } else {
                    continue;
                }
                // Objects and arrays are stored as compact JSON text for callers to parse back.
                saveValue = objEle.toString();
            }

            kv.putValue(finalKey, saveValue);
        }

        // The elapsed time is measured for every call but logged only when debug logging is on.
        if (Logger.isDebugEnabled()) {
            long endTime = System.currentTimeMillis();
            Logger.logVerbose("KvCompat", "dbg------saveJsonConfigs 耗时 " + (endTime - startTime));
        }
    }

    /**
     * 保存app相关配置
     */
    public static void saveSysConfigs(JsonObject jsonObject) {
        // Store 0 holds the app-wide configs.
        saveConfigs(SpHelper.getStore(0), APP_CONFIG_PREF, jsonObject);
    }

    /**
     * 保存用户相关配置
     */
    public static void saveUserConfigs(JsonObject jsonObject) {
        // Store 1 holds the per-user configs.
        saveConfigs(SpHelper.getStore(1), USER_CONFIG_PREF, jsonObject);
    }

}
