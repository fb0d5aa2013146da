/*
 * Sorts each parsed server reply into a success callback or a single shared error path, and
 * decides which toast the user sees, if any. Every failure goes through handleError, including
 * network loss and exceptions thrown while handling success. handleError first notifies the static
 * global handler with the raw body saved by onRawResponse, then toasts by error code, and last
 * calls onErrorCallback. ApiCallbackBuilder wraps a RequestListener so its callbacks run after the
 * base ones.
 */
package app.api;

import android.text.TextUtils;

import app.net.callback.ResultCallback;
import app.net.model.ApiResponse;
import app.net.request2.BaseRequestListener;
import app.net.request2.RequestListener;
import app.util.Logger;
import app.util.ToastUtils;

import com.google.gson.JsonElement;

import org.json.JSONObject;

public class ApiCallback<T extends ApiResponse> extends BaseRequestListener<T> {

    private static final String TAG = ApiCallback.class.getSimpleName();
    /**
     * Holds the body saved by onRawResponse; it stays null if that hook never ran, and the global
     * handler then receives null.
     */
    private String rawResponse;

    /**
     * This is static, so a handler set here receives the errors of every ApiCallback instance,
     * silent or not.
     */
    private static ResultCallback globalErrorHandler;

    public ApiCallback(boolean silentTask) {
        super(silentTask);
    }

    public static void setGlobalErrorHandler(ResultCallback handler){
        globalErrorHandler=handler;
    }

    @Override
    public void onResponse(T response) {
        // A null reply is only logged: neither the success nor the error callbacks fire.
        if (response == null) {
            Logger.logDebug(TAG, "jdoe----onResponse NULL");
            return;
        }
        JsonElement data = response.getData();
        try {
            if (!response.isSuccess()) {
                // A failed reply without data is reported as -9001 with the text Null Result,
                // which drops the server's own code and message.
                if (data == null || data.isJsonNull()) {
                    // -9001: server returned no data
                    onServerError(-9001, "Null Result");
                } else {
                    handleError(response.getCode(), response.getMessage());
                }
            } else {
                // Success needs data that is a JSON object or JSON null; an array, a primitive or
                // a missing field (Java null) is handled as an error with the server's code.
                if (data != null && (data.isJsonObject() || data.isJsonNull())) {

                    onSuccessCallback(response);

                    String message = response.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        // For example, the message {"msg":"Saved"} toasts Saved; the plain-text
                        // fallback below runs only when handleServerMessage returns false.
                        boolean shown = handleServerMessage(message, true);
                        if (!shown) {
                            ToastUtils.getInstance().showIfNotEmpty(message);
                        }
                    }
                } else {
                    Logger.logDebug(TAG, "请求错误，返回的data不是JsonObject或者不是 json-null");
                    handleError(response.getCode(), response.getMessage());
                }
            }
        }catch (Exception e) {

            // Any exception here, including one a listener throws inside onSuccessCallback,
            // becomes an error callback, possibly after a success callback already ran.
            handleError(response.getCode(), response.getMessage());
            e.printStackTrace();

        }

    }

    @Override
    protected void onRawResponse(String rawResult) {
        // The raw response body is later passed as the third argument to the global handler.
        this.rawResponse=rawResult;
    }

    /**
     * Returns true when the message is JSON with a msg string, even an empty one that shows
     * nothing, or when the raw non-empty text was shown instead; text that is not JSON, or JSON
     * without msg, throws and lands in the catch.
     */
    public boolean handleServerMessage(String message, boolean isFromApiSuccess) {
        try {

            JSONObject json = new JSONObject(message);
            String msg = json.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.getInstance().show(msg);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.getInstance().showText(message);
                return true;
            }
            return false;
        }
    }

    /**
     * silentTask suppresses the three resource toasts, but not the 8888 server-message path.
     */
    private void handleError(int errorCode, String errorMessage){
        if(globalErrorHandler!=null) {
            globalErrorHandler.onResult(errorCode, errorMessage, rawResponse);
        }
        Logger.logDebug(TAG, "请求出错 "+errorCode+":"+errorMessage);
        if (errorCode == -9000) {
            // network not available
            if (!silentTask) {
                ToastUtils.getInstance().showResChained(StringResIds.error_invalid_network);
            }
        } else if (errorCode == -9001) {
            // server error
            if (!silentTask) {
                ToastUtils.getInstance().showResChained(StringResIds.error_server_wrong);
            }
        } else if (errorCode == 8888) {
            // the server sent a message to show
            handleServerMessage(errorMessage, false);
        } else {
            if (!silentTask) {
                ToastUtils.getInstance().showResChained(StringResIds.error_request_failed);
            }
        }

        onErrorCallback(errorCode, errorMessage);
    }

    @Override
    public void onNetworkNotAviliable() {

        handleError(-9000, "网络不可用");

    }

    @Override
    public void onServerError(int errorCode, String errorMessage) {

       handleError(errorCode, errorMessage);
    }



    public static class ApiCallbackBuilder<T extends ApiResponse> {

        public ApiCallback<T> newCallback(RequestListener listener) {

            return newCallback(listener, false);
        }


        public ApiCallback<T> newCallback(final RequestListener<T> listener, boolean isSilentTask) {

            ApiCallback<T> callback = new ApiCallback<T>(isSilentTask) {

                @Override
                public boolean handleServerMessage(String message, boolean isFromApiSuccess) {

                    // The listener gets the first chance at the message; returning true from
                    // onToastMsg skips the default toast.
                    if (listener != null) {
                        if (listener.onToastMsg(message)) {
                            return true;
                        }
                    }
                    return super.handleServerMessage(message, isFromApiSuccess);
                }

                @Override
                public void onExecuteRequestCallback(T response) {
                    // Each override calls super first and then the listener, so the base behaviour
                    // keeps running and a null listener is allowed.
                    super.onExecuteRequestCallback(response);
                    if (listener != null) {
                        listener.onExecuteRequest(response);
                    }
                }

                @Override
                public void onSuccessCallback(T response) {
                    super.onSuccessCallback(response);
                    if (listener != null) {
                        listener.onFinish(response);
                    }
                }

                @Override
                public void onErrorCallback(int errorCode, String errorMessage) {
                    super.onErrorCallback(errorCode, errorMessage);
                    if (listener != null) {
                        listener.onError(errorCode, errorMessage);
                    }
                }
            };
            return callback;
        }
    }
}
