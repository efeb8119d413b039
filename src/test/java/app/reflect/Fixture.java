package app.reflect;

/**
 * Builds small graphs for the tests: nodes(g, 3) creates three nodes, edges(g, n, 0, 1, 1, 2)
 * creates the edges 0->1 and 1->2 between them.
 */
public final class Fixture {
    private Fixture() {
    }

    public static Node[] nodes(Edge graph, int count) {
        Node[] nodes = new Node[count];
        for (int i = 0; i < count; i++) {
            nodes[i] = graph.createNode();
        }
        return nodes;
    }

    public static Node2[] edges(Edge graph, Node[] nodes, int... pairs) {
        Node2[] edges = new Node2[pairs.length / 2];
        for (int i = 0; i < edges.length; i++) {
            edges[i] = graph.createEdge(nodes[pairs[2 * i]], nodes[pairs[2 * i + 1]]);
        }
        return edges;
    }
}
