/*
 * Builds the Volley request for the font/list endpoint. A ListParser turns the response into a
 * ListResponse of Font, and an ApiCallback delivers the result to the given listener.
 */
package app.font.remote;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;

import app.api.ApiCallback;
import app.net.model.ListResponse;
import app.net.parser.ListParser;
import app.net.request.RequestBuilder;
import app.net.request2.RequestListener;

import com.brarara.pictalk.model.Font;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The server's font list (font/list).
 */
public class FontListRequest {

    public Request buildRequest(RequestListener<ListResponse<Font>> listener) {
        return new RequestBuilder()
                .path("font", "list")
                .build()
                .buildRequest(new ListParser<Font>() {
                    @Override
                    protected Type getItemType() {
                        // The anonymous TypeToken subclass keeps the element type ArrayList<Font>
                        // at run time, which erasure would otherwise lose, so Gson can build Font
                        // objects.
                        return new TypeToken<ArrayList<Font>>() {
                        }.getType();
                    }
                }, new ApiCallback.ApiCallbackBuilder<ListResponse<Font>>().newCallback(listener));
    }
}
