/*
 * The mover role of an edge profile (Profile.mover).
 */
package j.u;

public interface mu {
}
