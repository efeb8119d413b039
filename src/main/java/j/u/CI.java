/*
 * The pathCalculator role of an edge profile (Profile.pathCalculator).
 */
package j.u;

public interface CI {
}
