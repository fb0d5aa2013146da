/*
 * Maps type 1 to a SharedPreferences store named by key; other types return null.
 */
package app.store;

public class StoreFactory {

    static KeyValueStore createStore(int type, String key) {
        // 只有类型1（SharedPreferences）有实现
        if (type == 1) {
            return new SharedPrefsStore(key);
        }
        return null;
    }
}
