/*
 * The owner of a RejectAllFilter.
 */
package app.ui;

public interface FilterOwner {
}
