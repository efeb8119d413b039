/*
 * Holds a value that is stored as given when fixed, and as its complement when not fixed.
 */
package app.ui;

final class Fraction implements j.graph.ValueSource {
    private double value;
    private final boolean fixed;

    public Fraction(boolean fixed) {
        this.fixed = fixed;
        this.value = fixed ? 0.0 : 1.0;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        // When not fixed, setValue(0.25) stores 0.75, and getValue returns that stored 0.75 rather
        // than the 0.25 passed in.
        this.value = fixed ? value : 1.0 - value;
    }
}
