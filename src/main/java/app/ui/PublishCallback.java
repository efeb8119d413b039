/*
 * Gives the result of the published update to its task and finishes the task.
 */
package app.ui;

import java.util.function.Consumer;

class PublishCallback implements Consumer<Object> {
    private final RealizerTask task;

    PublishCallback(RealizerTask task) {
        this.task = task;
    }

    public void accept(Object result) {
        task.result = result;
        task.finish();
    }
}
