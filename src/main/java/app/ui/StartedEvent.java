/*
 * Tells that a task has started; it carries no value.
 */
package app.ui;

import j.base.TaskEvent;

class StartedEvent extends TaskEvent {
    StartedEvent(RealizerTask task) {
        super(task, null);
    }
}
