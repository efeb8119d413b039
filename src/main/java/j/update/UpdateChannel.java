/*
 * Carries one update to its target: publish applies it, tells its callbacks the result and brings
 * the target, when it is a display, up to date. Only an active channel publishes; a cancelled
 * update is dropped.
 */
package j.update;

import app.ui.DisplayContext;

import java.util.ArrayList;
import java.util.function.Consumer;

public class UpdateChannel {
    private final ArrayList<Consumer<Object>> callbacks = new ArrayList<>();
    private boolean active;
    private Object target;
    private Update carried;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void addCallback(Consumer<Object> callback) {
        callbacks.add(callback);
    }

    public void post(Update update) {
        carried = update;
    }

    public boolean isCarrying() {
        return carried != null;
    }

    public void cancel(Update update) {
        if (carried == update) {
            carried = null;
        }
    }

    public void publish() {
        if (!active || carried == null) {
            return;
        }
        Update update = carried;
        carried = null;
        Object result = update.apply();
        if (target instanceof DisplayContext) {
            ((DisplayContext) target).updateView();
        }
        for (Consumer<Object> callback : new ArrayList<>(callbacks)) {
            callback.accept(result);
        }
    }
}
