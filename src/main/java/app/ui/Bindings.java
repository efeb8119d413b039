/*
 * The bend handler that a default profile binds.
 */
package app.ui;

public class Bindings implements j.u.DW {
}
