/*
 * Hears that an animation of a realizer starts and finishes.
 */
package app.ui;

public interface AnimationListener {
    void animationStarted(PortConfig realizer);

    void animationFinished(PortConfig realizer);
}
