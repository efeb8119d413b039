/*
 * Moves the view's center toward a target on a 20 ms Swing timer, each tick covering the fraction
 * progress of the remaining distance, and snaps to the target when it is done.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;

import javax.swing.Timer;

/**
 * Animates the view so that a specified point is centered.
 */
final class PointAnimator implements ActionListener {
  
  private final AnimationHost host;
  private final Timer timer;
  
  private long deadline;
  private Point2D.Double target;
  private double progress;
  
  public PointAnimator(AnimationHost host) {
    this.host = host;
    target = new Point2D.Double(0.0d, 0.0d);
    timer = new Timer(20, this);
    timer.setRepeats(true);
    timer.setDelay(20);
  }

  public void actionPerformed(ActionEvent e) {
    Point2D center = host.view.getCenter();
    double zoom = host.view.getZoom();
    double dx = target.x - center.getX();
    double dy = target.y - center.getY();
    double x = center.getX() + dx * progress;
    double y = center.getY() + dy * progress;
    dx = target.x - x;
    dy = target.y - y;
    // The timer stops when progress is at least 1, when 500 ms have passed since the last
    // animateTo, or when the remaining distance times zoom is below 5. For example, from 0 to 100
    // with progress 0.5 and zoom 1 the center goes 50, 75, 87.5, 93.75 and then snaps to 100.
    if(progress >= 1.0d
        || System.currentTimeMillis() > deadline
        || Math.max(Math.abs(dx), Math.abs(dy)) * zoom < 5.0d)
    {
      timer.stop();
      x = target.x;
      y = target.y;
    }
    host.view.setCenter(x, y);
    host.view.updateView();
  }

  public void animateTo(double x, double y, double progress) {
    target.x = x;
    target.y = y;
    this.progress = progress;
    // Calling again while the timer runs changes the target and restarts the 500 ms limit without
    // starting a second timer.
    deadline = System.currentTimeMillis() + 500L;
    if(!timer.isRunning()) {
      timer.start();
    }
  }
}
