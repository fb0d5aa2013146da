/*
 * Static app helpers. They tag URLs and the web user agent with client parameters, open QQ-group
 * and email intents, and format byte sizes. They also cache gallery text under an MD5 of its URL
 * and record or check timestamps in app-wide or per-user preferences. recordTimeApp and
 * recordTimeUser write the values that timeoutApp and timeoutUser read under the same key.
 */
package com.brarara.qianji;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.config.ApiConfig;
import app.image.ViewAnimator;
import app.store.SpHelper;
import app.util.DigestUtils;
import app.util.ToastUtils;

import com.brarara.qianji.stat.EventLogger;

public class AppUtils {
    /**
     * 客户端的带参数网址
     */
    public static String buildClientUrl(Context context, String url) {
        // Null or empty input gives an empty string, and input that is not a URL is returned
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (!app.util.AppUtils.isUrl(url)) {
            return url;
        }

        Uri uri = Uri.parse(url);
        Uri.Builder builder = new Uri.Builder();
        // Scheme, authority (with any port) and path are copied.
        builder.scheme(uri.getScheme())
                .encodedAuthority(uri.getEncodedAuthority()).path(uri.getPath());


        // Parameters are re-added as decoded values and then re-encoded. A name repeated in the
        // query keeps only its first value. Existing vc, os or mk parameters are not removed, so
        // they can appear twice.
        for (String param : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(param);
            builder.appendQueryParameter(param, value);
        }

        //添加客户端参数（vc os mk)
        builder.appendQueryParameter("vc", "" + app.util.AppUtils.getVersionCode(context));
        builder.appendQueryParameter("os", "1");
        builder.appendQueryParameter("mk", app.util.AppUtils.getMarketName());

        // The fragment is appended after the client parameters and kept encoded. A query of x=1
        // with fragment f becomes ?x=1&vc=..&os=1&mk=..#f.
        String encodedFragment = uri.getEncodedFragment();
        if (!TextUtils.isEmpty(encodedFragment)) {
            builder.encodedFragment(encodedFragment);
        }

        return builder.build().toString();
    }

    /**
     * 获取gallery text显示
     */
    public static String getGalleryText(String url) {
        // Returns null when nothing has been saved. The key is built the same way as in
        // saveGalleryText.
        return SpHelper.getAppString("gtext_" + DigestUtils.md5(url), null);
    }

    /**
     * 返回打开网页时附加的ua标识
     */
    public static String getWebUserAgent(Context context) {
        return ";qjclient=qianji;qjmk=" + app.util.AppUtils.getMarketName() + ";qjvc=" + app.util.AppUtils.getVersionCode(context) + ";";
    }

    /**
     * 进入QQ群
     */
    public static boolean joinQQGroup(Context context) {
        try {
            String key = ApiConfig.getContactQqGroupKey();
            Intent intent = new Intent();
            // The group key is appended raw onto an already percent-encoded URL value.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
            context.startActivity(intent);

            EventLogger.logCommonEvent("EnterJoinQQ");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * parse byte size to KB(option) or MB
     */
    public static String parseByte2Size(long size, boolean allowKb) {
        // Sizes below 1 MiB become KB only when allowKb is set. For example, 512000 becomes 500 KB
        // and 1572864 becomes 1.5 MB.
        if (allowKb && size < 1024 * 1024) {
            return ViewAnimator.formatNumber(size / 1024f, 1) + " KB";
        }
        return ViewAnimator.formatNumber(size / (1024 * 1024f), 1) + " MB";
    }

    /**
     * 记录时间（全局）
     */
    public static boolean recordTimeApp(String key) {
        return SpHelper.putApp(key, System.currentTimeMillis());
    }

    /**
     * 记录时间（用户）
     */
    public static boolean recordTimeUser(String key) {
        return SpHelper.putUser(key, System.currentTimeMillis());
    }

    /**
     * 保存gallery text
     */
    public static void saveGalleryText(String url, String text) {
        SpHelper.putApp("gtext_" + DigestUtils.md5(url), text);
    }

    public static void sendEmailTo(Context context, String email, String subject) {
        try {
            // The subject is URI-encoded and also sent as an extra, while the address goes in
            // unencoded.
            String uriText = "mailto:" + email + "?&subject=" + Uri.encode(subject);
            Intent send = new Intent(Intent.ACTION_SENDTO);
            Uri uri = Uri.parse(uriText);
            send.setData(uri);
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
            context.startActivity(send);
        } catch (Exception ex) {
            ex.printStackTrace();

            ToastUtils.getInstance().show("Can not find a email client");
        }
    }

    /**
     * 检测时间超时（全局）
     */
    public static boolean timeoutApp(String key, long timeout) {
        // An empty key counts as timed out.
        if (TextUtils.isEmpty(key))
            return true;
        // A key never recorded reads 0, so the elapsed time equals the full epoch time and any
        // realistic timeout is exceeded.
        long pre = SpHelper.getAppLong(key, 0L);
        return System.currentTimeMillis() - pre > timeout;
    }

    /**
     * 检测时间超时（用户）
     */
    public static boolean timeoutUser(String key, long timeout) {
        if (TextUtils.isEmpty(key))
            return true;
        // Same check as timeoutApp, but it reads the per-user store.
        long pre = SpHelper.getUserLong(key, 0L);
        return System.currentTimeMillis() - pre > timeout;
    }

}
