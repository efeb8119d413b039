/*
 * Holds the minimum size that a view demands of a realizer.
 */
package graph.view;

import graph.geom.Size;

public class SizeHolder {
    private final Size minimumSize;

    public SizeHolder(Size minimumSize) {
        this.minimumSize = minimumSize;
    }

    public Size getMinimumSize() {
        return minimumSize;
    }
}
