/*
 * The smoother role of an edge profile (Profile.smoother).
 */
package j.u;

public interface jb {
}
