/*
 * Tests ApiCallback, built through its builder around a listener that records every call in the
 * calls list, and checks both the toast shown and the code passed on for a success, server errors,
 * a lost network and a silent callback. A last test checks that RequestSigner builds its token and
 * user name as MD5 hashes of the fixed pieces combined here.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.net.model.SingleResponse;
import app.net.request2.RequestListener;

import com.brarara.onepic.R;
import com.brarara.onepic.TestSupport;
import com.brarara.onepic.host.ApiServer;
import com.gartedor.free2017.app.JNIHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    /**
     * JUnit creates a new instance for each test method, so the list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    private ApiCallback<SingleResponse> callback(boolean silent) {
        return new ApiCallback.ApiCallbackBuilder<SingleResponse>().newCallback(new RequestListener<SingleResponse>() {
            @Override
            public void onFinish(SingleResponse result) {
                calls.add("finish");
            }

            @Override
            public void onError(int errCode, String retMessage) {
                calls.add("error " + errCode);
            }
        }, silent);
    }

    private static SingleResponse response(int code, String message, JsonObject data) {
        SingleResponse response = new SingleResponse();
        response.setCode(code);
        response.setMessage(message);
        response.setData(data);
        return response;
    }

    @Test
    public void successAndEachErrorCodeReachTheListenerWithTheirToast() {
        callback(false).onResponse(response(200, "Saved", new JsonObject()));
        assertEquals("Saved", TestSupport.latestToast());

        // A 500 reaches the listener as error -9001 and shows the server-wrong string, as the
        // final assertion confirms.
        callback(false).onResponse(response(500, "", null));
        assertEquals(TestSupport.string(R.string.error_server_wrong), TestSupport.latestToast());

        callback(false).onResponse(response(403, "", new JsonObject()));
        assertEquals(TestSupport.string(R.string.error_request_failed), TestSupport.latestToast());

        callback(false).onNetworkNotAviliable();
        assertEquals(TestSupport.string(R.string.error_invalid_network), TestSupport.latestToast());

        // The message here is a JSON object, and the toast is expected to show its msg field, even
        // though the callback is silent.
        callback(true).onResponse(response(8888, "{\"msg\":\"Try tomorrow\"}", new JsonObject()));
        assertEquals("a server message shows even for a silent task", "Try tomorrow", TestSupport.latestToast());

        // The entries follow the order of the calls above, which shows each listener call has
        // already happened by the time onResponse or onNetworkNotAviliable returns.
        assertEquals(List.of("finish", "error -9001", "error 403", "error -9000", "error 8888"), calls);
    }

    @Test
    public void aSilentTaskShowsNoErrorToast() {
        callback(true).onResponse(response(500, "", null));
        // A null latest toast means no toast appeared at all, yet the listener below still gets
        // the error.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(List.of("error -9001"), calls);
    }

    @Test
    public void tokenAndUserNameAreSignedFromTheRequestId() throws Exception {
        // The expected values are rebuilt from the same pieces with ApiServer.md5, so the salt and
        // device id come from JNIHelper at run time.
        assertEquals(ApiServer.md5("1074client" + JNIHelper.apisalt() + "init"), RequestSigner.buildToken(5, "client", "init"));
        assertEquals(ApiServer.md5(ApiServer.md5(JNIHelper.deviceid() + "uname5120")), RequestSigner.buildUserName(5));
    }
}
