/*
 * Copies nodes and edges of one graph into another: initialize prepares fresh maps for one copy,
 * copyNode and copyEdge create the copies, and finish hands the maps to the CloneContext.
 */
package j.graph;

import app.reflect.Edge;
import app.reflect.Node;
import app.reflect.Node2;

import java.util.HashMap;
import java.util.Map;

public abstract class GraphCloner {
    private final CloneContext context;
    private Map nodeMap;
    private Map edgeMap;

    protected GraphCloner(CloneContext context) {
        this.context = context;
    }

    public CloneContext context() {
        return context;
    }

    protected Map nodeMap() {
        return nodeMap;
    }

    protected Map edgeMap() {
        return edgeMap;
    }

    protected void initialize(CloneContext context, Edge src, Edge dest) {
        nodeMap = new HashMap();
        edgeMap = new HashMap();
    }

    protected Node copyNode(CloneContext context, Edge dest, Node node) {
        return dest.createNode();
    }

    protected Node2 copyEdge(CloneContext context, Edge dest, Node source, Node target, Node2 edge) {
        return dest.createEdge(source, target);
    }

    protected void finish(CloneContext context, Edge src, Edge dest, Map nodeMap, Map edgeMap) {
        context.setMaps(nodeMap, edgeMap);
    }
}
