/*
 * The base of a spec: an angle and another value that it keeps as given.
 */
package app.ui;

class SpecBase {
    final double angle;
    final Object other;

    SpecBase(double angle, Object other) {
        this.angle = angle;
        this.other = other;
    }
}
