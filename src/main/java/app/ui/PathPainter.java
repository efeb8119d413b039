package app.ui;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Controls the painting of a path.
 */
public interface PathPainter {
  /**
   * Fills the specified path.
   */
  public void fill(Graph edge, PathTarget target, GeneralPath path, Graphics2D g, boolean selected);

  /**
   * Strokes the specified path.
   */
  public void stroke(Graph edge, PathTarget target, GeneralPath path, Graphics2D g, boolean selected);
}
