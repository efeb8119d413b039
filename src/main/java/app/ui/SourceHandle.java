/*
 * Exposes a Route and a Caption, and lets a ViewChangeListener be set as the target.
 */
package app.ui;

public interface SourceHandle {
    public Route getPath();

    public void setTarget(ViewChangeListener target);

    public Caption getLabel();
}
