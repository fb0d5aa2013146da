package app.net.request2;

import android.os.Looper;

import app.log.Logger;

/**
 * 请求回调
 * 
 */
public class RequestListener<T> {

	/**
	 * 网络请求返回数据并解析成功
	 * @param result 解析的bean
	 */
	public void onExecuteRequest(T result){

	}

	/**
	 * 网络请求返回数据并解析成功后一定会调用的方法
	 * @param result 解析的bean 可能为null
	 */
	public void onFinish(T result){
		Logger.e("VRequestListener", "VRequestListener-onFinish 是否主线程 " + (Looper.getMainLooper() == Looper.myLooper()));
	}

	public void onError(int errCode, String retMessage){

	}

	/**
     * 是不是需要自己实现toast 提示,默认是返回false 不做处理
     * @param msg errMsg
     * @return 是不是拦截
     */
    public boolean onToastMsg(String msg){
        // Returning true means the caller shows its own message.
        return false;
    }
}
