/*
 * Whether ports are painted in temporary mode, where a highlighted port shows as selected.
 */
package app.ui;

public interface Configurable {
    boolean getTemporary();

    void setTemporary(boolean temporary);
}
