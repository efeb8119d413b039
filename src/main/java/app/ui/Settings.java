/*
 * The path calculator that a default profile binds; it also holds the settings of a
 * GraphRealizer, such as whether its updates are buffered.
 */
package app.ui;

public class Settings implements j.u.CI {
    private boolean buffered;

    public boolean isBuffered() {
        return buffered;
    }

    public void setBuffered(boolean buffered) {
        this.buffered = buffered;
    }
}
