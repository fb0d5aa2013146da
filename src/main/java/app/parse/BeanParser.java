package app.parse;

import com.google.gson.JsonObject;

import app.base.net.core.bean.BaseBean;

/**
 * Implementations are called off the main thread from the request's parse step.
 */
public interface BeanParser<T extends BaseBean> {
    /**
     * 运行在子线程
     *
     * @param json 待解析的json
     * @return T
     */
    T parse(JsonObject json);
}
