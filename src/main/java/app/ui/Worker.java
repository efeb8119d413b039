/*
 * A unit of work bound to a Thread, which callers start and then check through isRunning, getError
 * and getResult.
 */
package app.ui;

import j.exec.Result;

public interface Worker {
    public Thread getThread();

    public void start();

    public boolean isRunning();

    public Throwable getError();

    public Result getResult();
}
