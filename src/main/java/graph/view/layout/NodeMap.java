/*
 * Maps each node to its parent by asking the layout engine on every lookup, so no entries are
 * stored here.
 */
package graph.view.layout;

import app.reflect.Node;
import graph.util.AbstractMap;

class NodeMap extends AbstractMap {
    private final GraphLayoutEngine engine;

    NodeMap(GraphLayoutEngine engine) {
        this.engine = engine;
    }

    /**
     * The key must be a Node; any other object fails the cast.
     */
    public Object get(Object node) {
        return engine.getParent((Node) node);
    }
}
