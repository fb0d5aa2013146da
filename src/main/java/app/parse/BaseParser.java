/*
 * Fixed parsing sequence for BeanParser implementations: create an empty bean, fill it from the
 * JSON, then log how long that took. Subclasses supply only createBean and fillBean, and parse is
 * final so the order and timing stay the same for every subclass.
 */
package app.parse;

import android.os.Looper;

import com.google.gson.JsonObject;

import app.log.Logger;
import app.base.net.core.bean.BaseBean;

public abstract class BaseParser<T extends BaseBean> implements BeanParser<T> {

    protected final String tag = getClass().getSimpleName();

    @Override
    public final T parse(JsonObject json) {
        long start = System.currentTimeMillis();
        Logger.e(tag, "tang------parse  是否是主线程 " + (Looper.getMainLooper() == Looper.myLooper()));
        T bean = createBean();
        fillBean(bean, json);
        trackParseTime(System.currentTimeMillis() - start, bean);
        return bean;
    }

    /**
     * Runs that take 0 ms are skipped. A bean reporting zero or fewer items is counted as one, so
     * the average never divides by zero. For example, 30 ms over 4 items logs an average of 7.5,
     * and 30 ms with a count of 0 logs 30.0.
     */
    public final void trackParseTime(long spend, T bean) {
        if (spend <= 0) {
            return;
        }
        int trackDataCount = bean.trackDataCount();
        if (trackDataCount <= 0) {
            trackDataCount = 1;
        }
        Logger.d(tag,
                "tang------解析数据 " + tag + "   数据条数 " + trackDataCount + "  总共耗时 " + spend + "   平均耗时 "
                        + (float) spend / trackDataCount);
    }

    protected abstract T createBean();

    protected abstract void fillBean(T bean, JsonObject json);
}
