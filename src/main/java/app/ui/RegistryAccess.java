/*
 * Empty marker type that RealizerConfigRegistry takes in its package-level constructor in order
 * to reach the private one.
 */
package app.ui;

class RegistryAccess {
}
