/*
 * Binds an edge profile from the one ProfileRegistry and shows the name of the profile it is
 * bound to, brought up to date by refresh. It caches the role classes that the registry looks up
 * by name.
 */
package app.ui;

public class ProfileBinder {
    private static final ProfileRegistry registry = new ProfileRegistry(new Sentinel());

    static Class placerClass;
    static Class routerClass;
    static Class pathPainterClass;
    static Class elementFactoryClass;
    static Class sizerClass;
    static Class pathCalculatorClass;
    static Class smootherClass;
    static Class labelerClass;
    static Class selectorClass;
    static Class cleanerClass;
    static Class bendHandlerClass;
    static Class alignerClass;
    static Class markerClass;
    static Class splitterClass;
    static Class rankerClass;
    static Class moverClass;

    private Profile profile;
    private String shownName;

    public static ProfileRegistry getRegistry() {
        return registry;
    }

    /**
     * The name of the profile as of the last refresh.
     */
    public String getShownName() {
        return shownName;
    }

    public void refresh() {
        shownName = profile == null ? null : profile.name;
    }

    static Profile profileOf(ProfileBinder binder) {
        return binder.profile;
    }

    static void setProfile(ProfileBinder binder, Profile profile) {
        binder.profile = profile;
    }

    static Class loadClass(String name) {
        return PortConfigAdapter.loadClass(name);
    }
}
