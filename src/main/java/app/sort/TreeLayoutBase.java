/*
 * Assigns tree nodes their spacing and positions, and answers border-aware extent queries for
 * subclasses that implement computeLayout. layout stores the graph, fills a per-node offset table,
 * runs the subclass algorithm, then drops the table again. All border and extent queries read the
 * stored graph and the fixed-node table, so they only work once layout has stored the graph and
 * setFixedNodes has supplied a table. positionSiblings is separate: it stacks groups of nodes
 * vertically, centring each node within the tallest node of its group and separating groups by
 * node spacing.
 */
package app.sort;

import app.geom.Metrics;
import app.layout.Layout;
import app.reflect.DataProvider;
import app.reflect.EdgeCursor;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.ValueTable;
import app.util.ValueTables;

/**
 * Base implementation for classes computing the layout of trees. When
 * subclassing this class for implementing a new algorithm, override the
 * computeLayout method.
 *
 */
public abstract class TreeLayoutBase implements TreeLayoutAlgorithm {
    /**
     * Minimum distance between a node and its siblings
     */
    protected double minSeparation = 5;

    /**
     * Padding between a node and its children/ancestors
     */
    protected double padding = 0;

    /**
     * Spacing between levels
     */
    protected double levelSpacing = 20;

    /**
     * Spacing between nodes
     */
    protected double nodeSpacing = 60;

    /**
     * Key of the data provider that supplies additional spacing for the
     * outgoing edges of positioned nodes.
     */
    protected Object root;

    /**
     * Table marking fixed nodes, whose border offsets are treated as zero.
     */
    protected ValueTable fixedNodes;

    /**
     * Graph being laid out
     */
    protected Layout graph;

    /**
     * Offsets computed per node while laying out
     */
    protected ValueTable offsets;

    /**
     * Constructor
     */
    protected TreeLayoutBase() {
        super();
    }

    /**
     * Sets minimum distance between a node and its siblings
     *
     * @param minimumDistance
     *            Minimum distance between sibling nodes
     */
    public void setMinSeparation(double minimumDistance) {
        // A negative value throws before the field is assigned, so a failed call leaves the
        // previous setting in place.
        if (minimumDistance < 0)
            throw new IllegalArgumentException(
                    "Minimum distance should be non-negative: "
                            + minimumDistance);

        this.minSeparation = minimumDistance;
    }

    /**
     * Sets padding between a node and its children/ancestors
     *
     * @param padding
     *            Non-negative padding
     */
    public void setPadding(double padding) {
        if (padding < 0)
            throw new IllegalArgumentException(
                    "Minimum distance should be non-negative: " + padding);

        this.padding = padding;
    }

    /**
     * Returns minimum distance between a node and its siblings
     */
    public double getMinSeparation() {
        return minSeparation;
    }

    /**
     * Returns padding between a node and its children/ancestors
     */
    public double getPadding() {
        return padding;
    }

    /**
     * Sets spacing between levels
     *
     * @param spacing Spacing between levels of trees
     */
    public void setLevelSpacing(double spacing) {
        if (spacing < 0)
            throw new IllegalArgumentException(
                    "Minimum distance should be non-negative: " + spacing);

        this.levelSpacing = spacing;
    }

    /**
     * Sets node spacing
     */
    public void setNodeSpacing(double spacing) {
        if (spacing < 0)
            throw new IllegalArgumentException(
                    "Minimum distance should be non-negative: " + spacing);

        this.nodeSpacing = spacing;
    }

    /**
     * Sets the table of fixed nodes. Border offsets of nodes contained in
     * it are treated as zero.
     */
    public void setFixedNodes(ValueTable fixedNodes) {
        this.fixedNodes = fixedNodes;
    }

    /**
     * Returns spacing between levels
     */
    public double getLevelSpacing() {
        return levelSpacing;
    }

    /**
     * Returns node spacing
     */
    public double getNodeSpacing() {
        return nodeSpacing;
    }

    /**
     * Sets the key of the data provider that supplies additional spacing
     * for the outgoing edges of positioned nodes.
     *
     * @param root The new key
     */
    public void setRoot(Object root) {
        this.root = root;
    }

    /**
     * Positions the nodes of all trees, see positionSiblings.
     *
     * @param graph Layout
     * @param trees all trees
     */
    public void positionTrees(Layout graph, app.reflect.NodeList[] trees) {
        // One cursor per tree, in the same order, so group i in positionSiblings is exactly tree
        // i.
        app.reflect.NodeCursor[] iterators = new NodeCursor[trees.length];
        for (int i = 0; i < trees.length; i++) {
            iterators[i] = trees[i].cursor();
        }

        positionSiblings(graph, iterators);
    }

    /**
     * Positions the given groups of siblings one after another, centring
     * each node within its group.
     *
     * @param graph Layout
     * @param iterators a set of children of the center node list
     */
    public void positionSiblings(Layout graph, NodeCursor[] iterators) {
        // Position children
        double centeringOffset;
        // Running vertical base for the current group; after each group it grows by that group's
        // tallest height plus its spacing.
        double groupTop = 0.0;
        double spacing;

        // Tallest node height per group, kept so every node in the group can be centred against
        // it.
        double[] groupHeights = new double[iterators.length];

        for (int iter = 0; iter < iterators.length; iter++) {
            NodeCursor children = iterators[iter];
            // An empty group keeps this at 0, so it advances the base by its spacing only.
            double groupHeight = 0.0;

            // Rewinds the cursor first because a caller may pass cursors that have already been
            // advanced.
            children.toFirst();

            while (children.ok()) {
                groupHeight = Math.max(groupHeight,
                        graph.getHeight(children.node()));
                children.next();
            }

            groupHeights[iter] = groupHeight;

            children.toFirst();

            while (children.ok()) {
                Node child = children.node();
                // Half the height difference centres the child. With group heights 10 and 30, the
                // 10-high child gets (30 - 10) / 2 = 10 and sits at base + 10, while the 30-high
                // child sits at base.
                centeringOffset = (groupHeights[iter] - graph
                        .getHeight(child)) / 2.0;

                // keep horizontal position and adjust vertical position
                graph.setLocation(child, new Metrics(graph.getX(child),
                        groupTop + centeringOffset));

                children.next();
            }

            // determine spacing to apply
            spacing = getNodeSpacing();

            // widen spacing by the values the data provider stores for
            // the outgoing edges of the children
            Object key = root;

            // The loop body ends in a break on every path, so it runs at most once and only when a
            // key has been set. The provider is looked up under that key on the graph.
            while (key != null) {
                DataProvider spacingProvider = graph.getDataProvider(root);

                if (spacingProvider == null) {
                    break;
                }

                children.toFirst();

                while (children.ok()) {
                    EdgeCursor edges = children.node().outEdges();

                    while (edges.ok()) {
                        // Spacing can only grow. With node spacing 60 and out-edge values 45 and
                        // 80, the group uses 80.
                        spacing = Math.max(spacing, spacingProvider.getDouble(edges.edge()));
                        edges.next();
                    }

                    children.next();
                }

                break;
            }

            // advance the offset past this group and the spacing
            groupTop += groupHeight + spacing;

            // Rewinds the cursor after the group is done, so the caller's cursors start from their
            // first node if they are reused.
            children.toFirst();
        }
    }

    /**
     * Lays out the trees: computes the node offsets, runs computeLayout
     * and clears the offsets again.
     *
     * @param tree The graph representation to lay out
     * @param centers an array of centers of the graph representation
     * @param defaultCenter passed on to computeLayout
     */
    public void layout(Layout tree, app.reflect.NodeList[] centers, app.reflect.DataProvider defaultCenter) {
        // store current graph which is used in border computations
        graph = tree;

        // precompute node offsets
        initOffsets(centers);

        // compute layout using the implementation of the subclass
        computeLayout(centers, defaultCenter);

        // offsets are no longer needed
        clearOffsets();
    }

    /**
     * Computes the layout
     *
     * @param centers the centers of the graph
     * @param defaultCenter data provider passed to layout
     */
    protected abstract void computeLayout(app.reflect.NodeList[] centers,
            app.reflect.DataProvider defaultCenter);

    /**
     * Returns leftmost location taken by the specified node.
     * When rendering the node, this defines a contour.
     *
     * @param node The node to query
     * @return Double
     */
    public double getLeftExtent(app.reflect.Node node) {
        // With x = 10 and a left border of 2, the left extent is 8.
        return graph.getX(node)
                - getLeftOffset(node);
    }

    /**
     * Returns rightmost location taken by the specified node.
     * When rendering the node, this defines a contour.
     *
     * @param node The node to query
     * @return Double
     */
    public double getRightExtent(app.reflect.Node node) {
        // With x = 10, width 20 and a right border of 3, the right extent is 33.
        return graph.getX(node)
                + graph.getWidth(node)
                + getRightOffset(node);
    }

    /**
     * Returns top-most location taken by the specified node.
     * When rendering the node, this defines a contour.
     *
     * @param node The node to query
     * @return Double
     */
    public double getTopExtent(app.reflect.Node node) {
        return graph.getY(node)
                - getTopOffset(node);
    }

    /**
     * Returns bottom-most location taken by the specified node.
     * When rendering the node, this defines a contour.
     *
     * @param node The node to query
     * @return Double
     */
    public double getBottomExtent(app.reflect.Node node) {
        return graph.getY(node)
                + graph.getHeight(node)
                + getBottomOffset(node);
    }

    /**
     * Returns horizontal dimension of a node taking its borders into
     * account.
     *
     * @param node The node to query
     * @return Double
     */
    public double getWidthExtent(app.reflect.Node node) {
        // Adds both side borders to the width, so width 20 with borders 2 and 3 gives 25. Fixed
        // nodes report the plain width because their offsets are 0.
        return graph.getWidth(node) + getLeftOffset(node) + getRightOffset(node);
    }

    /**
     * Returns the vertical dimension of a node, taking any custom
     * borders into account.
     *
     * @param node The node to query
     * @return Double
     */
    public double getHeightExtent(app.reflect.Node node) {
        return graph.getHeight(node) + getTopOffset(node) + getBottomOffset(node);
    }

    /**
     * Returns space surrounding the node taken by border on left side
     *
     * @param node The node to query
     * @return Double
     */
    public double getLeftOffset(app.reflect.Node node) {
        // Fixed nodes skip the provider lookup and get 0. Otherwise the provider is fetched on
        // every call, and a graph without one yields 0 instead of failing.
        if (fixedNodes.get(node) != null) {
            return 0;
        }

        app.reflect.DataProvider borderMetrics = graph.getDataProvider(TreeLayoutAlgorithm.LEFT_BORDER_KEY);

        return (borderMetrics != null) ? borderMetrics.getDouble(node) : 0.0;
    }

    /**
     * Returns space surrounding the node taken by border on right side
     *
     * @param node The node to query
     * @return Double
     */
    public double getRightOffset(app.reflect.Node node) {
        if (fixedNodes.get(node) != null) {
            return 0;
        }

        app.reflect.DataProvider borderMetrics = graph.getDataProvider(TreeLayoutAlgorithm.RIGHT_BORDER_KEY);

        return (borderMetrics != null) ? borderMetrics.getDouble(node) : 0.0;
    }

    /**
     * Returns space surrounding the node taken by border on top side
     *
     * @param node The node to query
     * @return Double
     */
    public double getTopOffset(app.reflect.Node node) {
        if (fixedNodes.get(node) != null) {
            return 0;
        }

        app.reflect.DataProvider borderMetrics = graph.getDataProvider(TreeLayoutAlgorithm.TOP_BORDER_KEY);

        return (borderMetrics != null) ? borderMetrics.getDouble(node) : 0.0;
    }

    /**
     * Returns space surrounding the node taken by border on bottom side
     *
     * @param node The node to query
     * @return Double
     */
    public double getBottomOffset(app.reflect.Node node) {
        if (fixedNodes.get(node) != null) {
            return 0;
        }

        app.reflect.DataProvider borderMetrics = graph.getDataProvider(TreeLayoutAlgorithm.BOTTOM_BORDER_KEY);

        return (borderMetrics != null) ? borderMetrics.getDouble(node) : 0.0;
    }

    /**
     * Returns half the width of a node, taking the width of its
     * left border into account.
     *
     * @param node The node to query
     * @return Double
     */
    public double getHalfSpanLeft(app.reflect.Node node) {
        // Half the width plus only the left border: width 20 with a left border of 2 gives 12.
        return graph.getWidth(node) / 2.0
                + getLeftOffset(node);
    }

    /**
     * Returns half the width of a node, taking the width of its
     * right border into account.
     *
     * @param node The node to query
     * @return Double
     */
    public double getHalfSpanRight(app.reflect.Node node) {
        return graph.getWidth(node) / 2.0
                + getRightOffset(node);
    }

    /**
     * Returns half the height of a node, taking the width of its
     * top border into account.
     *
     * @param node The node to query
     * @return Double
     */
    public double getHalfSpanTop(app.reflect.Node node) {
        return graph.getHeight(node) / 2.0 + getTopOffset(node);
    }

    /**
     * Returns half the height of a node, taking the width of its
     * bottom border into account.
     *
     * @param node The node to query
     * @return Double
     */
    public double getHalfSpanBottom(app.reflect.Node node) {
        return graph.getHeight(node) / 2.0 + getBottomOffset(node);
    }

    /**
     * Initialises offset table for new layout operation
     *
     * @param trees all the trees that should be displayed
     */
    protected void initOffsets(app.reflect.NodeList[] trees) {
        // In the loop below, the previous node's right border and the following node's left border
        // are added together.
        app.reflect.DataProvider rightBorder = graph.getDataProvider(TreeLayoutAlgorithm.RIGHT_BORDER_KEY);
        app.reflect.DataProvider leftBorder = graph.getDataProvider(TreeLayoutAlgorithm.LEFT_BORDER_KEY);
        app.reflect.DataProvider storedOffsets = graph.getDataProvider(TreeLayoutAlgorithm.OFFSET_KEY);

        // A fresh table sized to the graph's node count is built on every layout, so no value
        // carries over from an earlier run.
        offsets = ValueTables.fromArray(new double[graph.nodeCount()]);

        // Without a provider under the offset key, the offsets are calculated from the current
        // minimum separation and level spacing. Otherwise the stored value of every node in the
        // graph is copied.
        if (storedOffsets == null) {
            OffsetCalculator calculator = new OffsetCalculator();

            calculator.setMinSeparation(getMinSeparation());
            calculator.setLevelSpacing(getLevelSpacing());
            calculator.calculate(graph, trees, fixedNodes, offsets);
        } else {
            // keep original positions around
            app.reflect.NodeCursor nodes = graph.nodes();
            Node node;

            while (nodes.ok()) {
                node = nodes.node();
                offsets.setDouble(node, storedOffsets.getDouble(node));
                nodes.next();
            }
        }

        // Walks each tree's consecutive pairs. Only the earlier node of each pair is widened, so
        // the last node of a tree, and any single-node tree, keeps its base offset. An empty tree
        // is skipped.
        for (int iter = 0; iter < trees.length; iter++) {
            app.reflect.NodeCursor children = trees[iter].cursor();

            if (children.ok()) {
                Node previous = children.node();

                children.next();

                while (children.ok()) {
                    Node child = children.node();

                    // add the borders between consecutive nodes
                    double offset = offsets.getDouble(previous);

                    if (rightBorder != null) {
                        offset += rightBorder.getDouble(previous);
                    }

                    if (leftBorder != null) {
                        offset += leftBorder.getDouble(child);

                    }

                    // With a base offset of 4, a previous right border of 2 and a child left
                    // border of 3, the previous node's offset becomes 9.
                    offsets.setDouble(previous, offset);

                    previous = child;
                    children.next();
                }
            }
        }
    }

    /**
     * Returns the offset recorded for the specified node while initialising
     * the layout.
     *
     * @param node The node to query
     * @return Double
     */
    protected double getOffset(app.reflect.Node node) {
        // Valid only during computeLayout, because the table exists only between initOffsets and
        // clearOffsets.
        return offsets.getDouble(node);
    }

    /**
     * Remove the values recorded in the layout operation.
     */
    protected void clearOffsets() {
        // Dropping the table releases it after each run and makes stale offsets unreachable.
        offsets = null;
    }
}
