/*
 * An animation of a realizer: capture its state, show it at a rate from 0 to 1, restore it.
 */
package app.anim;

public interface Animation {
    void capture();

    void pulse(double rate);

    void restore();

    long getStamp();
}
