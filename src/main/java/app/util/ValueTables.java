/*
 * Makes ValueTables.
 */
package app.util;

import app.reflect.Node;
import app.reflect.Node2;
import app.reflect.ValueTable;

public final class ValueTables {
    private ValueTables() {
    }

    /**
     * A table over the array, read and written by the index of a node or an edge; a value of 0 is
     * no mark, so get answers null for it.
     */
    public static ValueTable fromArray(final double[] values) {
        return new ValueTable() {
            public double getDouble(Object item) {
                return values[indexOf(item)];
            }

            public Object get(Object item) {
                double value = getDouble(item);
                return value == 0 ? null : value;
            }

            public void setDouble(Object item, double value) {
                values[indexOf(item)] = value;
            }
        };
    }

    private static int indexOf(Object item) {
        return item instanceof Node ? ((Node) item).index() : ((Node2) item).index();
    }
}
