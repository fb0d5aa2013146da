/*
 * Success-path parser that uses Gson to turn the data.list array into a typed list payload.
 */
package app.net.parser;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.net.model.ListResponse;

import java.lang.reflect.Type;
import java.util.List;

public abstract class ListParser<D> extends ApiParser<ListResponse<D>> {

    @Override protected ListResponse<D> createBean() {
        return new ListResponse<>();
    }

    @Override protected void parseData(ListResponse<D> bean, JsonObject data) {
        super.parseData(bean, data);
        // data must hold a list array; its element type comes from getItemType, e.g. a TypeToken
        // of a List.
        final List<D> list = new Gson().fromJson(data.get("list").getAsJsonArray(), getItemType());
        bean.setPayload(list);
    }

    /**
     * 返回list的类型，类似：new TypeToken<List<FollowArtist>>(){}.getType()
     */
    protected abstract Type getItemType();
}
