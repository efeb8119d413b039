/*
 * A slot that a Rewriter processes.
 */
package app.dispatch;

public interface Slot {
}
