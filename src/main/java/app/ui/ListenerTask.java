/*
 * Realizer task that builds a pending update for the graph and hands results to optional
 * callbacks. onRealize runs an optional preparer, then opens an active handle. It either registers
 * the update on that handle with a PublishCallback or, when no update is produced, applies the
 * event value directly. Starting the task cancels a request still pending on the handle, and
 * finishing it reports any result and then runs the completion Runnable.
 */
package app.ui;

import j.base.ElementCursor;
import j.base.TaskEvent;
import j.update.Update;
import j.update.UpdateChannel;
import j.update.Updates;

class ListenerTask extends RealizerTask
{

    ListenerTask(final GraphRealizer graphRealizer, final DisplayContext view, final NodeRealizerRegistry registry, final ElementCursor cursor, final boolean visible, final ResultListener listener, final Runnable runnable)
    {
        super(graphRealizer, view, registry, cursor, visible);
        this.graphRealizer = graphRealizer;
        this.listener = listener;
        this.doneListener = runnable;
    }

    @Override
    protected void onRealize(TaskEvent event) {
        final j.u.t.A preparer = (j.u.t.A)components.get(GraphRealizer.preparerType == null ? (GraphRealizer.preparerType = GraphRealizer.lookupClass("j.u.t.A")) : GraphRealizer.preparerType);
        if(preparer != null)
            preparer.prepare(graph);
        handle = graphRealizer.createHandle();
        handle.setActive(true);
        pendingRequest = graphRealizer.createUpdate(target, graph, event.getValue());
        if (pendingRequest != null) {
            // With buffering enabled, the update is wrapped before the handle is pointed at the
            // target.
            if (graphRealizer.getSettings().isBuffered())
                pendingRequest = Updates.wrap(pendingRequest);
            handle.setTarget(target);
            handle.addCallback(new PublishCallback(this));

            return;
        } else {
            graphRealizer.applyDirect(graph, event.getValue());
            return;
        }
    }

    @Override
    void onStarted() {
        super.onStarted();
        cancelPending((new StartedEvent(this)));
    }

    @Override
    protected void cancelPending(TaskEvent event) {
        // The event is ignored; nothing happens until both a handle and a request exist.
        if (handle != null && pendingRequest != null) {
            handle.cancel(pendingRequest);
        }
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        // The listener is skipped when no result was produced, but the Runnable always runs if one
        // was given.
        if (result != null && listener != null)
            listener.onResult(result);
        if (doneListener != null)
            doneListener.run();
    }

    static UpdateChannel getHandle(ListenerTask task) {
        return task.handle;
    }

    static UpdateChannel setHandle(ListenerTask task, UpdateChannel handle) {
        task.handle = handle;
        return handle;
    }

    private final ResultListener listener;
    private final Runnable doneListener;
    /**
     * volatile, so threads reading these fields see the latest handle and request written by
     * onRealize or setHandle.
     */
    private volatile UpdateChannel handle;
    private volatile Update pendingRequest;
	private final GraphRealizer graphRealizer;
}
