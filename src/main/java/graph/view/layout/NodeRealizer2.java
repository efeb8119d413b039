/*
 * The realizer of a node that may be a group: besides its frame it has insets and border insets,
 * a label model name, collapsed and bounds-invalid flags, an optional SizeHolder, the
 * location-constrained flag with the four offsets of its frame past the policy bounds, and the
 * BoundsPolicy that its own ConstrainedNodeLayout hands bounds and insets to. ConstrainedNodeLayout
 * reads and writes that state through the static accessors.
 */
package graph.view.layout;

import graph.geom.Insets;
import graph.view.PortConfig;
import graph.view.SizeHolder;

public class NodeRealizer2 extends PortConfig {
    BoundsPolicy policy;
    private final ConstrainedNodeLayout boundsProvider = new ConstrainedNodeLayout(this);
    private Insets insets = new Insets(0, 0, 0, 0);
    private Insets borderInsets = new Insets(0, 0, 0, 0);
    private String modelName;
    private boolean collapsed;
    private boolean boundsInvalid;
    private SizeHolder sizeHolder;
    private boolean locationConstrained;
    private double topOffset;
    private double leftOffset;
    private double bottomOffset;
    private double rightOffset;

    public NodeRealizer2(BoundsPolicy policy) {
        this.policy = policy;
    }

    public BoundsPolicy getPolicy() {
        return policy;
    }

    public BoundsProvider getBoundsProvider() {
        return boundsProvider;
    }

    /**
     * Keeps the frame where it is against the policy bounds, see ConstrainedNodeLayout.
     */
    public void constrainLocation(boolean enable) {
        boundsProvider.constrainLocation(enable);
    }

    public Insets getInsets() {
        return insets;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public Insets getBorderInsets() {
        return borderInsets;
    }

    public void setBorderInsets(Insets borderInsets) {
        this.borderInsets = borderInsets;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public boolean isBoundsInvalid() {
        return boundsInvalid;
    }

    public void setBoundsInvalid(boolean boundsInvalid) {
        this.boundsInvalid = boundsInvalid;
    }

    public SizeHolder getSizeHolder() {
        return sizeHolder;
    }

    public void setSizeHolder(SizeHolder sizeHolder) {
        this.sizeHolder = sizeHolder;
    }

    /**
     * The offsets of the frame past the policy bounds: top, left, bottom, right.
     */
    public Insets getOffsets() {
        return new Insets(topOffset, leftOffset, bottomOffset, rightOffset);
    }

    static boolean isLocationConstrained(NodeRealizer2 realizer) {
        return realizer.locationConstrained;
    }

    static void setLocationConstrained(NodeRealizer2 realizer, boolean constrained) {
        realizer.locationConstrained = constrained;
    }

    static void setTopOffset(NodeRealizer2 realizer, double offset) {
        realizer.topOffset = offset;
    }

    static void setLeftOffset(NodeRealizer2 realizer, double offset) {
        realizer.leftOffset = offset;
    }

    static void setBottomOffset(NodeRealizer2 realizer, double offset) {
        realizer.bottomOffset = offset;
    }

    static void setRightOffset(NodeRealizer2 realizer, double offset) {
        realizer.rightOffset = offset;
    }

    static NodeRealizer2 readPolicyHolder(NodeRealizer2 realizer) {
        return realizer;
    }

    static double readX(NodeRealizer2 realizer) {
        return realizer.x;
    }

    static double readY(NodeRealizer2 realizer) {
        return realizer.y;
    }

    static double readWidth(NodeRealizer2 realizer) {
        return realizer.width;
    }

    static double readHeight(NodeRealizer2 realizer) {
        return realizer.height;
    }
}
