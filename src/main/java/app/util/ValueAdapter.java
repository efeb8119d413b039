/*
 * A read-only ValueTable that computes each value in getDouble; get boxes that value.
 */
package app.util;

import app.reflect.ValueTable;

public abstract class ValueAdapter implements ValueTable {
    public Object get(Object item) {
        return getDouble(item);
    }

    public void setDouble(Object item, double value) {
        throw new UnsupportedOperationException();
    }
}
