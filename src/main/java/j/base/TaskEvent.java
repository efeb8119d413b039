/*
 * A step in the life of a task, with the value it carries.
 */
package j.base;

public class TaskEvent {
    private final Object source;
    private final Object value;

    public TaskEvent(Object source, Object value) {
        this.source = source;
        this.value = value;
    }

    public Object getSource() {
        return source;
    }

    public Object getValue() {
        return value;
    }
}
