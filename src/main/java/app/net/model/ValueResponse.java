package app.net.model;

/**
 * 只有一个值的response
 */
public class ValueResponse<T> extends ApiResponse<T> {
}
