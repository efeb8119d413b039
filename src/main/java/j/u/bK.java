/*
 * The ranker role of an edge profile (Profile.ranker).
 */
package j.u;

public interface bK {
}
