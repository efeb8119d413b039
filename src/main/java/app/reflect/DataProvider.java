/*
 * Answers a number for a node or an edge, such as a border width registered on a Layout.
 */
package app.reflect;

public interface DataProvider {
    double getDouble(Object item);
}
