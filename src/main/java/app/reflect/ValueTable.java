/*
 * A DataProvider whose values can be written; get answers null for an item that it holds no mark
 * for.
 */
package app.reflect;

public interface ValueTable extends DataProvider {
    Object get(Object item);

    void setDouble(Object item, double value);
}
