/*
 * Receives the original-to-copy maps of the nodes and of the edges when a copy finishes.
 */
package j.graph;

import java.util.Map;

public class CloneContext {
    private Map nodeMap;
    private Map edgeMap;

    public Map getNodeMap() {
        return nodeMap;
    }

    public Map getEdgeMap() {
        return edgeMap;
    }

    void setMaps(Map nodeMap, Map edgeMap) {
        this.nodeMap = nodeMap;
        this.edgeMap = edgeMap;
    }
}
