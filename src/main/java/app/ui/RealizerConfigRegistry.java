/*
 * Keeps named NodeConfig bundles in a HashMap and hands them to ModelManager nodes. Callers fill a
 * map from createMap with values keyed by class objects that ModelManager looks up once and caches
 * in static fields. addConfig then copies the recognised entries into a new NodeConfig under the
 * given name. applyConfig or initNodeConfig attach a bundle to a node, and refreshNode lets the
 * bundle's realizer configure the node before the node is marked dirty and revalidated.
 * getConfigValue reads one entry back by name and by the same class key.
 */
package app.ui;

import j.u.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerConfigRegistry {

    /**
     * Built once with only a name and never put into configs, so lookups by name find only entries
     * added through addConfig.
     */
    private final NodeConfig defaultConfig;
    /**
     * Maps a name to its NodeConfig; adding a name again replaces the earlier entry.
     */
    Map configs;
    /**
     * Read-only view over the live key set of configs, so names added or removed later show up
     * here without rebuilding it.
     */
    Set configNames;

    private RealizerConfigRegistry() {
        defaultConfig = new NodeConfig("DEFAULT");
        configs = new HashMap();
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    /**
     * Returns a fresh empty map for the caller to fill with values keyed by the cached class
     * objects that createConfig reads; the map is not kept here.
     */
    public Map createMap() {
        return new HashMap();
    }

    /**
     * The bundle is built at call time, so later changes to values do not reach it; nodes already
     * holding a replaced bundle keep the old object until applyConfig is called again.
     */
    public void addConfig(String name, Map values) {
        NodeConfig config = createConfig(name, values);
        configs.put(name, config);
    }

    /**
     * Matching is by identity against each cached class. An unknown name, or a type that is none
     * of the seventeen keys, gives null, and so does a key whose entry was absent from the map
     * given to addConfig. Example: after addConfig("a", m) where m holds only a value under the
     * nodeRealizerType key, asking for that type returns the value and asking for the
     * labelModelType key returns null.
     */
    public Object getConfigValue(String name, Class type) {
        NodeConfig config = (NodeConfig)configs.get(name);
        if(config == null)
            return null;
        // Each test fills the static cache on first use, so the lookup by class name runs once per
        // type across this method and createConfig.
        if(type == (ModelManager.labelModelType == null ? ModelManager.labelModelType = ModelManager.lookupClass("j.u.Py") : ModelManager.labelModelType))
            return config.labelModel;
        if(type == (ModelManager.edgeConfigType == null ? ModelManager.edgeConfigType = ModelManager.lookupClass("j.u.G6") : ModelManager.edgeConfigType))
            return config.edgeConfig;
        if(type == (ModelManager.scoreFunctionType == null ? ModelManager.scoreFunctionType = ModelManager.lookupClass("j.u.j5") : ModelManager.scoreFunctionType))
            return config.scoreFunction;
        if(type == (ModelManager.labelConfigType == null ? ModelManager.labelConfigType = ModelManager.lookupClass("j.u.ji") : ModelManager.labelConfigType))
            return config.labelConfig;
        if(type == (ModelManager.arrowConfigType == null ? ModelManager.arrowConfigType = ModelManager.lookupClass("j.u.X") : ModelManager.arrowConfigType))
            return config.arrowConfig;
        if(type == (ModelManager.edgeStyleConfigType == null ? ModelManager.edgeStyleConfigType = ModelManager.lookupClass("j.u.jW") : ModelManager.edgeStyleConfigType))
            return config.edgeStyleConfig;
        if(type == (ModelManager.fillConfigType == null ? ModelManager.fillConfigType = ModelManager.lookupClass("j.u.L") : ModelManager.fillConfigType))
            return config.fillConfig;
        if(type == (ModelManager.selectionConfigType == null ? ModelManager.selectionConfigType = ModelManager.lookupClass("j.u.nc") : ModelManager.selectionConfigType))
            return config.selectionConfig;
        if(type == (ModelManager.shapeConfigType == null ? ModelManager.shapeConfigType = ModelManager.lookupClass("j.u.tV") : ModelManager.shapeConfigType))
            return config.shapeConfig;
        if(type == (ModelManager.sizingType == null ? ModelManager.sizingType = ModelManager.lookupClass("j.u.tk") : ModelManager.sizingType))
            return config.sizing;
        if(type == (ModelManager.decoratorConfigType == null ? ModelManager.decoratorConfigType = ModelManager.lookupClass("j.u.mU") : ModelManager.decoratorConfigType))
            return config.decoratorConfig;
        if(type == (ModelManager.boundsPolicyType == null ? ModelManager.boundsPolicyType = ModelManager.lookupClass("graph.view.layout.I") : ModelManager.boundsPolicyType))
            return config.boundsPolicy;
        if(type == (ModelManager.resettableType == null ? ModelManager.resettableType = ModelManager.lookupClass("j.u.tg") : ModelManager.resettableType))
            return config.resettable;
        if(type == (ModelManager.nodeRealizerType == null ? ModelManager.nodeRealizerType = ModelManager.lookupClass("j.u.DU") : ModelManager.nodeRealizerType))
            return config.nodeRealizer;
        if(type == (ModelManager.colorConfigType == null ? ModelManager.colorConfigType = ModelManager.lookupClass("j.u.es") : ModelManager.colorConfigType))
            return config.colorConfig;
        if(type == (ModelManager.textConfigType == null ? ModelManager.textConfigType = ModelManager.lookupClass("j.u.n8") : ModelManager.textConfigType))
            return config.textConfig;
        if(type == (ModelManager.generalConfigType == null ? ModelManager.generalConfigType = ModelManager.lookupClass("j.u.eE") : ModelManager.generalConfigType))
            return config.generalConfig;
        else
            return null;
    }

    NodeConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Unlike getConfigValue, a missing name is an error here rather than null, and the message
     * quotes the name.
     */
    NodeConfig getConfig(String name) {
        NodeConfig config = (NodeConfig)configs.get(name);
        if (config == null)
            throw new IllegalArgumentException((new StringBuffer()).append("Given configuration for GenericNodeRealizer does not exist: \"").append(name).append("\"").toString());
        return config;
    }

    /**
     * The lookup throws before the node is touched, so an unknown name leaves the node unchanged.
     */
    public void applyConfig(ModelManager node, String name) {
        NodeConfig config = getConfig(name);
        // This is a reference check: applying the bundle the node already holds does no refresh,
        // while a bundle re-added under the same name is a new object and does trigger one.
        if (node.nodeConfig != config) {
            node.nodeConfig = config;
            refreshNode(node);
        }
    }

    public Set getConfigNames() {
        return configNames;
    }

    /**
     * Only the name is dropped; nodes that already hold this bundle keep using it.
     */
    public void removeConfig(String name) {
        configs.remove(name);
    }

    /**
     * The caller must have set node.nodeConfig first; a null realizer just skips configure.
     */
    static void refreshNode(ModelManager node)
    {
        DU realizer;
        if((realizer = node.nodeConfig.nodeRealizer) != null)
            realizer.configure(node);
        // Runs after configure, so the node is marked dirty and revalidated in the state the
        // realizer left it.
        node.markDirty();
        node.revalidate();
    }
    /**
     * Gives the node its own bundle that is not put into configs, so it does not appear in
     * getConfigNames and cannot be shared by name.
     */
    static void initNodeConfig(ModelManager node, String name, Map values)
    {
        node.nodeConfig = createConfig(name, values);
        refreshNode(node);
    }

    /**
     * values must not be null. A missing key leaves the matching field null, and an entry of the
     * wrong class fails with ClassCastException at its cast.
     */
    private static NodeConfig createConfig(String name, Map values) {
        NodeConfig config = new NodeConfig(name);
        // Resolves every key up front with the same caching as getConfigValue, so both methods use
        // the same class objects as map keys.
        Object labelModelKey = (ModelManager.labelModelType == null ? ModelManager.labelModelType = ModelManager.lookupClass("j.u.Py") : ModelManager.labelModelType);
        Object edgeConfigKey = (ModelManager.edgeConfigType == null ? ModelManager.edgeConfigType = ModelManager.lookupClass("j.u.G6") : ModelManager.edgeConfigType);
        Object scoreFunctionKey = (ModelManager.scoreFunctionType == null ? ModelManager.scoreFunctionType = ModelManager.lookupClass("j.u.j5") : ModelManager.scoreFunctionType);
        Object labelConfigKey = (ModelManager.labelConfigType == null ? ModelManager.labelConfigType = ModelManager.lookupClass("j.u.ji") : ModelManager.labelConfigType);
        Object arrowConfigKey = (ModelManager.arrowConfigType == null ? ModelManager.arrowConfigType = ModelManager.lookupClass("j.u.X") : ModelManager.arrowConfigType);
        Object edgeStyleConfigKey = (ModelManager.edgeStyleConfigType == null ? ModelManager.edgeStyleConfigType = ModelManager.lookupClass("j.u.jW") : ModelManager.edgeStyleConfigType);
        Object fillConfigKey = (ModelManager.fillConfigType == null ? ModelManager.fillConfigType = ModelManager.lookupClass("j.u.L") : ModelManager.fillConfigType);
        Object selectionConfigKey = (ModelManager.selectionConfigType == null ? ModelManager.selectionConfigType = ModelManager.lookupClass("j.u.nc") : ModelManager.selectionConfigType);
        Object shapeConfigKey = (ModelManager.shapeConfigType == null ? ModelManager.shapeConfigType = ModelManager.lookupClass("j.u.tV") : ModelManager.shapeConfigType);
        Object sizingKey = (ModelManager.sizingType == null ? ModelManager.sizingType = ModelManager.lookupClass("j.u.tk") : ModelManager.sizingType);
        Object decoratorConfigKey = (ModelManager.decoratorConfigType == null ? ModelManager.decoratorConfigType = ModelManager.lookupClass("j.u.mU") : ModelManager.decoratorConfigType);
        Object boundsPolicyKey = (ModelManager.boundsPolicyType == null ? ModelManager.boundsPolicyType = ModelManager.lookupClass("graph.view.layout.I") : ModelManager.boundsPolicyType);
        Object resettableKey = (ModelManager.resettableType == null ? ModelManager.resettableType = ModelManager.lookupClass("j.u.tg") : ModelManager.resettableType);
        Object nodeRealizerKey = (ModelManager.nodeRealizerType == null ? ModelManager.nodeRealizerType = ModelManager.lookupClass("j.u.DU") : ModelManager.nodeRealizerType);
        Object colorConfigKey = (ModelManager.colorConfigType == null ? ModelManager.colorConfigType = ModelManager.lookupClass("j.u.es") : ModelManager.colorConfigType);
        Object textConfigKey = (ModelManager.textConfigType == null ? ModelManager.textConfigType = ModelManager.lookupClass("j.u.n8") : ModelManager.textConfigType);
        Object generalConfigKey = (ModelManager.generalConfigType == null ? ModelManager.generalConfigType = ModelManager.lookupClass("j.u.eE") : ModelManager.generalConfigType);
        config.labelModel = (Py)values.get(labelModelKey);
        config.edgeConfig = (G6)values.get(edgeConfigKey);
        config.scoreFunction = (j5)values.get(scoreFunctionKey);
        config.labelConfig = (ji)values.get(labelConfigKey);
        config.arrowConfig = (X)values.get(arrowConfigKey);
        config.edgeStyleConfig = (jW)values.get(edgeStyleConfigKey);
        config.fillConfig = (L)values.get(fillConfigKey);
        config.selectionConfig = (nc)values.get(selectionConfigKey);
        config.shapeConfig = (tV)values.get(shapeConfigKey);
        config.sizing = (tk)values.get(sizingKey);
        config.decoratorConfig = (mU)values.get(decoratorConfigKey);
        config.boundsPolicy = (graph.view.layout.I)values.get(boundsPolicyKey);
        config.resettable = (tg)values.get(resettableKey);
        config.nodeRealizer = (DU)values.get(nodeRealizerKey);
        config.colorConfig = (es)values.get(colorConfigKey);
        config.textConfig = (n8)values.get(textConfigKey);
        config.generalConfig = (eE)values.get(generalConfigKey);
        return config;
    }

    /**
     * The access argument is not used; construction goes through the private constructor.
     */
    RealizerConfigRegistry(RegistryAccess access) {
        this();
    }

}
