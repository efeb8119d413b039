/*
 * Decides whether an element passes.
 */
package app.util;

public interface ElementFilter {
    boolean test(Object element);
}
