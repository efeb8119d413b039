/*
 * Receives the segments of a LinePath one at a time.
 */
package app.ui;

import java.awt.geom.Line2D;

public interface LineHandler {
    void accept(Line2D element);
}
