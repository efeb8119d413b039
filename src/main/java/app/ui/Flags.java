/*
 * Flags handed to renderers and score functions; enabled is a static switch that nothing sets.
 */
package app.ui;

public class Flags {
    public static boolean enabled;
}
