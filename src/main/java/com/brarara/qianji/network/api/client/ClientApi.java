/*
 * Builds Volley requests for client startup. initConfig sends the version and a new-install flag
 * (1 or 0) to the client init path and parses the reply into ClientInitData. checkUpdate calls the
 * update-check path and parses a VersionInfo. The boolean given to newCallback is true for init
 * and the caller's forceUpdate for update checks.
 */
package com.brarara.qianji.network.api.client;

import com.android.volley.Request;

import app.net.request.RequestBuilder;
import app.net.request2.RequestListener;
import app.api.ApiCallback;
import app.api.ApiConstants;
import app.net.model.ValueResponse;

public class ClientApi extends ApiConstants {

    //获取初始化配置
    public Request initConfig(int version, boolean isNewInstall, RequestListener<ValueResponse<ClientInitData>> requestListener) {
        return new RequestBuilder()
                .path("client", "init")
                .params("v", version + "")
                .params("newinstall", isNewInstall ? "1" : "0")
                .build()
                .buildRequest(new InitConfigParser(), new ApiCallback.ApiCallbackBuilder().newCallback(requestListener, true));
    }

    /**
     * 检查更新
     */
    public Request checkUpdate(RequestListener listener, boolean forceUpdate) {
        return new RequestBuilder()
                .path("client", "checkupdate")
                .build()
                .buildRequest(new UpdateInfoParser(), new ApiCallback.ApiCallbackBuilder().newCallback(listener, forceUpdate));
    }

}
