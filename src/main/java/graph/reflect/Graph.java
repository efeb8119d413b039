/*
 * The graph under the name that Node.getGraph and GraphEvent.getGraph answer with; app.reflect.Edge
 * is the graph itself and holds every member.
 */
package graph.reflect;

public abstract class Graph {
}
