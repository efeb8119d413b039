/*
 * The placer role of an edge profile (Profile.placer).
 */
package j.u;

public interface nX {
}
