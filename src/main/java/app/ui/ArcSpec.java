/*
 * Immutable spec that passes angle to SpecBase with a null second argument and adds secondary,
 * weight and reversible.
 */
package app.ui;

final class ArcSpec extends SpecBase {
    final boolean reversible;
    final double weight;
    final double secondary;

    public ArcSpec(double angle, double secondary, double weight, boolean reversible) {
        super(angle, null);
        this.secondary = secondary;
        this.weight = weight;
        this.reversible = reversible;
    }
}
