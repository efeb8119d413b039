/*
 * Follows a Swing cell editor: when editing stops it keeps the editor's value, when editing is
 * canceled it keeps the value it had.
 */
package app.ui;

import javax.swing.CellEditor;

public class CellEditingHandler {
    private final CellEditor editor;
    private Object value;
    private boolean canceled;

    public CellEditingHandler(CellEditor editor) {
        this.editor = editor;
        editor.addCellEditorListener(new CellEditorForwarder(this));
    }

    public Object getValue() {
        return value;
    }

    public boolean isCanceled() {
        return canceled;
    }

    void cellEditingStopped() {
        value = editor.getCellEditorValue();
        canceled = false;
    }

    void cellEditingCanceled() {
        canceled = true;
    }
}
