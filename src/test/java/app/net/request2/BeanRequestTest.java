/*
 * Feeds raw bodies straight into BeanRequest.parseNetworkResponse, with the parser set on an
 * ApiCallback, and checks the Volley Response that comes back. A body missing data, one whose data
 * is an array, and non-JSON text are parse errors, while an empty body gives null. Value and list
 * payloads are filled only when ec is 200.
 */
package app.net.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.api.ApiCallback;
import app.net.model.ListResponse;
import app.net.model.ValueResponse;
import app.net.parser.ListParser;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.brarara.qianji.network.api.client.UpdateInfoParser;
import com.brarara.qianji.network.api.feedback.FeedbackParser;
import com.brarara.qianji.data.model.Feedback;
import com.google.gson.reflect.TypeToken;

import app.update.VersionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeanRequestTest {

    private static Response<?> parse(app.parse.BeanParser parser, String body) {
        // The request reads its parser from the callback, so setBeanParser must run before the
        // request is built.
        ApiCallback callback = new ApiCallback(true);
        callback.setBeanParser(parser);
        // The URL is never contacted; only the parsing step is called, on a NetworkResponse made
        // from the body bytes.
        BeanRequest request = new BeanRequest("http://127.0.0.1/x/y", new java.util.HashMap<>(), callback);
        return request.parseNetworkResponse(new NetworkResponse(body.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void aBodyWithoutTheHeaderFieldsOrNotJsonIsAParseError() {
        assertTrue(parse(new UpdateInfoParser(), "{\"ec\":200,\"em\":\"\"}").error instanceof ParseError);
        // The same header fields with an array as data still fail, while an object as data parses
        // in the next test.
        assertTrue(parse(new UpdateInfoParser(), "{\"ec\":200,\"em\":\"\",\"data\":[1]}").error instanceof ParseError);
        assertTrue(parse(new UpdateInfoParser(), "<html>").error instanceof ParseError);
        assertNull("an empty body gives no response", parse(new UpdateInfoParser(), ""));
    }

    @Test
    public void valueAndListPayloadsAreParsedOnlyOnSuccess() {
        ValueResponse<VersionInfo> update = (ValueResponse<VersionInfo>) parse(new UpdateInfoParser(),
                "{\"ec\":200,\"em\":\"\",\"data\":{\"new_version_code\":7}}").result;
        // With new_version_code 7, hasNewVersion(6) is true and hasNewVersion(7) is false, so only
        // a code strictly greater than the given one counts as new.
        assertTrue(update.getPayload().hasNewVersion(6));
        assertFalse(update.getPayload().hasNewVersion(7));

        ValueResponse<Feedback> failed = (ValueResponse<Feedback>) parse(new FeedbackParser(),
                "{\"ec\":400,\"em\":\"\",\"data\":{\"feedback\":{\"content\":\"x\"}}}").result;
        // ec 400 leaves the payload null even though the body carries data.
        assertNull(failed.getPayload());

        // The anonymous subclass supplies the element type through a TypeToken, since the generic
        // type is erased at run time.
        ListParser<Feedback> listParser = new ListParser<Feedback>() {
            @Override
            protected Type getItemType() {
                return new TypeToken<ArrayList<Feedback>>() {
                }.getType();
            }
        };
        ListResponse<Feedback> list = (ListResponse<Feedback>) parse(listParser,
                "{\"ec\":200,\"em\":\"\",\"data\":{\"list\":[{\"content\":\"a\"},{\"content\":\"b\"}],\"hasmore\":0}}").result;
        // The count matches the two objects in the list array.
        assertEquals(2, list.trackDataCount());
        assertEquals("b", list.getPayload().get(1).getContent());
    }
}
