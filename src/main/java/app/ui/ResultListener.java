/*
 * Receives the result of a task.
 */
package app.ui;

public interface ResultListener {
    void onResult(Object result);
}
