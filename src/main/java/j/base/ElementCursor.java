/*
 * The elements that a task realizes.
 */
package j.base;

public interface ElementCursor {
}
