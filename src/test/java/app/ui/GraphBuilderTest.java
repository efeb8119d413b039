/*
 * Tests GraphBuilder copies filtered by an InsertionFilter that rejects one chosen node and one
 * chosen edge. A full graph copy leaves the rejected node out of its node map. It still copies the
 * accepted edges that touch that node, attaching them to a fallback copy the builder keeps. The
 * edge-only copy creates just the end nodes its accepted edges need and maps none of them.
 * FilteredCloner and copyNodes apply the same filter to one kind of element at a time.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Edge;
import app.reflect.Fixture;
import app.reflect.Node;
import app.reflect.Node2;
import j.graph.CloneContext;
import org.junit.jupiter.api.Test;

class GraphBuilderTest {
    private Node rejected;
    private Node2 rejectedEdge;

    /**
     * The filter compares by identity against the two fields, so while a field is null every
     * element of that kind is accepted; each test sets the fields before copying.
     */
    private final InsertionFilter filter = new InsertionFilter() {
        public boolean acceptInsertion(Node node) {
            return node != rejected;
        }

        public boolean acceptInsertion(Node2 edge) {
            return edge != rejectedEdge;
        }
    };

    @Test
    void filteredGraphCopyFallsBackToTheBuilderForARejectedEnd() {
        Edge src = new Edge();
        Node[] n = Fixture.nodes(src, 3);
        // Edges are 0→1, 1→2 and 0→2; rejecting n[1] and e[2] leaves e[0] and e[1] accepted even
        // though both touch n[1].
        Node2[] e = Fixture.edges(src, n, 0, 1, 1, 2, 0, 2);
        rejected = n[1];
        rejectedEdge = e[2];
        Edge dest = new Edge();
        GraphBuilder builder = new GraphBuilder();

        // Trace: the node map holds n[0] and n[2], and the edge map holds e[0] and e[1]. Their
        // shared end is the fallback copy of n[1], so dest ends with 3 nodes and 2 edges.
        CloneContext copy = builder.copyGraph(src, dest, filter);
        assertEquals(2, copy.getNodeMap().size());
        assertFalse(copy.getNodeMap().containsKey(n[1]));
        assertEquals(2, copy.getEdgeMap().size());
        Node middle = builder.getFallbackCopies().get(n[1]);
        assertNotNull(middle);
        assertEquals(3, dest.nodeCount());
        assertEquals(2, dest.edgeCount());
        Node2 first = (Node2) copy.getEdgeMap().get(e[0]);
        assertSame(copy.getNodeMap().get(n[0]), first.getSource());
        assertSame(middle, first.getTarget());
        assertSame(middle, ((Node2) copy.getEdgeMap().get(e[1])).getSource());
        assertFalse(copy.getEdgeMap().containsKey(e[2]));
    }

    @Test
    void edgeOnlyCopyCreatesTheEndsItNeeds() {
        Edge src = new Edge();
        Node[] n = Fixture.nodes(src, 3);
        Node2[] e = Fixture.edges(src, n, 0, 1, 1, 2);
        rejectedEdge = e[0];
        Edge dest = new Edge();

        // Only e[1] (1→2) passes the filter; its two ends are created in dest without entering the
        // node map, which stays empty.
        CloneContext copy = new GraphBuilder().copyEdges(src, dest, filter);
        assertTrue(copy.getNodeMap().isEmpty());
        assertEquals(1, copy.getEdgeMap().size());
        assertEquals(2, dest.nodeCount());
        assertEquals(1, dest.edgeCount());

        FilteredCloner cloner = new FilteredCloner(new GraphBuilder(), new CloneContext(), filter);
        // Here the rejected node is still null, so all 3 nodes pass while only 1 of the 2 edges
        // does.
        assertEquals(1, cloner.filterEdges(src).size());
        assertEquals(3, cloner.filterNodes(src).size());
        rejected = n[2];
        Edge nodesOnly = new Edge();
        // copyNodes with n[2] rejected copies 2 nodes and adds no edges at all.
        assertEquals(2, new GraphBuilder().copyNodes(src, nodesOnly, filter).getNodeMap().size());
        assertEquals(0, nodesOnly.edgeCount());
    }
}
