/*
 * Animates a realizer by shifting its fill color and location toward a peak and back. capture
 * records the starting state and must run first, since pulse and restore read it; restore puts
 * that state back.
 */
package app.ui;

import app.anim.Animation;
import java.awt.Color;

/**
 * Animation that pulses the color and location of a realizer.
 */
final class ColorPulse implements Animation {
  private final PortConfig target;
  private final long stamp;
  private final AnimationListener listener;

  private Color baseColor;
  private int redDelta;
  private int greenDelta;
  private int blueDelta;
  private double baseX;
  private double baseY;

  ColorPulse(PortConfig target, long stamp, AnimationListener listener) {
    this.target = target;
    this.stamp = stamp;
    this.listener = listener;
  }

  public void capture() {
    baseX = target.getX();
    baseY = target.getY();
    baseColor = target.getFillColor();
    int red = baseColor.getRed();
    int green = baseColor.getGreen();
    int blue = baseColor.getBlue();

    // Each channel moves away from its nearer end: above 128 it darkens by up to 100 times the
    // rate, otherwise it brightens.
    redDelta = red > 128 ? -100 : 100;
    if (PortConfig.flowFlag) {
      redDelta = 100;
    }
    greenDelta = green > 128 ? -100 : 100;
    if (PortConfig.flowFlag) {
      greenDelta = 100;
    }
    blueDelta = blue > 128 ? -100 : 100;
    if (PortConfig.flowFlag) {
      blueDelta = 100;
    }
    if (listener != null) {
      listener.animationStarted(target);
    }
  }

  public void pulse(double rate) {
    // Folding rates at or above 0.5 gives a peak at 0.5: rate 0.75 acts like 0.25, so a red of 200
    // becomes 175 and the location shifts by 2.5.
    if (0.5 <= rate) {
      rate = 1.0 - rate;
    }

    Color pulseColor = new Color(
        clampChannel(baseColor.getRed() + (int)(rate * redDelta)),
        clampChannel(baseColor.getGreen() + (int)(rate * greenDelta)),
        clampChannel(baseColor.getBlue() + (int)(rate * blueDelta)));
    target.setFillColor(pulseColor);
    target.setLocation(baseX + rate * 10.0,baseY + rate * 10.0);
  }

  public void restore() {
    if (listener != null) {
      listener.animationFinished(target);
    }
    target.setFillColor(baseColor);

    target.setLocation(baseX, baseY);
  }

  public long getStamp() {
    return stamp;
  }

  /**
   * Keeps channels within 0 to 255, the range the Color constructor accepts.
   */
  private int clampChannel(int channelValue) {
    if (channelValue < 0) {
      return 0;
    }

    if (channelValue > 255) {
      return 255;
    }

    return channelValue;
  }
}
