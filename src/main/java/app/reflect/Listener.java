/*
 * Marker for the callbacks that a caller hands to the library.
 */
package app.reflect;

public interface Listener {
}
