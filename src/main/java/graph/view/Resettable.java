/*
 * The resettable role of a node configuration under its view name; j.u.tg is its role name.
 */
package graph.view;

public interface Resettable extends j.u.tg {
}
