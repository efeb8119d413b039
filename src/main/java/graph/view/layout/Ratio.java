/*
 * Holds one float that setValue always clamps into the closed range from 0 to 1.
 */
package graph.view.layout;

/**
 * A modifiable container for a floating point value of a fixed size range.
 */
public final class Ratio {
    private float value;

    /**
     * Returns the value of this Ratio.
     * The value range is [0..1].
     */
    public float getValue() {
        return value;
    }

    /**
     * Sets the value of this Ratio.
     * The value range is [0..1].
     */
    public void setValue(float value) {
        // Out-of-range input is clamped rather than rejected: -0.5 stores 0 and 1.5 stores 1.
        if (value < 0) {
            this.value = 0;
            return;
        }
        if (value > 1) {
            this.value = 1;
            return;
        }
        this.value = value;
    }
}
