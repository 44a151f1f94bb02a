package com.cytevia.daviscup.common.containers;

import java.util.HashMap;

/**
 * Simple map with a size limit: while the size is above the limit,
 * arbitrary entries are removed before a new one is put.
 * NOT thread safe
 *
 */
public class CacheMap<T1, T2> extends HashMap<T1, T2> {
    private int limit;
    public void setLimit(int value) {
        limit = value;
    }
    /**
     * Before each put, arbitrary entries in HashMap iteration order are removed until size is at
     * most limit. Limit is 0 until setLimit is called. A put that only replaces an existing key
     * still evicts.
     */
    @Override
    public T2 put(T1 key, T2 value) {
        while (size() > limit) {
            Entry<T1, T2> next = entrySet().iterator().next();
            remove(next.getKey());
        }
        return super.put(key, value);
    }
}
