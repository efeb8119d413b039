/*
 * The elementFactory role of an edge profile (Profile.elementFactory).
 */
package j.u;

public interface uu extends app.ui.ElementFactory {
}
