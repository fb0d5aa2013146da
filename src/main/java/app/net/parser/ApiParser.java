/*
 * Parses the common response envelope. fillBean copies ec, em and the data object into the bean,
 * then calls the parseData hook only when the code is 200, so subclasses see data only on success.
 */
package app.net.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.net.model.ApiResponse;
import app.parse.BaseParser;

/**
 * 常规结构解析器，后端结构如下：
 * {
 * "ec":200, //错误码
 * "em":”成功”, //错误信息
 * "data":Object //数据项
 * }
 *
 * 最简单的用法参看SingleParser。
 */
public abstract class ApiParser<Bean extends ApiResponse> extends BaseParser<Bean> {

    private void parseHeader(Bean bean, JsonObject json) {
        bean.setCode(json.get("ec").getAsInt());
        bean.setMessage(json.get("em").getAsString());
        final JsonObject data = json.get("data").getAsJsonObject();
        bean.setData(data);
        // hasmore is optional; when absent, setHasMore is not called, and only the integer 1 maps
        // to true, e.g. 0 or 2 give false.
        final JsonElement hasMore = data.has("hasmore") ? data.get("hasmore") : null;
        if (hasMore != null) bean.setHasMore(hasMore.getAsInt() == 1);
    }

    @Override protected final void fillBean(Bean bean, JsonObject json) {
        parseHeader(bean, json);
        if (bean.getCode() == 200) {//成功
            parseData(bean, bean.getData());
        }
    }

    /**
     * 填充取自data字段的数据
     */
    protected void parseData(Bean bean, JsonObject data) {}
}
