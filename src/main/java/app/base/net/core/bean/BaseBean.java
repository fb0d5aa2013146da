package app.base.net.core.bean;

/**
 * Base of every bean a parser fills from a response.
 */
public abstract class BaseBean {

    /**
     * How many data items the bean holds; the parser logs its time per item.
     */
    public abstract int trackDataCount();
}
