/*
 * Keeps one process-wide cache of up to 50 objects keyed by string. It is reachable only through
 * the static Companion, whose get, put and release methods all share the single LruCache. Once
 * there are more than 50 entries, the least recently used ones are evicted.
 */
package com.brarara.qianji.cache;

import android.util.LruCache;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemoryCache {

    public static final Companion Companion = new Companion(null);
    /**
     * LruCache's default sizeOf counts each entry as 1, so 50 is a count of entries.
     */
    private static final LruCache<String, Object> cache = new LruCache(50);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Object get(String key) {
            return MemoryCache.cache.get(key);
        }

        public final void put(String key, Object obj) {
            // A null value removes the entry
            if (obj == null) {
                MemoryCache.cache.remove(key);
            } else {
                MemoryCache.cache.put(key, obj);
            }
        }

        public final void release() {
            MemoryCache.cache.evictAll();
        }
    }

}
