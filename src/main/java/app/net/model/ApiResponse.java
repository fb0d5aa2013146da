package app.net.model;

import com.google.gson.JsonObject;

import app.base.net.core.bean.BaseBean;

import java.util.Collection;
import java.util.Map;

/**
 * 常规response（json-object类型看payload用法）
 *
 * <p> 用法for json-object
 * <pre> {@code
 * <p/>
 * public class MyResopnse extends ApiResponse<MyPayload> {
 *
 * }
 * <p/>
 * public class MyParser extends ApiParser<MyResopnse> {
 *
 * private MyPayload parsePayload(JsonObject json) {
 * ....
 * }
 * <p/>
 * @Override
 * protected void parseData(MyResopnse bean, JsonObject data) {
 * bean.setPayload(parsePayload(data));
 * }
 * }</pre>
 * </p>
 *
 * <p> for json-array(以list为例)
 * <pre> {@code
 * <p/>
 * public class MyResopnse extends ApiResponse<List<MyItem>> {
 * }
 *
 * public class MyParser extends ApiParser<MyResopnse> {
 *
 * private List<MyItem> parseList(JsonArray json) {
 * ...
 * }
 * <p/>
 * protected void parseData(JavaBean bean, JsonObject data) {
 * bean.setPayload(parseList(data.get("list").getAsJsonArray()));
 * }
 * }</pre>
 * </p>
 */
public abstract class ApiResponse<Data> extends BaseBean {

    private int code;
    private String message;
    private JsonObject data;
    private Data payload = null;

    public Data getPayload() {
        return payload;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setPayload(Data payload) {
        this.payload = payload;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    //子类实现
    public void setHasMore(boolean hasMore) {}

    public JsonObject getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Success is only the exact code 200; any other value, including 0 when no code was set, is a
     * failure.
     */
    public boolean isSuccess() {
        //Response成功
        return code == 200;
    }

    @Override
    public int trackDataCount() {
        // A null payload counts as one item, the same as a single non-collection value.
        final Object payload = this.payload;
        if (payload == null) return 1;
        // Collections, maps and object arrays report their element count, so an empty list gives
        // 0.
        if (payload instanceof Collection) {
            return ((Collection) payload).size();
        } else if (payload instanceof Map) {
            return ((Map) payload).size();
        } else if (payload instanceof Object[]) {
            return ((Object[]) payload).length;
        } else {
            return 1;
        }
    }
}
