/*
 * Volley request that turns a JSON response body into a BaseBean through a BaseRequestListener.
 * Parsing runs in parseNetworkResponse, off the main thread. The listener sees the raw text first,
 * then the parsed bean. deliverResponse passes the result to onResponse, and any failure becomes a
 * ParseError sent to the listener's ErrorHandler. Extra headers added with addHeader are merged
 * over Volley's default headers, and the params map is returned as given.
 */
package app.net.request2;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import app.log.Logger;
import app.base.net.core.bean.BaseBean;

public class BeanRequest<T extends BaseBean> extends Request<BaseBean> {

    private static final String TAG = BeanRequest.class.getSimpleName();

    private HashMap<String, String> headers;

    private BaseRequestListener<T> listener;

    private HashMap<String, String> params;

    /**
     * The listener must be non-null, since its error handler is built before the field is
     * assigned.
     */
    public BeanRequest(int method, String url, HashMap<String, String> params, BaseRequestListener listener) {
        super(method, url, listener.buildErrorListener());
        this.listener = listener;
        this.params = params;
    }

    /**
     * Requests built without an explicit method use POST.
     */
    public BeanRequest(String url, HashMap<String, String> params, BaseRequestListener listener) {
        this(Method.POST, url, params, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(BaseBean response) {
        if (listener != null) {
            // The cast is unchecked, so a parser producing another BaseBean subtype would only
            // fail inside the listener.
            listener.onResponse((T) response);
        }
    }

    /**
     * 增加自定义请求头
     *
     * @param key   键
     * @param value 值
     * @return 增加请求头是否成功
     */
    public boolean addHeader(String key, String value) {
        // Empty or null keys and values are rejected with false and never stored. The map is
        // created lazily on the first valid header.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false;
        }
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return true;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The custom headers are copied in last, so for the same key they replace Volley's default
        // value.
        Map<String, String> allHeaders = new HashMap<>(super.getHeaders());
        if (headers != null && !headers.isEmpty()) {
            allHeaders.putAll(headers);
        }
        return allHeaders;
    }

    @Override
    public HashMap<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with HttpHeaderParser's default when
            // none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            if (listener != null) {
                // The raw text is handed over before the empty check, so the listener sees even an
                // empty body.
                listener.onRawResponse(jsonString);
            }
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            Logger.i(TAG, "请求结果是 " + jsonString);

            // A body that is not a JSON object, such as an array or plain text, throws here and
            // becomes a ParseError.
            JsonObject resp = new JsonParser().parse(jsonString).getAsJsonObject();
            BaseBean result = null;
            if (listener != null) {
                result = listener.onExecuteRequestParse(resp);
                listener.onExecuteRequestCallback((T) result);
            }
            // A null result, when no parser is set, is still delivered as success, together with
            // cache data from the response headers.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "parse result failed:" + e.getMessage());
            return Response.error(new ParseError(e));
        }
    }

}
