/*
 * A number that can be read and set.
 */
package j.graph;

public interface ValueSource {
    double getValue();

    void setValue(double value);
}
