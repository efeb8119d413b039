/*
 * Where realized changes show; it is brought up to date after each one.
 */
package app.ui;

public interface DisplayContext {
    void updateView();
}
