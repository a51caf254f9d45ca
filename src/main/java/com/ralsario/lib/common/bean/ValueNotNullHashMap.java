package com.ralsario.lib.common.bean;

import java.util.HashMap;

/**
 * A HashMap that keeps no null values: putting null leaves the map as it was.
 */
public class ValueNotNullHashMap<K, V> extends HashMap<K, V> {

    public ValueNotNullHashMap() {
        super();
    }

    public ValueNotNullHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public V put(K key, V value) {
        if (value == null) {
            return get(key);
        }
        return super.put(key, value);
    }
}
