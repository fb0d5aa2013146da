/*
 * Builds requests for feedback. submit posts the content as cont and the numeric type as t, parsed
 * by FeedbackParser. list fetches one page of past feedback, parsed by FeedbackListParser. Numbers
 * are sent as their decimal strings.
 */
package com.brarara.qianji.network.api.feedback;

import com.android.volley.Request;

import app.net.request.RequestBuilder;
import app.net.request2.RequestListener;
import app.api.ApiCallback;
import app.api.ApiConstants;

public class FeedbackApi extends ApiConstants {

    public Request submit(String content, int type, RequestListener listener) {
        return new RequestBuilder()
                .path("feedback", "post")
                .params("t", type + "")
                .params("cont", content)
                .build()
                .buildRequest(new FeedbackParser(), new ApiCallback.ApiCallbackBuilder().newCallback(listener));
    }

    public Request list(int page, RequestListener listener) {
        return new RequestBuilder()
                .path("feedback", "list")
                .params("page", page + "")
                .build()
                .buildRequest(new FeedbackListParser(), new ApiCallback.ApiCallbackBuilder().newCallback(listener));
    }

}
