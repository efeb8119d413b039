/*
 * The splitter role of an edge profile (Profile.splitter).
 */
package j.u;

public interface Cm {
    void onAttach(app.ui.ProfileBinder binder);
}
