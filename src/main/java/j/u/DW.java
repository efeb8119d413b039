/*
 * The bendHandler role of an edge profile (Profile.bendHandler).
 */
package j.u;

public interface DW {
}
