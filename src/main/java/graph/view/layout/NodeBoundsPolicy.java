/*
 * Computes bounds, insets and minimum sizes for node realizers whose extent can follow their
 * children and their first label. enforceMinimumSize is the entry point: for a realizer flagged as
 * having invalid bounds, it clears the flag and then either grows a collapsed or childless node to
 * its minimum size or replaces its frame with getLayoutBounds. getLayoutBounds takes the raw
 * bounds and grows them by the insets, and getGroupBounds unions the bounds of the child
 * realizers. Insets always come from the realizer's BoundsProvider, and the autoSize setting
 * decides whether label content size, measured by getContentSize, acts as a lower bound.
 */
package graph.view.layout;

import graph.geom.Insets;
import graph.geom.Size;
import app.reflect.Node;
import app.reflect.NodeCursor;
import graph.view.Label;
import graph.view.LabelModel;
import graph.view.ModelManager;
import graph.view.NodeRealizerRegistry;
import graph.view.NodeSizing;
import graph.view.PortConfig;
import graph.view.Resettable;
import graph.view.SizeHolder;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

/**
 * Bounds, insets and size policy for node realizers whose bounds may depend on their child nodes and labels.
 */
public class NodeBoundsPolicy implements BoundsPolicy, NodeSizing, Resettable {

    /**
     * When true, the label content size from getContentSize becomes a lower bound in
     * enforceMinimumSize, getLayoutBounds and getMinimumSize.
     */
    private boolean autoSize;

    /**
     * Creates a new instance of NodeBoundsPolicy.
     */
    public NodeBoundsPolicy() {
        this(false);
    }

    /**
     * Creates a new instance of NodeBoundsPolicy using the specified autosize setting.
     *
     * @param autoSize whether to use autosize for this policy
     */
    public NodeBoundsPolicy(boolean autoSize) {
        this.autoSize = autoSize;
    }

    /**
     * Returns whether or not this policy is autosize or not.
     *
     * @return true if this policy is autosize, false otherwise
     */
    public boolean getAutoSize() {
        return autoSize;
    }

    /**
     * Sets whether or not this policy is autosize.
     *
     * @param autoSize the new autosize setting
     */
    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    // true if there is no engine or the node has no children
    private boolean isNodeHidden(PortConfig pr) {
        GraphLayoutEngine engine = getGraph(pr);
        return engine == null || !engine.getChildren(pr.getNode()).isValid();
    }

    /**
     * Only NodeRealizer2 instances are handled, and only while their bounds are flagged invalid;
     * the flag is cleared before any setFrame call, so a call made while it is false returns at
     * once.
     */
    public void enforceMinimumSize(PortConfig pc) {
        if (pc instanceof NodeRealizer2) {
            NodeRealizer2 np = (NodeRealizer2) pc;
            if (!np.isBoundsInvalid()) {
                return;
            }
            np.setBoundsInvalid(false);

            if (np.isCollapsed() || isNodeHidden(np)) {
                // Minimum size precedence: the SizeHolder's minimum, else the label content size
                // when autosize is on, else 1 by 1.
                Size minSize = getSizeConstraint(pc);

                if (minSize == null) {
                    if (getAutoSize()) {
                        Dimension2D preferred = getContentSize(np);

                        minSize = new Size(preferred.getWidth(), preferred.getHeight());
                    } else {
                        minSize = new Size(1, 1);
                    }
                }

                // The node only grows and keeps its position: a 0.5 by 30 node with a 1 by 1
                // minimum becomes 1 by 30 at the same x and y.
                double width = np.getWidth();
                double height = np.getHeight();
                boolean changeSize = false;

                if (width < minSize.getWidth()) {
                    width = minSize.getWidth();
                    changeSize = true;
                }
                if (height < minSize.getHeight()) {
                    height = minSize.getHeight();
                    changeSize = true;
                }
                // Nothing is set when both sides already meet the minimum.
                if (!changeSize) {
                    return;
                }
                np.setFrame(np.getX(), np.getY(), width, height);
                return;
            }

            // An expanded node with children takes the computed layout bounds outright, which can
            // shrink it as well as grow it.
            Rectangle2D bounds = getLayoutBounds(pc);
            pc.setFrame(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        }
    }

    /**
     * Realizers other than NodeRealizer2 get their own frame back unchanged.
     */
    protected Rectangle2D getLayoutBounds(PortConfig pc) {
        double x = pc.getX();
        double y = pc.getY();
        double width = pc.getWidth();
        double height = pc.getHeight();

        Rectangle2D layout = new Rectangle2D.Double(x, y, width, height);
        if (pc instanceof NodeRealizer2) {
            NodeRealizer2 realizer = (NodeRealizer2) pc;
            Insets insets = realizer.getInsets();
            Rectangle2D bounds = getRawBounds(pc);

            // add insets
            double xx = bounds.getX() - insets.left;
            double yy = bounds.getY() - insets.top;
            double ww = 0;
            double hh = 0;
            if (getAutoSize()) {
                Dimension2D preff = getContentSize(realizer);

                // Raw bounds (10, 20, 100, 50) with insets left 5, top 8, right 5, bottom 2 give
                // (5, 12, 110, 60); with autosize and a content width of 150 the width becomes 150
                // while x stays 5, so any growth goes right and down.
                ww = Math.max(bounds.getWidth() + insets.left + insets.right, preff.getWidth());
                hh = Math.max(bounds.getHeight() + insets.top + insets.bottom, preff.getHeight());
            } else {
                ww = bounds.getWidth() + insets.left + insets.right;
                hh = bounds.getHeight() + insets.top + insets.bottom;
            }
            bounds.setFrame(xx, yy, ww, hh);
            return bounds;
        } else {
            return layout;
        }
    }

    /**
     * Only the first label is measured; with no labels the result is 0 by 0.
     */
    protected Dimension2D getContentSize(PortConfig pc) {
        Dimension dim = new Dimension();

        if (pc.labelCount() > 0) {
            Label label = pc.getLabel();
            byte align = label.getAlignment();

            double width = 0;
            double height = 0;
            // Alignments 4 and 0 use the label's current content size; any other alignment is
            // measured as if it were 0.
            if (align == 4) {
                width = label.getContentWidth();
                height = label.getContentHeight();
            } else if (align != 0) {
                boolean autosize = label.isAutoSizing();
                boolean visible = label.isVisible();
                double oldWidth = label.getContentWidth();
                double oldHeight = label.getContentHeight();

                // measure with alignment 0, then restore the previous label state
                label.setAlignment((byte) 0);
                label.updateSize();

                width = label.getContentWidth();
                height = label.getContentHeight();

                // Only alignment, content size, visibility and autosizing are put back after the
                // measurement.
                label.setAlignment(align);
                label.setContentSize(oldWidth, oldHeight);
                label.setVisible(visible);
                label.setAutoSizing(autosize);
            } else {
                width = label.getContentWidth();
                height = label.getContentHeight();
            }

            double modelWidth = 0;
            double modelHeight = 0;

            if (pc instanceof NodeRealizer2) {
                String modelname = ((NodeRealizer2) pc).getModelName();
                // Only a LabelModelImpl found under the realizer's model name adds a model label.
                LabelModel model = (LabelModel) ModelManager.getInstance().lookup(modelname, LabelModel.class);

                if (model instanceof LabelModelImpl) {
                    Label model_label = ((LabelModelImpl) model).getLabel(pc);
                    if (model_label != null) {
                        modelWidth = model_label.getBoxWidth();
                        modelHeight = model_label.getBoxHeight();
                    }
                }
            }

            // Widths add and heights take the maximum: a 40 by 12 label with a 20 by 16 model
            // label gives 60 by 16; java.awt.Dimension rounds each side up to a whole number.
            dim.setSize(width + modelWidth, Math.max(height, modelHeight));
        }
        return dim;
    }

    /**
     * Grows the group bounds by the provider insets on every side: (0, 0, 100, 50) with insets of
     * 10 becomes (-10, -10, 120, 70).
     */
    public Rectangle2D getBoundsWithInsets(PortConfig pc) {
        Rectangle2D bounds = getGroupBounds(pc);
        Insets insets = getInsetsOf(pc);

        if (bounds != null) {
            bounds.setFrame(bounds.getX() - insets.left,
                    bounds.getY() - insets.top,
                    bounds.getWidth() + insets.left + insets.right,
                    bounds.getHeight() + insets.top + insets.bottom);
        }
        return bounds;
    }

    /**
     * Three outcomes: an expanded group with children gets the union of its children's bounds, any
     * other expanded node gets its own frame shrunk by the insets, and a collapsed or childless
     * node gets a rectangle at its position whose size is the total of the insets.
     */
    public Rectangle2D getGroupBounds(PortConfig pc) {
        if (pc instanceof NodeRealizer2) {
            NodeRealizer2 np = (NodeRealizer2) pc;
            Insets insets = getInsetsOf(np);

            if (!np.isCollapsed() && !isNodeHidden(np)) {
                // initialize bounds with -1 (in case this node has no children)
                Rectangle2D.Double bounds = new Rectangle2D.Double(-1, -1, -1, -1);

                GraphLayoutEngine engine = getGraph(np);
                if (engine != null) {
                    Node node = np.getNode();
                    // The node's graph must also be a NodeRealizerRegistry, since the cast fails
                    // otherwise.
                    NodeRealizerRegistry registry = (NodeRealizerRegistry)
                            node.getGraph();
                    if (engine.isGroupNode(node)
                            && engine.getChildren(node).size() > 0) {
                        // union of the bounds of all children
                        for (NodeCursor nc = engine.getChildren(node);
                                nc.isValid(); nc.next()) {
                            Node child = nc.current();
                            setNodeBounds(registry, child, bounds);
                        }
                        return bounds;
                    }
                }
                insets = getInsetsOf(np);
                return new Rectangle2D.Double(
                        pc.getX() + insets.left,
                        pc.getY() + insets.top,
                        pc.getWidth() - insets.left - insets.right,
                        pc.getHeight() - insets.top - insets.bottom);
            } else {
                return new Rectangle2D.Double(
                        pc.getX(),
                        pc.getY(),
                        insets.left + insets.right,
                        insets.top + insets.bottom);
            }
        } else {
            return new Rectangle2D.Double(
                    pc.getX(),
                    pc.getY(),
                    pc.getWidth(),
                    pc.getHeight());
        }
    }

    /**
     * Overridable step that adds one child's realizer bounds to the running union.
     */
    protected void setNodeBounds(NodeRealizerRegistry registry, Node child, Rectangle2D bounds) {
        registry.getRealizer(child).addBoundsTo(bounds);
    }

    /**
     * Border insets plus the box size of the first label, if it is active, on the side chosen by
     * its position; alignments 2 and 3 skip the top and bottom cases, 1 and 3 skip the left and
     * right ones. Border insets of 2 with a label at position 101, box height 14 and alignment 0
     * give a bottom of 16 and 2 elsewhere.
     */
    public Insets getPadding(PortConfig pc) {
        if (pc instanceof NodeRealizer2) {
            NodeRealizer2 np = (NodeRealizer2) pc;
            double top = 0;
            double bottom = 0;
            double left = 0;
            double right = 0;
            if (np.labelCount() > 0) {
                Label label = np.getLabel();
                if (label.isActive()) {
                    // the label's size is added on the side given by its position
                    switch (label.getPosition()) {
                        case 102:
                        case 117:
                        case 118:
                            if ((label.getAlignment() == 2) || (label.getAlignment() == 3)) {
                                break;
                            }
                            top = label.getBoxHeight();
                            break;
                        case 101:
                        case 119:
                        case 120:
                            if ((label.getAlignment() == 2) || (label.getAlignment() == 3)) {
                                break;
                            }
                            bottom = label.getBoxHeight();
                            break;
                        case 115:
                            if ((label.getAlignment() == 1) || (label.getAlignment() == 3)) {
                                break;
                            }
                            left = label.getBoxWidth();
                            break;
                        case 116:
                            if ((label.getAlignment() == 1) || (label.getAlignment() == 3)) {
                                break;
                            }
                            right = label.getBoxWidth();
                            break;
                        default:
                    }
                }
            }
            Insets insets = np.getBorderInsets();

            double ttop = insets.top + top;
            double tleft = insets.left + left;
            double tbottom = insets.bottom + bottom;
            double tright = insets.right + right;
            return new Insets(ttop, tleft, tbottom, tright);
        } else {
            return new Insets(0, 0, 0, 0);
        }
    }

    /**
     * Computes exactly what getPadding computes, from the same border insets and the same label
     * rules.
     */
    public Insets getMargin(PortConfig pc) {
        if (pc instanceof NodeRealizer2) {
            NodeRealizer2 np = (NodeRealizer2) pc;
            double top = 0;
            double bottom = 0;
            double left = 0;
            double right = 0;
            if (np.labelCount() > 0) {
                Label label = np.getLabel();
                if (label.isActive()) {
                    // the label's size is added on the side given by its position
                    switch (label.getPosition()) {
                        case 102:
                        case 117:
                        case 118:
                            if ((label.getAlignment() == 2) || (label.getAlignment() == 3)) {
                                break;
                            }
                            top = label.getBoxHeight();
                            break;
                        case 101:
                        case 119:
                        case 120:
                            if ((label.getAlignment() == 2) || (label.getAlignment() == 3)) {
                                break;
                            }
                            bottom = label.getBoxHeight();
                            break;
                        case 115:
                            if ((label.getAlignment() == 1) || (label.getAlignment() == 3)) {
                                break;
                            }
                            left = label.getBoxWidth();
                            break;
                        case 116:
                            if ((label.getAlignment() == 1) || (label.getAlignment() == 3)) {
                                break;
                            }
                            right = label.getBoxWidth();
                            break;
                        default:
                    }
                }
            }
            Insets margin = np.getBorderInsets();

            double ttop = margin.top + top;
            double tleft = margin.left + left;
            double tbottom = margin.bottom + bottom;
            double tright = margin.right + right;
            return new Insets(ttop, tleft, tbottom, tright);
        } else {
            return new Insets(0, 0, 0, 0);
        }
    }

    /**
     * Null when the realizer has no node; the engine looked up for the node's graph may itself be
     * null, which callers check.
     */
    protected GraphLayoutEngine getGraph(PortConfig pc) {
        Node node = pc.getNode();
        if (node == null) {
            return null;
        }
        return GraphLayoutEngine.getEngine(node.getGraph());
    }

    /**
     * Acts only with autosize on; for a NodeRealizer2, any label other than its first label or its
     * model label is ignored.
     */
    public void onLabelChanged(PortConfig pc, Label label) {
        if (getAutoSize()) {
            Label label_model = null;
            if (pc instanceof NodeRealizer2) {
                String modelname = ((NodeRealizer2) pc).getModelName();
                LabelModel model = (LabelModel) ModelManager.getInstance().lookup(modelname, LabelModel.class);

                if (model instanceof LabelModelImpl) {
                    label_model = ((LabelModelImpl) model).getLabel(pc);
                }
                if (!(label == pc.getLabel() || (label_model != null && label == label_model))) {
                    return;
                }
                pc.addBoundsTo(new Rectangle2D.Double());
            } else {
                pc.addBoundsTo(new Rectangle2D.Double());
            }
        }
    }

    /**
     * The insets totals set the floor; with autosize the content size can raise it, and a
     * collapsed node without autosize is always 1 by 1, whatever its insets. Insets of 4 left and
     * right and 3 top and bottom with content 50 by 10 give 50 by 10.
     */
    public Size getMinimumSize(PortConfig pc) {
        Insets insets = getInsetsOf(pc);
        double width = insets.left + insets.right;
        double height = insets.top + insets.bottom;

        if (getAutoSize()) {
            Dimension2D preff = getContentSize(pc);

            return new Size(Math.max(width, preff.getWidth()), Math.max(height, preff.getHeight()));
        } else if (pc instanceof NodeRealizer2 && ((NodeRealizer2) pc).isCollapsed()) {
            return new Size(1, 1);
        } else {
            return new Size(width, height);
        }
    }

    public Size getMaximumSize(PortConfig pc) {
        // In practice this leaves the size unbounded, using Integer.MAX_VALUE on both sides.
        return new Size(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    private Rectangle2D getRawBounds(PortConfig pc) {
        BoundsProvider bp = pc.getBoundsProvider();

        // Without a provider, the realizer adds its bounds into an empty rectangle at the origin;
        // with one, the provider's bounds are used as they are.
        if (bp == null) {
            Rectangle2D.Double bounds = new Rectangle2D.Double(0, 0, -1, -1);
            pc.addBoundsTo(bounds);
            return bounds;
        }

        return bp.getBounds();
    }

    // inset policy

    private Insets getInsetsOf(PortConfig pc) {
        BoundsProvider bp = pc.getBoundsProvider();
        if (bp == null) {
            // if no provider has been registered 0 insets are assumed
            return new Insets(0, 0, 0, 0);
        } else {
            return bp.getInsets();
        }
    }

    // view-specific size constraints

    private Size getSizeConstraint(PortConfig pc) {
        // A null result makes enforceMinimumSize fall back to the content size or 1 by 1.
        SizeHolder sc = pc.getSizeHolder();
        return (sc == null) ? null : sc.getMinimumSize();
    }

}
