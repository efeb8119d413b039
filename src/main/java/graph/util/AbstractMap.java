/*
 * A map of keys to values, written with set and read with get; subclasses may compute get.
 */
package graph.util;

import java.util.HashMap;

public class AbstractMap {
    private final HashMap<Object, Object> values = new HashMap<>();

    public Object get(Object key) {
        return values.get(key);
    }

    public void set(Object key, Object value) {
        values.put(key, value);
    }
}
