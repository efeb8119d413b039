/*
 * An undoable step.
 */
package app.ui;

public abstract class Command {
    public abstract void undo();

    public abstract void redo();
}
