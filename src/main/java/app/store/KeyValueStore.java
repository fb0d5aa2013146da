package app.store;

public interface KeyValueStore {

    /**
     * 根据键值获取long数据
     * @param key 关键字
     * @param defValue 如果不存在，应该返回的默认值
     */
    public long getLong(String key, Long defValue);

    /**
     * 将数据存入存储，如果对应的key已经存在，则替换它原来的值
     */
    public boolean putValue(String key, Object value);

    /**
     * 获取指定key的boolean型数据
     */
    public boolean getBoolean(String key, boolean defValue);

    /**
     * 获取指定key的int型数据
     */
    public int getInt(String key, int defValue);

    /**
     * 根据key，返回字符串。
     *
     * @param key 关键字
     * @param defValue 默认返回的值，避免取不到数据
     */
    public String getString(String key, String defValue);

    /**
     * 移除指定key的内容
     */
    public void remove(String key);
}
