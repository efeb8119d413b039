/*
 * Grows a caller-supplied rectangle in place so that it covers the endpoints of every line segment
 * passed to accept.
 */
package app.ui;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Bounds collector based on the {@link LineHandler} interface.
 */
class BoundsCollector implements LineHandler{
  private final Rectangle2D bounds;
  private final LinePath owner;
	
	BoundsCollector(LinePath owner, Rectangle2D bounds) {
		this.owner = owner;
    this.bounds = bounds;
	}
			
	public void accept(Line2D element) {
		// A negative width or height marks an empty rectangle, so the first segment sets it from
		// its two endpoints instead of extending it.
		if (bounds.getWidth() < 0 || bounds.getHeight() < 0){
			bounds.setFrameFromDiagonal(element.getX1(), element.getY1(), element.getX2(), element.getY2() );
			if (!PortConfig.flowFlag) {
				return;
			}
    }
		bounds.add(element.getX1(), element.getY1());
    bounds.add(element.getX2(), element.getY2());
  }  
}
