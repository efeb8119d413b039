/*
 * A view based on another one: it starts with that view's graph, zoom and centre and, when it
 * follows the view, shows each graph that the view is given later.
 */
package app.ui;

public class BaseView extends View {
    private final View base;

    public BaseView(View base, boolean follow) {
        this.base = base;
        setGraph(base.getGraph());
        setZoom(base.getZoom());
        setCenter(base.getCenter().getX(), base.getCenter().getY());
        if (follow) {
            base.addPropertyChangeListener("graph", e -> setGraph((NodeRealizerRegistry) e.getNewValue()));
        }
    }

    public View getBase() {
        return base;
    }
}
