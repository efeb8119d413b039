/*
 * A view based on another one: it starts with that view's graph, size, zoom and centre and, when
 * it follows the view, shows each graph that the view is given later.
 */
package app.ui;

public class BaseView extends View {
    public BaseView(View base, boolean follow) {
        setGraph(base.getGraph());
        setSize(base.getSize());
        setZoom(base.getZoom());
        setCenter(base.getCenter().getX(), base.getCenter().getY());
        if (follow) {
            base.addPropertyChangeListener("graph", e -> setGraph((NodeRealizerRegistry) e.getNewValue()));
        }
    }
}
