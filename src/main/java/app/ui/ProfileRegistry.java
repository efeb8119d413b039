/*
 * Keeps named Profiles, each a set of role objects looked up by Class, and switches a
 * ProfileBinder to one of them. loadProfile reads a Class-keyed map, such as the one
 * defaultBindings builds, copies each role into a new Profile and stores it under a name.
 * getBinding reads one role back by Class, and attachProfile installs a stored Profile on a
 * binder. All three share one HashMap of names, so a profile must be loaded before it can be read
 * or attached, and removing a name hides it from both.
 */
package app.ui;

import j.u.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProfileRegistry {
    /**
     * Built with only bendHandler and pathCalculator set and never put into profiles, so name
     * lookups never return it; a profile loaded under the name DEFAULT is a separate object, and
     * only getDefaultProfile hands this one out.
     */
    private final Profile defaultProfile = new Profile("DEFAULT");
    /**
     * Maps a name to its Profile; loadProfile replaces an existing entry of the same name and
     * removeProfile drops one.
     */
    Map profiles;
    /**
     * Read-only live view of the keys of profiles, so it follows later loads and removals; callers
     * cannot change it, and iterating it while a profile is loaded or removed can throw
     * ConcurrentModificationException.
     */
    Set profileNames;

    private ProfileRegistry() {
        defaultProfile.bendHandler = new Bindings();
        defaultProfile.pathCalculator = new Settings();
        profiles = new HashMap();
        profileNames = Collections.unmodifiableSet(profiles.keySet());
    }

    // Class references are resolved by name once and cached in ProfileBinder.
    public Map defaultBindings() {
        // Returns a fresh map on each call, so callers may add roles before passing it to
        // loadProfile. Its two entries are exactly the roles loadProfile requires, e.g.
        // loadProfile("x", defaultBindings()) stores a profile whose other fourteen roles are
        // null, provided Bindings and Settings pass the casts.
        Map mappings = new HashMap();
        if (ProfileBinder.bendHandlerClass == null) {
            ProfileBinder.bendHandlerClass = ProfileBinder.loadClass("j.u.DW");
        }
        mappings.put(ProfileBinder.bendHandlerClass, new Bindings());
        if (ProfileBinder.pathCalculatorClass == null) {
            ProfileBinder.pathCalculatorClass = ProfileBinder.loadClass("j.u.CI");
        }
        mappings.put(ProfileBinder.pathCalculatorClass, new Settings());
        return mappings;
    }

    /**
     * Each of the sixteen roles is read from bindings with its Class as key. A missing key leaves
     * that role null, a value of the wrong type throws ClassCastException at its cast, and a null
     * map throws NullPointerException at the first get.
     */
    public void loadProfile(String name, Map bindings) {
        Profile profile = new Profile(name);
        if (ProfileBinder.placerClass == null) {
            ProfileBinder.placerClass = ProfileBinder.loadClass("j.u.nX");
        }
        profile.placer = (nX) bindings.get(ProfileBinder.placerClass);
        if (ProfileBinder.routerClass == null) {
            ProfileBinder.routerClass = ProfileBinder.loadClass("j.u._y");
        }
        profile.router = (_y) bindings.get(ProfileBinder.routerClass);
        if (ProfileBinder.pathPainterClass == null) {
            ProfileBinder.pathPainterClass = ProfileBinder.loadClass("j.u.mH");
        }
        profile.pathPainter = (mH) bindings.get(ProfileBinder.pathPainterClass);
        if (ProfileBinder.elementFactoryClass == null) {
            ProfileBinder.elementFactoryClass = ProfileBinder.loadClass("j.u.uu");
        }
        profile.elementFactory = (uu) bindings.get(ProfileBinder.elementFactoryClass);
        if (ProfileBinder.sizerClass == null) {
            ProfileBinder.sizerClass = ProfileBinder.loadClass("j.u.DN");
        }
        profile.sizer = (DN) bindings.get(ProfileBinder.sizerClass);
        if (ProfileBinder.pathCalculatorClass == null) {
            ProfileBinder.pathCalculatorClass = ProfileBinder.loadClass("j.u.CI");
        }
        profile.pathCalculator = (CI) bindings.get(ProfileBinder.pathCalculatorClass);
        if (ProfileBinder.smootherClass == null) {
            ProfileBinder.smootherClass = ProfileBinder.loadClass("j.u.jb");
        }
        profile.smoother = (jb) bindings.get(ProfileBinder.smootherClass);
        if (ProfileBinder.labelerClass == null) {
            ProfileBinder.labelerClass = ProfileBinder.loadClass("j.u.PA");
        }
        profile.labeler = (PA) bindings.get(ProfileBinder.labelerClass);
        if (ProfileBinder.selectorClass == null) {
            ProfileBinder.selectorClass = ProfileBinder.loadClass("j.u.jz");
        }
        profile.selector = (jz) bindings.get(ProfileBinder.selectorClass);
        if (ProfileBinder.cleanerClass == null) {
            ProfileBinder.cleanerClass = ProfileBinder.loadClass("j.u.nj");
        }
        profile.cleaner = (nj) bindings.get(ProfileBinder.cleanerClass);
        if (ProfileBinder.bendHandlerClass == null) {
            ProfileBinder.bendHandlerClass = ProfileBinder.loadClass("j.u.DW");
        }
        profile.bendHandler = (DW) bindings.get(ProfileBinder.bendHandlerClass);
        if (ProfileBinder.alignerClass == null) {
            ProfileBinder.alignerClass = ProfileBinder.loadClass("j.u.m0");
        }
        profile.aligner = (m0) bindings.get(ProfileBinder.alignerClass);
        if (ProfileBinder.markerClass == null) {
            ProfileBinder.markerClass = ProfileBinder.loadClass("j.u._o");
        }
        profile.marker = (_o) bindings.get(ProfileBinder.markerClass);
        if (ProfileBinder.splitterClass == null) {
            ProfileBinder.splitterClass = ProfileBinder.loadClass("j.u.Cm");
        }
        profile.splitter = (Cm) bindings.get(ProfileBinder.splitterClass);
        if (ProfileBinder.rankerClass == null) {
            ProfileBinder.rankerClass = ProfileBinder.loadClass("j.u.bK");
        }
        profile.ranker = (bK) bindings.get(ProfileBinder.rankerClass);
        if (ProfileBinder.moverClass == null) {
            ProfileBinder.moverClass = ProfileBinder.loadClass("j.u.mu");
        }
        profile.mover = (mu) bindings.get(ProfileBinder.moverClass);
        // Only these two roles are required. The checks come after all reads, and on failure the
        // new Profile is dropped without touching profiles, so an earlier profile of the same name
        // stays in place.
        if (profile.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (profile.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }
        profiles.put(name, profile);
    }

    /**
     * Returns null for an unknown name, for a type that matches no role, or for a role left unset,
     * so a null result alone does not tell these cases apart. Types are compared with ==, so a
     * subclass or interface of a role class does not match.
     */
    public Object getBinding(String name, Class type) {
        Profile profile = (Profile) profiles.get(name);
        if (profile == null) {
            return null;
        }
        // The checks run in a fixed order and each class is loaded only on the way to a match, so
        // a lookup for the placer role loads none of the later classes.
        if (ProfileBinder.placerClass == null) {
            ProfileBinder.placerClass = ProfileBinder.loadClass("j.u.nX");
        }
        if (type == ProfileBinder.placerClass) {
            return profile.placer;
        }
        if (ProfileBinder.routerClass == null) {
            ProfileBinder.routerClass = ProfileBinder.loadClass("j.u._y");
        }
        if (type == ProfileBinder.routerClass) {
            return profile.router;
        }
        if (ProfileBinder.pathPainterClass == null) {
            ProfileBinder.pathPainterClass = ProfileBinder.loadClass("j.u.mH");
        }
        if (type == ProfileBinder.pathPainterClass) {
            return profile.pathPainter;
        }
        if (ProfileBinder.elementFactoryClass == null) {
            ProfileBinder.elementFactoryClass = ProfileBinder.loadClass("j.u.uu");
        }
        if (type == ProfileBinder.elementFactoryClass) {
            return profile.elementFactory;
        }
        if (ProfileBinder.sizerClass == null) {
            ProfileBinder.sizerClass = ProfileBinder.loadClass("j.u.DN");
        }
        if (type == ProfileBinder.sizerClass) {
            return profile.sizer;
        }
        if (ProfileBinder.pathCalculatorClass == null) {
            ProfileBinder.pathCalculatorClass = ProfileBinder.loadClass("j.u.CI");
        }
        if (type == ProfileBinder.pathCalculatorClass) {
            return profile.pathCalculator;
        }
        if (ProfileBinder.smootherClass == null) {
            ProfileBinder.smootherClass = ProfileBinder.loadClass("j.u.jb");
        }
        if (type == ProfileBinder.smootherClass) {
            return profile.smoother;
        }
        if (ProfileBinder.labelerClass == null) {
            ProfileBinder.labelerClass = ProfileBinder.loadClass("j.u.PA");
        }
        if (type == ProfileBinder.labelerClass) {
            return profile.labeler;
        }
        if (ProfileBinder.selectorClass == null) {
            ProfileBinder.selectorClass = ProfileBinder.loadClass("j.u.jz");
        }
        if (type == ProfileBinder.selectorClass) {
            return profile.selector;
        }
        if (ProfileBinder.cleanerClass == null) {
            ProfileBinder.cleanerClass = ProfileBinder.loadClass("j.u.nj");
        }
        if (type == ProfileBinder.cleanerClass) {
            return profile.cleaner;
        }
        if (ProfileBinder.bendHandlerClass == null) {
            ProfileBinder.bendHandlerClass = ProfileBinder.loadClass("j.u.DW");
        }
        if (type == ProfileBinder.bendHandlerClass) {
            return profile.bendHandler;
        }
        if (ProfileBinder.alignerClass == null) {
            ProfileBinder.alignerClass = ProfileBinder.loadClass("j.u.m0");
        }
        if (type == ProfileBinder.alignerClass) {
            return profile.aligner;
        }
        if (ProfileBinder.markerClass == null) {
            ProfileBinder.markerClass = ProfileBinder.loadClass("j.u._o");
        }
        if (type == ProfileBinder.markerClass) {
            return profile.marker;
        }
        if (ProfileBinder.splitterClass == null) {
            ProfileBinder.splitterClass = ProfileBinder.loadClass("j.u.Cm");
        }
        if (type == ProfileBinder.splitterClass) {
            return profile.splitter;
        }
        if (ProfileBinder.rankerClass == null) {
            ProfileBinder.rankerClass = ProfileBinder.loadClass("j.u.bK");
        }
        if (type == ProfileBinder.rankerClass) {
            return profile.ranker;
        }
        if (ProfileBinder.moverClass == null) {
            ProfileBinder.moverClass = ProfileBinder.loadClass("j.u.mu");
        }
        if (type == ProfileBinder.moverClass) {
            return profile.mover;
        }
        return null;
    }

    Profile getDefaultProfile() {
        return defaultProfile;
    }

    /**
     * Throws IllegalArgumentException for a name not in profiles before the binder is changed. If
     * the binder already holds that same Profile object, nothing runs: no onAttach and no refresh.
     */
    public void attachProfile(ProfileBinder binder, String name) {
        Profile profile = (Profile) profiles.get(name);
        if (profile == null) {
            throw new IllegalArgumentException();
        }
        if (ProfileBinder.profileOf(binder) != profile) {
            // The new profile is set first so that onAttach and refresh run with it in place; the
            // splitter is optional and is notified only when the profile has one.
            ProfileBinder.setProfile(binder, profile);
            if (ProfileBinder.profileOf(binder).splitter != null) {
                ProfileBinder.profileOf(binder).splitter.onAttach(binder);
            }
            binder.refresh();
            if (Flags.enabled) {
                throw new IllegalArgumentException();
            }
        }
    }

    public Set getProfileNames() {
        return profileNames;
    }

    /**
     * An absent name is ignored; only the map entry goes, so the name drops out of getProfileNames
     * at once.
     */
    public void removeProfile(String name) {
        profiles.remove(name);
    }

    // Lets other classes of the package reach the private constructor.
    ProfileRegistry(Sentinel sentinel) {
        // Runs the private constructor, so instances built this way get the same default profile
        // and empty map.
        this();
    }
}
