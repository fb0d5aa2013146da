/*
 * Callback receiving a result code, error message and data string.
 */
package app.net.callback;

/**
 * 用于回调的接口
 */
public interface ResultCallback {
    void onResult(int code, String errmsg, String data);
}
