/*
 * Hears every change of a graph that it is registered on, see GraphEvent for the types.
 */
package app.reflect;

public interface GraphListener {
    void onGraphEvent(GraphEvent event);
}
