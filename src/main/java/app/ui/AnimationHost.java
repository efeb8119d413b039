/*
 * Owns a view and animates it: centring it smoothly on a point through its PointAnimator, and
 * pulsing the realizers it shows.
 */
package app.ui;

import app.anim.Animation;

public class AnimationHost {
    final View view;
    private final PointAnimator animator;

    public AnimationHost(View view) {
        this.view = view;
        animator = new PointAnimator(this);
    }

    /**
     * Moves the view's centre toward the point, each step covering the fraction progress of the
     * distance left.
     */
    public void centerOn(double x, double y, double progress) {
        animator.animateTo(x, y, progress);
    }

    public Animation createPulse(PortConfig realizer, AnimationListener listener) {
        return new ColorPulse(realizer, System.currentTimeMillis(), listener);
    }
}
