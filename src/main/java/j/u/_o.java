/*
 * The marker role of an edge profile (Profile.marker).
 */
package j.u;

public interface _o {
}
