/*
 * Callback interface whose single method receives a View through currentViewChanged.
 */
package app.ui;

public abstract interface ViewChangeListener
{

    public abstract void currentViewChanged(View p);
}
