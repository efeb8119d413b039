/*
 * The configurable realizer: a PortConfig whose NodeConfig comes from the one
 * RealizerConfigRegistry, with named properties, a position that it centres on, and items (its
 * labels; a new one carries one empty label). Its shape is cached: markDirty marks it stale and
 * revalidate computes it again. It caches the role classes that the registry looks up by name.
 */
package app.ui;

import graph.view.Label;

import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.HashMap;

public class ModelManager extends PortConfig {
    private static final RealizerConfigRegistry registry = new RealizerConfigRegistry(new RegistryAccess());

    static Class labelModelType;
    static Class edgeConfigType;
    static Class scoreFunctionType;
    static Class labelConfigType;
    static Class arrowConfigType;
    static Class edgeStyleConfigType;
    static Class fillConfigType;
    static Class selectionConfigType;
    static Class shapeConfigType;
    static Class sizingType;
    static Class decoratorConfigType;
    static Class boundsPolicyType;
    static Class resettableType;
    static Class nodeRealizerType;
    static Class colorConfigType;
    static Class textConfigType;
    static Class generalConfigType;

    NodeConfig nodeConfig;
    private final HashMap<String, Object> properties = new HashMap<>();
    private Shape shape;
    private boolean dirty = true;

    public ModelManager() {
        addLabel(new Label(""));
    }

    /**
     * A copy of the config's frame, colours, style and labels, and of its bundle.
     */
    public ModelManager(PortConfig config) {
        super(config);
        if (config instanceof ModelManager) {
            nodeConfig = ((ModelManager) config).nodeConfig;
        }
    }

    public static RealizerConfigRegistry getRegistry() {
        return registry;
    }

    public String getConfigName() {
        return nodeConfig == null ? null : nodeConfig.name;
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void setPosition(Point2D position) {
        setLocation(position.getX() - width / 2, position.getY() - height / 2);
    }

    public int itemCount() {
        return labelCount();
    }

    public Label getItem(int index) {
        return getLabels().get(index);
    }

    public void removeItem(Label item) {
        removeLabel(item);
    }

    public void setFrame(double x, double y, double width, double height) {
        super.setFrame(x, y, width, height);
        markDirty();
    }

    public void setPortStyle(PortStyle style) {
        super.setPortStyle(style);
        markDirty();
    }

    public void markDirty() {
        dirty = true;
    }

    public void revalidate() {
        if (dirty) {
            shape = super.getShape();
            dirty = false;
        }
    }

    protected Shape getShape() {
        revalidate();
        return shape;
    }

    static Class lookupClass(String name) {
        return PortConfigAdapter.loadClass(name);
    }
}
