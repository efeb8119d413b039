/*
 * Empty marker type that ProfileRegistry takes in its package-level constructor in order to reach
 * the private one.
 */
package app.ui;

class Sentinel {
}
