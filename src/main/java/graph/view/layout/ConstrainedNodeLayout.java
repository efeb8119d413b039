/*
 * Serves as the BoundsProvider of one NodeRealizer2, handing bounds and insets to the BoundsPolicy
 * in the realizer's policy holder. When there is no policy, bounds come from the realizer itself
 * and the insets are zero. Switching location constraining on records how far the realizer's frame
 * reaches past these bounds on each side, and then asks the policy, if any, to enforce minimum size.
 */
package graph.view.layout;

import graph.geom.Insets;
import app.reflect.Node;

import java.awt.geom.Rectangle2D;

/**
 * Bounds provider of a NodeRealizer2 that delegates to the realizer's bounds policy.
 */
final class ConstrainedNodeLayout implements BoundsProvider {
    /**
     * The realizer this provider serves; its state is read and written through the static helpers
     * of NodeRealizer2.
     */
    final NodeRealizer2 realizer;

    public ConstrainedNodeLayout(NodeRealizer2 realizer) {
        this.realizer = realizer;
    }

    /**
     * Offsets are recorded only when constraining goes from off to on for an expanded node with
     * children; in every other case just the flag is set.
     */
    public void constrainLocation(boolean enable) {
        if (!NodeRealizer2.isLocationConstrained(realizer) && enable) {
            if (realizer.isCollapsed() || isHiddenNode()) {
                NodeRealizer2.setLocationConstrained(realizer, enable);
                return;
            }

            BoundsPolicy policy = NodeRealizer2.readPolicyHolder(realizer).policy;
            Rectangle2D oldNodeBounds = getBounds();

            // With policy bounds (10, 10, 100, 50), maxX is 110, so a frame at x 0 with width 120
            // gives a right offset of 10 and a left offset of 10.
            double nodeMaxX = oldNodeBounds.getX() + oldNodeBounds.getWidth();
            double nodeMaxY = oldNodeBounds.getY() + oldNodeBounds.getHeight();

            // store how far the node extends beyond the policy's bounds on each side
            NodeRealizer2.setRightOffset(realizer, NodeRealizer2.readX(realizer) + NodeRealizer2.readWidth(realizer) > nodeMaxX
                    ? NodeRealizer2.readX(realizer) + NodeRealizer2.readWidth(realizer) - nodeMaxX : 0.0);
            NodeRealizer2.setTopOffset(realizer, NodeRealizer2.readY(realizer) < oldNodeBounds.getY()
                    ? oldNodeBounds.getY() - NodeRealizer2.readY(realizer) : 0.0);
            NodeRealizer2.setBottomOffset(realizer, NodeRealizer2.readY(realizer) + NodeRealizer2.readHeight(realizer) > nodeMaxY
                    ? NodeRealizer2.readY(realizer) + NodeRealizer2.readHeight(realizer) - nodeMaxY : 0.0);
            NodeRealizer2.setLeftOffset(realizer, NodeRealizer2.readX(realizer) < oldNodeBounds.getX()
                    ? oldNodeBounds.getX() - NodeRealizer2.readX(realizer) : 0.0);

            // The flag is set before enforceMinimumSize runs, so the policy already sees the node
            // as constrained.
            NodeRealizer2.setLocationConstrained(realizer, enable);

            if (policy != null) {
                policy.enforceMinimumSize(realizer);
            }
            return;
        }

        NodeRealizer2.setLocationConstrained(realizer, enable);
    }

    /**
     * True only while the realizer's bounds are flagged invalid and it is not collapsed.
     */
    public boolean isSelectable() {
        return realizer.isBoundsInvalid() && !realizer.isCollapsed();
    }

    public Rectangle2D getBounds() {
        BoundsPolicy policy = NodeRealizer2.readPolicyHolder(realizer).policy;
        if (policy != null) {
            return policy.getBoundsWithInsets(realizer);
        }
        // Without a policy, the realizer adds its own bounds into an empty rectangle.
        Rectangle2D.Double rect = new Rectangle2D.Double(0, 0, -1, -1);

        realizer.addBoundsTo(rect);
        return rect;
    }

    public void setInsets(Insets insets) {
        realizer.setInsets(insets);
    }

    /**
     * Uses the policy's padding, not its margin; with no policy the insets are zero.
     */
    public Insets getInsets() {
        BoundsPolicy policy = NodeRealizer2.readPolicyHolder(realizer).policy;
        if (policy != null) {
            return policy.getPadding(realizer);
        }
        return new Insets(0, 0, 0, 0);
    }

    /**
     * True when there is no node, no engine, or the node has no children.
     */
    private boolean isHiddenNode() {
        Node node = realizer.getNode();
        if (node == null) {
            return true;
        }
        GraphLayoutEngine engine = getEngine();
        return engine == null || !engine.getChildren(node).isValid();
    }

    private GraphLayoutEngine getEngine() {
        Node node = realizer.getNode();
        if (node == null) {
            return null;
        }
        return GraphLayoutEngine.getEngine(node.getGraph());
    }
}
