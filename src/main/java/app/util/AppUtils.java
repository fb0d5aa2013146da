/*
 * Static helpers for app metadata, device identity, resources, locale and the soft keyboard.
 * Version code, version name, device id and market name are cached in static fields after the
 * first successful lookup and are read from memory afterwards, while a failed or empty lookup is
 * retried on the next call. Resource helpers resolve through the application held by AppContext,
 * so that must be set first.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.AppPrefs;
import app.base.AppContext;
import app.store.SpHelper;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * app运行需要的工具类
 */
public class AppUtils {

	private static final Set<String> blockedEmailDomains = new HashSet<>();

	static {
		blockedEmailDomains.add("@qqq.com");
		blockedEmailDomains.add("@q.com");
		blockedEmailDomains.add("@263.");
	}

	/**
	 * 根据id获取颜色，返回的是#AARRGGBB格式的
	 */
	public static int getColor(int idRes) {
		return getResources().getColor(idRes);
	}

	/**
	 * -1 means not yet read; 0 is cached after a lookup failure, so that case is not retried.
	 */
	private static int versionCode = -1;

	public static int getVersionCode(Context context) {
		if (versionCode < 0) {
			PackageManager packageManager = context.getPackageManager();
			// A missing PackageManager returns 0 without caching, so the next call tries again.
			if (packageManager == null) {
				return 0;
			}
			PackageInfo info;
			try {
				info = packageManager.getPackageInfo(context.getPackageName(), 0);
				if (info != null) {
					versionCode = info.versionCode;
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				versionCode = 0;
			}
		}
		return versionCode;
	}
	
	/** 获取随机编码 */
	public static String generateUuid() {
		// Dropping the dashes leaves 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static void showKeyboard(Context context, View editText) {
        // The keyboard is requested only if the view actually takes focus.
        if (!editText.requestFocus()) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}


	/**
	 * 判断字符串是否是一个合法的url
	 */
	public static boolean isUrl(String url) {
		return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
	}

	public static String getLanguage() {
		Locale locale = Locale.getDefault();
		return locale.getLanguage();
	}

	public static String getStringRes(int id) {
		return getResources().getString(id);
	}

    private static String versionName = "";

    public static String getVersionName(Context context) {
        // An empty cache triggers a lookup, so a failed or empty version name is looked up again
        // on each call.
        if (TextUtils.isEmpty(versionName)) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return "";
            }
            PackageInfo info;
            try {
                info = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    versionName = info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                versionName = "";
            }
        }
        return versionName;
    }

	public static String getCountry() {
		Locale locale = Locale.getDefault();
		return locale.getCountry();
	}

    public static void hideKeyboard(Context context) {
        // Non-Activity contexts and a missing focused view do nothing, because hiding needs a
        // window token.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View v = activity.getCurrentFocus();
            if (v == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private static String deviceId = null;

    /**
     * Resolves the id in order: memory, then SpHelper, then a value under the same key in
     * AppPrefs, which is copied into SpHelper so later calls stop earlier; when all are empty, it
     * stores the MD5 of a fresh UUID. An exception leaves whatever was assigned so far, which may
     * be null.
     */
    public static String getDeviceId() {
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = SpHelper.getString("app_user_device_id", null);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            try {
                AppPrefs prefs = AppPrefs.getInstance();
                String did = prefs.getString("app_user_device_id", null);
                if (!TextUtils.isEmpty(did)) {
                    deviceId = did;
                    SpHelper.putValue("app_user_device_id", deviceId);
                    return deviceId;
                }

                String s = AppUtils.generateUuid();
                deviceId = DigestUtils.md5(s);
                SpHelper.putValue("app_user_device_id", deviceId);
                Logger.logVerbose("TEST", "mika-----  最后生成的DeviceID是 " + deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return deviceId;
    }

    /**
     * none marks an unresolved market; it stays the result when the APP_MARKET_NAME meta-data is
     * absent, and the lookup runs again on each call until a value is found.
     */
    private static String marketName = "none";

    public static String getMarketName() {
        if (TextUtils.isEmpty(marketName) || TextUtils.equals(marketName, "none")) {
            try {
                Application appContext = AppContext.getApplication();
                ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(
                        appContext.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    String channelId = appInfo.metaData.getString("APP_MARKET_NAME");
                    if (!TextUtils.isEmpty(channelId)) {
                        marketName = channelId;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return marketName;
    }

    public static Resources getResources() {
        return AppContext.getApplication().getResources();
    }

    public static boolean isAboveLollipop() {
        // API level 21 is Lollipop.
        return android.os.Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isGoogleMarket() {
        // True only when the market meta-data equals google exactly, including case.
        return "google".equals(AppUtils.getMarketName());
    }


}
