/*
 * When an Edge is removed, detaches it from the owning GraphModel. If it is a NodeRealizerRegistry
 * owned by that same model, its owner is cleared; a registry owned by another model keeps its
 * owner.
 */
package app.ui;

import app.reflect.Edge;

class ItemRemovalListener implements RemovalListener {
    private final GraphModel owner;

    ItemRemovalListener(GraphModel model) {
        owner = model;
    }

    public void onRemoved(Edge edge) {
        edge.detach(owner);
        if (edge instanceof NodeRealizerRegistry) {
            NodeRealizerRegistry realizerRegistry = (NodeRealizerRegistry) edge;
            if (realizerRegistry.getOwner() == owner) {
                realizerRegistry.setOwner(null);
            }
        }
    }
}
