/*
 * Tests how NodeBoundsPolicy sizes NodeRealizer2 frames. Groups are sized to enclose their
 * children plus border, insets and labels; leaves grow to a minimum; size holders, collapsed
 * groups and inactive labels are also covered. It also checks the label padding chosen by position
 * and alignment, and the offsets constrainLocation records when a frame lies outside the policy
 * bounds.
 */
package graph.view.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Fixture;
import app.reflect.Node;
import app.reflect.NodeList;
import graph.geom.Insets;
import graph.geom.Size;
import graph.view.Label;
import graph.view.ModelManager;
import graph.view.NodeRealizerRegistry;
import graph.view.PortConfig;
import graph.view.SizeHolder;
import org.junit.jupiter.api.Test;

class NodeBoundsPolicyTest {
    private final NodeRealizerRegistry graph = new NodeRealizerRegistry();
    private final Node[] n = Fixture.nodes(graph, 4);
    private final GraphLayoutEngine engine = new GraphLayoutEngine(graph);
    private final NodeBoundsPolicy policy = new NodeBoundsPolicy();

    /**
     * Makes n[0] a group over n[1] at (10,10,40,20) and n[2] at (70,50,30,30). The children span x
     * 10..100 and y 10..80, and the group has a 5 px border on each side.
     */
    private NodeRealizer2 group() {
        engine.setGroupNode(n[0]);
        NodeList children = new NodeList(n[1]);
        children.add(n[2]);
        engine.setParent(children, n[0]);
        graph.getRealizer(n[1]).setFrame(10, 10, 40, 20);
        graph.getRealizer(n[2]).setFrame(70, 50, 30, 30);
        NodeRealizer2 r = new NodeRealizer2(policy);
        graph.setRealizer(n[0], r);
        r.setBorderInsets(new Insets(5, 5, 5, 5));
        return r;
    }

    private static void assertFrame(PortConfig r, double... f) {
        assertArrayEquals(f, new double[] {r.getX(), r.getY(), r.getWidth(), r.getHeight()});
    }

    @Test
    void groupFrameEnclosesChildrenAndBorder() {
        NodeRealizer2 r = group();
        // The oversized frame is shrunk once bounds are invalid: x 10 - 5 = 5, width 90 + 10 =
        // 100, height 70 + 10 = 80. The invalid flag is then cleared.
        r.setFrame(0, 0, 500, 500);
        r.setBoundsInvalid(true);
        policy.enforceMinimumSize(r);
        assertFrame(r, 5, 5, 100, 80);
        assertFalse(r.isBoundsInvalid());

        graph.getRealizer(n[2]).setFrame(70, 50, 90, 90);
        r.setInsets(new Insets(1, 2, 3, 4));
        Label label = new Label("wide");
        label.setAlignment((byte) 4);
        label.setContentSize(200, 10);
        r.addLabel(label);
        policy.setAutoSize(true);
        r.setBoundsInvalid(true);
        policy.enforceMinimumSize(r);
        // The children now span 150x130. Insets add to the border on each side: left 7, top 6,
        // bottom 8, right 9. The height is 6 + 130 + 8 = 144. With autosize on, the width is the
        // 200 px label, which beats 7 + 150 + 9 = 166.
        assertFrame(r, 3, 4, 200, 144);
    }

    @Test
    void collapsedOrChildlessNodeOnlyGrowsToItsMinimum() {
        NodeRealizer2 r = new NodeRealizer2(policy);
        graph.setRealizer(n[3], r);
        r.setFrame(3, 4, 0.5, 30);
        // The frame is not recalculated until bounds are marked invalid. After that, the 0.5 width
        // grows to the minimum of 1 and the height of 30 stays.
        policy.enforceMinimumSize(r);
        assertFrame(r, 3, 4, 0.5, 30);
        r.setBoundsInvalid(true);
        policy.enforceMinimumSize(r);
        assertFrame(r, 3, 4, 1, 30);

        Label label = new Label("Some text");
        // The text width is read before setContentSize changes the content width to 5.
        double textWidth = label.getContentWidth();
        label.setAlignment((byte) 1);
        label.setContentSize(5, 5);
        r.addLabel(label);
        r.setModelName("nbp-model");
        LabelModelImpl model = new LabelModelImpl();
        Label modelLabel = new Label("m");
        modelLabel.setContentSize(16, 40);
        model.setLabel(r, modelLabel);
        ModelManager.getInstance().register("nbp-model", model);
        policy.setAutoSize(true);
        r.setBoundsInvalid(true);
        policy.enforceMinimumSize(r);
        // The width comes from the text's measured width plus 20, rounded up, not from the content
        // size of 5. The label's own content width and alignment come through unchanged.
        assertFrame(r, 3, 4, Math.ceil(textWidth + 20), 44);
        assertEquals(5, label.getContentWidth());
        assertEquals(1, label.getAlignment());

        r.setSizeHolder(new SizeHolder(new Size(60, 10)));
        r.setFrame(3, 4, 1, 1);
        r.setBoundsInvalid(true);
        policy.enforceMinimumSize(r);
        // A 60x10 SizeHolder yields exactly 60x10, below the 44 height the labels produced before.
        assertFrame(r, 3, 4, 60, 10);

        NodeRealizer2 g = group();
        g.setCollapsed(true);
        g.setFrame(0, 0, 2, 2);
        g.setBoundsInvalid(true);
        policy.setAutoSize(false);
        policy.enforceMinimumSize(g);
        // A collapsed group keeps its 2x2 frame instead of enclosing its children, and reports a
        // minimum width of 1.
        assertFrame(g, 0, 0, 2, 2);
        assertEquals(1, policy.getMinimumSize(g).getWidth());
    }

    @Test
    void paddingAddsFirstActiveLabelOnItsSide() {
        NodeRealizer2 r = new NodeRealizer2(policy);
        r.setBorderInsets(new Insets(2, 2, 2, 2));
        Label label = new Label("x");
        label.setContentSize(10, 6);
        r.addLabel(label);
        // Each row is position, alignment, then the expected top, left, bottom and right. The 2 px
        // border is the base. 102/0 adds 10 on top, 101/1 adds 10 at the bottom, 115/2 and 116/0
        // add 14 on the left and right. The other alignments and position 0 add nothing.
        int[][] cases = {{102, 0, 12, 2, 2, 2}, {102, 2, 2, 2, 2, 2}, {101, 1, 2, 2, 12, 2},
            {101, 3, 2, 2, 2, 2}, {115, 2, 2, 16, 2, 2}, {115, 1, 2, 2, 2, 2}, {116, 0, 2, 2, 2, 16},
            {116, 3, 2, 2, 2, 2}, {0, 0, 2, 2, 2, 2}};
        for (int[] c : cases) {
            label.setPosition((byte) c[0]);
            label.setAlignment((byte) c[1]);
            Insets p = policy.getPadding(r);
            assertArrayEquals(new double[] {c[2], c[3], c[4], c[5]},
                    new double[] {p.top, p.left, p.bottom, p.right}, c[0] + "/" + c[1]);
        }
        label.setPosition((byte) 102);
        // An inactive label adds no padding, so top falls back to the 2 px border.
        label.setActive(false);
        assertEquals(2, policy.getPadding(r).top);
    }

    @Test
    void constrainLocationRecordsOffsetsPastPolicyBounds() {
        NodeRealizer2 r = group();
        r.setFrame(0, 2, 110, 90);
        r.setBoundsInvalid(true);
        r.constrainLocation(true);
        Insets o = r.getOffsets();
        // The frame (0,2,110,90) is measured against the policy bounds (5,5,100,80). That gives
        // top 5 - 2 = 3, left 5, bottom 92 - 85 = 7 and right 110 - 105 = 5, and the frame is then
        // moved onto the bounds.
        assertArrayEquals(new double[] {3, 5, 7, 5}, new double[] {o.top, o.left, o.bottom, o.right});
        assertTrue(NodeRealizer2.isLocationConstrained(r));
        assertFrame(r, 5, 5, 100, 80);

        r.setFrame(0, 0, 300, 300);
        // Bounds are not invalidated again here, so the top offset stays 3 although this frame's
        // top is 5 above the bounds.
        r.constrainLocation(true);
        assertEquals(3, r.getOffsets().top);

        NodeRealizer2 leaf = new NodeRealizer2(policy);
        graph.setRealizer(n[3], leaf);
        leaf.setFrame(-50, -50, 10, 10);
        // A leaf far off to the top-left is marked constrained, but its left offset is 0.
        leaf.constrainLocation(true);
        assertTrue(NodeRealizer2.isLocationConstrained(leaf));
        assertEquals(0, leaf.getOffsets().left);

        NodeRealizer2 noPolicy = new NodeRealizer2(null);
        graph.setRealizer(n[0], noPolicy);
        noPolicy.setFrame(0, 0, 50, 50);
        // With no policy, the realizer is still marked constrained and all its offsets stay 0.
        noPolicy.constrainLocation(true);
        assertTrue(NodeRealizer2.isLocationConstrained(noPolicy));
        assertEquals(0, noPolicy.getOffsets().right);
    }
}
