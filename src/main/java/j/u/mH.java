/*
 * The pathPainter role of an edge profile (Profile.pathPainter).
 */
package j.u;

public interface mH extends app.ui.PathPainter {
}
