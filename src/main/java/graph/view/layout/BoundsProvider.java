/*
 * Answers the bounds and the insets of one realizer.
 */
package graph.view.layout;

import graph.geom.Insets;

import java.awt.geom.Rectangle2D;

public interface BoundsProvider {
    Rectangle2D getBounds();

    Insets getInsets();
}
