/*
 * The input mode that owns a magnifying lens on a view: the lens, rendered through a second View,
 * is one of the view's drawables and follows the mouse.
 */
package app.ui;

import java.awt.event.MouseEvent;

public class MagnifierViewMode extends InputMode {
    private final MagnifierView magnifier;

    public MagnifierViewMode(View view) {
        super(view);
        magnifier = new MagnifierView(this, new View());
        view.addDrawable(magnifier);
    }

    public NodeRealizerRegistry getGraph() {
        return view.getGraph();
    }

    public void mouseMoved(MouseEvent e) {
        super.mouseMoved(e);
        follow(e);
    }

    public void mouseDragged(MouseEvent e) {
        super.mouseDragged(e);
        follow(e);
    }

    private void follow(MouseEvent e) {
        magnifier.setCenter(view.toWorld(e.getX(), e.getY()));
        view.updateView();
    }

    static MagnifierView getMagnifier(MagnifierViewMode mode) {
        return mode.magnifier;
    }
}
