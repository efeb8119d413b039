/*
 * The aligner role of an edge profile (Profile.aligner).
 */
package j.u;

public interface m0 {
}
