/*
 * Computes a byte score for the point x, y under the given Flags.
 */
package app.ui;

public interface ScoreFunction {
    public byte score(Flags flags, double x, double y);
}
