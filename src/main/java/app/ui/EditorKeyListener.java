/*
 * With Flags.enabled off, turns Enter and Escape in a JTextArea into commit calls on the owning
 * TextEditor: Escape commits with false and Enter commits with true.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

class EditorKeyListener extends KeyAdapter {
    private final JTextArea textArea;
    private final boolean singleLineMode;
    private final TextEditor owner;

    EditorKeyListener(TextEditor owner, boolean singleLine, JTextArea textArea) {
        this.owner = owner;
        singleLineMode = singleLine;
        this.textArea = textArea;
    }

    public void keyPressed(KeyEvent event) {
        boolean flag = Flags.enabled;
        if (event.getKeyCode() == KeyEvent.VK_ENTER) {
            // In single-line mode, Ctrl or Shift with Enter inserts a newline at the caret instead
            // of committing; in multi-line mode it is the reverse, and plain Enter returns without
            // a commit.
            if (singleLineMode) {
                if (event.isControlDown() || event.isShiftDown()) {
                    textArea.insert("\n", textArea.getCaretPosition());
                    if (!flag) {
                        return;
                    }
                }
                owner.commit(true);
                if (!flag) {
                    return;
                }
            }
            if (!event.isControlDown() && !event.isShiftDown()) {
                return;
            }
            owner.commit(true);
            if (!flag) {
                return;
            }
        }
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.commit(false);
        }
    }
}
