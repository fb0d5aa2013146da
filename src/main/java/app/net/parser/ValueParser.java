/*
 * Parses a single value from data, unwrapping a lone v key, and routes it by JSON kind to built-in
 * casts or subclass hooks.
 */
package app.net.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.net.model.ValueResponse;

public abstract class ValueParser<T> extends ApiParser<ValueResponse<T>> {

    /**
     * JSON null yields a null payload, strings and booleans are cast unchecked to T, numbers go to
     * parsePrimitive and objects to parseObject; an array returns early and leaves the payload
     * unset.
     */
    private void parseElement(ValueResponse<T> bean, JsonElement e) {
        T finalValue;
        if (e.isJsonNull()) {
            finalValue = null;
        } else if (e.isJsonPrimitive()) {
            final JsonPrimitive primitive = e.getAsJsonPrimitive();
            if (primitive.isString()) {
                finalValue = (T) primitive.getAsString();
            } else if (primitive.isBoolean()) {
                finalValue = (T) Boolean.valueOf(primitive.getAsBoolean());
            } else {
                finalValue = parsePrimitive(primitive);
            }
        } else if (e.isJsonObject()) {
            finalValue = parseObject(e.getAsJsonObject());
        } else {
            return;
        }
        bean.setPayload(finalValue);
    }

    @Override protected final ValueResponse<T> createBean() {
        return new ValueResponse<>();
    }

    /**
     * 解析{@literal data: {v: {...}}}以及data本身为对象的情况
     */
    protected abstract T parseObject(JsonObject json);

    /**
     * 解析{@literal data: {v: <value>}}中value既不是字符串也不是boolean的情况
     */
    protected T parsePrimitive(JsonPrimitive primitive) {
        return null;
    }

    @Override protected final void parseData(ValueResponse<T> bean, JsonObject data) {
        super.parseData(bean, data);
        //如果是{v: xxx}的情况，就直接把里面的对象取出来，不是就直接用
        JsonElement e = data.size() == 1 && data.has("v") ? data.get("v") : data;
        // For example {v: 5} passes the primitive 5 on, while {v: 1, n: 2} has two keys and goes
        // whole to parseObject.
        parseElement(bean, e);
    }
}
