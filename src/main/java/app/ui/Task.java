/*
 * A resumable step of a walk: each advance works while its context has nothing pending and
 * answers whether the step has finished.
 */
package app.ui;

interface Task {
    boolean advance();
}
