/*
 * Collects the endpoint, controller and action names and a parameter map, then builds a Volley
 * request wired to an ApiCallback. buildRequest checks the network, picks the parser, adds client
 * and signing headers, lets an optional RequestHeaderCallback add more, and sets the retry policy.
 */
package app.api;

import android.content.Context;

import app.net.parser.SingleParser;
import app.base.AppContext;
import app.parse.BeanParser;
import app.net.request2.BeanRequest;
import app.util.AppUtils;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ScreenUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.gartedor.free2017.app.JNIHelper;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {

    private String url;

    private String ctrl;
    private String act;

    /**
     * Starts empty, so without setParams an empty map is passed to BeanRequest.
     */
    private HashMap<String, String> params=new HashMap<>();

    private RequestHeaderCallback headerListener;

    public ApiRequest(String url, String ctrl, String act) {

        this.url=url;

        this.ctrl=ctrl;
        this.act=act;
    }

    public Request buildRequest(BeanParser dataParser, ApiCallback callback) {

        // 4000 ms timeout, 2 retries
        return buildRequest(dataParser,callback,4000, 2);
    }



    /**
     * When there is no network it calls onNetworkNotAviliable, which delivers error -9000, and
     * returns null, so the caller has to check for null before queueing.
     */
    public Request buildRequest(BeanParser dataParser, ApiCallback callback, int timeout, int maxRetry) {

        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onNetworkNotAviliable();
            return null;
        }


        if (Logger.isDebugEnabled()) {
            Logger.logVerbose("APIRequest", "请求的URL是 " + url);
            Logger.logVerbose("APIRequest", "请求的参数是 " + params);
        }

        BeanRequest request = new BeanRequest(url, params, callback);
        // A null parser falls back to SingleParser; the parser is set on the callback, not on the
        // request.
        if (dataParser == null) {
            callback.setBeanParser(new SingleParser());
        } else {
            callback.setBeanParser(dataParser);
        }

        request.addHeader("ctrl", ctrl);
        request.addHeader("act", act);
        request.addHeader("mk", AppUtils.getMarketName());
        request.addHeader("os", "1");
        request.addHeader("osvs", "" + android.os.Build.VERSION.SDK_INT);

        request.addHeader("devbrand", android.os.Build.BRAND);// 设备品牌
        request.addHeader("devname", android.os.Build.MODEL);// 设备名称
        request.addHeader("devid", "" + AppUtils.getDeviceId());// 设备号

        final Context context = AppContext.getContext();
        // Without an application context, the version, package, screen size and network headers
        // are skipped rather than sent empty.
        if (context != null) {

            request.addHeader("vs", "" + AppUtils.getVersionCode(context));
            // 客户端版本号
            request.addHeader("pkg", context.getPackageName());
            // 客户端包名
            request.addHeader("vsn", AppUtils.getVersionName(context));
            // 客户端版本名称
            request.addHeader("reso", ScreenUtils.getScreenWidth(context) + "," + ScreenUtils.getScreenHeight(context));
            // 手机屏幕分辨率
            request.addHeader("network", NetworkUtils.getNetworkType(context));

        }

        // One request id feeds reqid, tok and uname, so all three headers are derived from the
        // same call.
        long requestId = JNIHelper.requestId(ctrl, act);
        request.addHeader("reqid", "" + requestId);
        request.addHeader("tok", RequestSigner.buildToken(requestId, ctrl, act));
        request.addHeader("uname", RequestSigner.buildUserName(requestId));
        request.addHeader("lang", AppUtils.getLanguage());

        // Runs after every built-in header, so the hook sees them all, and before the retry policy
        // is applied.
        if(headerListener!=null) {
            headerListener.onPrepareHeaders(request);
        }

        if (Logger.isDebugEnabled()) {

            try {
                Map<String, String> headersMap;
                headersMap = request.getHeaders();
                Logger.logVerbose("APIRequest", "请求的Header 是 " + headersMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Volley counts retries after the first attempt, so the default of 2 allows up to three
        // attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetry,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        return request;
    }



    /**
     * Stores the given map itself, so changes made to it before buildRequest are still sent.
     */
    public void setParams(HashMap<String, String> params){
        this.params=params;
    }
}
