/*
 * Computes and enforces the bounds, insets and minimum size of a realizer.
 */
package graph.view.layout;

import graph.geom.Insets;
import graph.view.PortConfig;

import java.awt.geom.Rectangle2D;

public interface BoundsPolicy extends I {
    void enforceMinimumSize(PortConfig realizer);

    Rectangle2D getBoundsWithInsets(PortConfig realizer);

    Insets getPadding(PortConfig realizer);
}
