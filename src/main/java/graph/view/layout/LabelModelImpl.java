/*
 * A label model that keeps one model label per realizer.
 */
package graph.view.layout;

import graph.view.Label;
import graph.view.LabelModel;
import graph.view.PortConfig;

import java.util.HashMap;

public class LabelModelImpl implements LabelModel {
    private final HashMap<PortConfig, Label> labels = new HashMap<>();

    public Label getLabel(PortConfig realizer) {
        return labels.get(realizer);
    }

    public void setLabel(PortConfig realizer, Label label) {
        labels.put(realizer, label);
    }
}
