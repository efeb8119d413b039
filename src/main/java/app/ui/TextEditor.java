/*
 * Edits the text of a label in a JTextArea; the keys are read by an EditorKeyListener. commit(true)
 * writes the text to the label, commit(false) drops it; either ends the edit.
 */
package app.ui;

import graph.view.Label;

import javax.swing.JTextArea;

public class TextEditor {
    private final Label label;
    private final JTextArea textArea;
    private boolean editing = true;

    public TextEditor(Label label, boolean singleLine) {
        this.label = label;
        textArea = new JTextArea(label.getText());
        textArea.addKeyListener(new EditorKeyListener(this, singleLine, textArea));
    }

    public JTextArea getTextArea() {
        return textArea;
    }

    public boolean isEditing() {
        return editing;
    }

    public void commit(boolean keep) {
        if (editing) {
            editing = false;
            if (keep) {
                label.setText(textArea.getText());
            }
        }
    }
}
