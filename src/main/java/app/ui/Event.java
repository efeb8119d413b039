/*
 * What a Callback receives.
 */
package app.ui;

public interface Event {
}
