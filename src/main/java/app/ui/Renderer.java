/*
 * Whether painting goes through an offscreen image first.
 */
package app.ui;

public interface Renderer {
    boolean isOffscreenRendering();

    void setOffscreenRendering(boolean isOffscreenRendering);
}
