/*
 * Passes painting, bounds, box, content-size, hit-test and offscreen-rendering calls unchanged to
 * one Painting object. This lets it stand wherever a Painter, Mapper or Renderer is expected.
 */
package app.ui;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * Delegates all calls to a {@link Painting} instance.
 */ 
public class DelegatingPainter implements Painter, Mapper, Renderer {
  /**
   * Created with each instance and never replaced or exposed, so the offscreen-rendering setting
   * and any other state of this Painting belong to this painter alone.
   */
  private final Painting delegate = new Painting();
  
  public void computeBounds(Item item, Rectangle2D borderRect) {
    delegate.computeBounds(item, borderRect);
  }
    
  public void paint(Item item, Graphics2D gfx) {
    delegate.paint(item, gfx);
  }
  
  public void paintBox(
      Item item,
      Graphics2D gfx,
      double xPos,
      double yPos,
      double width,
      double height)
  {
    delegate.paintBox(item, gfx, xPos, yPos, width, height);
  }

  public void paintContent(
      Item item,
      Graphics2D gfx,
      double xPos,
      double yPos,
      double width,
      double height)
  {
    delegate.paintContent(item, gfx, xPos, yPos, width, height);
  }
  
  public j.shape.Box getPrimaryBox(Item item) {
    return delegate.getPrimaryBox(item);
  }
  
  public j.shape.Box getSecondaryBox(Item item) {
    return delegate.getSecondaryBox(item);
  }
  
  public void computeContentSize(Item item, FontRenderContext frc) {
    delegate.computeContentSize(item, frc);
  }
  
  public boolean contains(Item item, double x, double y) {
    return delegate.contains(item, x, y);
  }
  
  public boolean isOffscreenRendering() {
    return delegate.isOffscreenRendering();
  }
  
  public void setOffscreenRendering(boolean isOffscreenRendering) {
    delegate.setOffscreenRendering(isOffscreenRendering);
  }
}
