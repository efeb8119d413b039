/*
 * A named bundle of the roles that configure a ModelManager.
 */
package app.ui;

import j.u.*;

/**
 * Holds a name fixed at construction and one field per role, each null until assigned;
 * ModelManager reads the name, and its copy constructor shares the same NodeConfig instance.
 */
class NodeConfig {
    final String name;
    Py labelModel;
    G6 edgeConfig;
    j5 scoreFunction;
    ji labelConfig;
    X arrowConfig;
    jW edgeStyleConfig;
    L fillConfig;
    nc selectionConfig;
    tV shapeConfig;
    tk sizing;
    mU decoratorConfig;
    graph.view.layout.I boundsPolicy;
    tg resettable;
    DU nodeRealizer;
    es colorConfig;
    n8 textConfig;
    eE generalConfig;

    NodeConfig(String name) {
        this.name = name;
    }
}
