/*
 * Receives an Event through invoke.
 */
package app.ui;

interface Callback {
  void invoke(Event e);
}
