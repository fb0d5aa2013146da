/*
 * Base callback type for BeanRequest. BeanRequest hands the raw body to onRawResponse and the
 * parsed JSON to onExecuteRequestParse, which delegates to the BeanParser set through
 * setBeanParser. It then calls onExecuteRequestCallback on the parsing thread, and Volley delivers
 * the bean to onResponse. Failures reach onServerError through the ErrorHandler returned by
 * buildErrorListener. Subclasses supply the three abstract callbacks and may override the empty
 * hooks.
 */
package app.net.request2;

import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import app.log.Logger;
import app.base.net.core.bean.BaseBean;
import app.parse.BeanParser;

public abstract class BaseRequestListener<T extends BaseBean> implements Response.Listener<T> {
    private static final String TAG = BaseRequestListener.class.getSimpleName();
    private BeanParser               beanParser;
    /**
     * Only stored and updated here. Subclasses read it to decide how quietly to handle a task.
     */
    protected boolean                silentTask = false;  //是否是安静任务

    public BaseRequestListener(boolean isSilent) {
        silentTask = isSilent;
    }

    @Override
    public abstract void onResponse(T t);

    public abstract void onServerError(int errCode, String output);

    public abstract void onNetworkNotAviliable();

    public void onSuccessCallback(T t) {
        Logger.e(TAG, "tang-----onSuccess  是否是主线程 " + (Looper.getMainLooper() == Looper.myLooper()));
    }

    /**
     * 解析成功后的回调
     *
     * @param t value of parsed result
     */
    public void onExecuteRequestCallback(T t) {
        Logger.e(TAG, "tang-----onExecuteRequest  是否是主线程 " + (Looper.getMainLooper() == Looper.myLooper()));
    }

    /**
     * @param errCode    错误码
     * @param retMessage 错误信息
     */
    public void onErrorCallback(int errCode, String retMessage) {
    }

    /**
     * 原始的字符串
     */
    protected void onRawResponse(String result) {

    }

    /**
     * 解析网络结果，运行在子线程你可以在这里做一些耗时的事
     */
    public final BaseBean onExecuteRequestParse(JsonObject json) {

        // Gives null when no parser has been set. BeanRequest still passes that null on as a
        // successful result.
        return beanParser == null ? null : beanParser.parse(json);
    }

    /**
     * BeanRequest calls this in its constructor, so the error path is fixed when the request is
     * built.
     */
    public BaseRequestListener.ErrorHandler buildErrorListener() {
        return new BaseRequestListener.ErrorHandler(this);
    }

    public void setBeanParser(BeanParser parser) {
        this.beanParser = parser;
    }

    public void setSilentTask(boolean silentTask) {
        this.silentTask = silentTask;
    }

    /**
     * 请求handler
     */
    public class ErrorHandler implements Response.ErrorListener {

        BaseRequestListener listener;

        public ErrorHandler(BaseRequestListener listener) {

            this.listener = listener;
        }

        /**
         * errCode is the HTTP status when the server answered and -1 otherwise. For example, a
         * timeout or a ParseError built from an exception has no networkResponse, so it reports -1
         * with the exception's message.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            int errCode = -1;
            if (error.networkResponse != null) {
                errCode = error.networkResponse.statusCode;
                Logger.e(TAG, "onErrorResponse:" + error.getMessage() + "    错误码 " + error.networkResponse.statusCode);
            } else {
                Logger.e(TAG, "onErrorResponse:" + error.getMessage() + "    没有错误返回");
            }
            Logger.e(TAG, "请求失败 :" + error.getClass());
            listener.onServerError(errCode, error.getMessage());
            error.printStackTrace();
        }
    }
}
