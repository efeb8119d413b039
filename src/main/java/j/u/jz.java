/*
 * The selector role of an edge profile (Profile.selector).
 */
package j.u;

public interface jz {
}
