/*
 * Tests two named registries obtained from static getters. RealizerConfigRegistry stores maps of
 * values keyed by class and applies one by name to a ModelManager node. ProfileRegistry loads
 * class-keyed binding maps as profiles and attaches them to a ProfileBinder. Applying or attaching
 * the same name to the same target twice runs the stored callback only once. An unknown name
 * throws IllegalArgumentException. Loading a profile that lacks one of its two default bindings
 * fails and keeps the profile already loaded under that name.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import graph.view.layout.NodeBoundsPolicy;
import java.awt.Color;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RegistriesTest {

    @Test
    void namedNodeConfigurationsApplyOnce() {
        RealizerConfigRegistry registry = ModelManager.getRegistry();
        // The counter shows how many times the stored callback runs.
        int[] configured = new int[1];
        j.u.DU realizer = node -> {
            configured[0]++;
            node.setFillColor(Color.RED);
        };
        NodeBoundsPolicy policy = new NodeBoundsPolicy();
        Map values = registry.createMap();
        values.put(j.u.DU.class, realizer);
        // The same policy object is stored under two keys, and each key returns it.
        values.put(graph.view.layout.I.class, policy);
        values.put(j.u.tk.class, policy);
        registry.addConfig("a", values);

        ModelManager node = new ModelManager();
        // Applying records the name on the node and runs the j.u.DU callback, which turns the fill
        // red; the second apply does not run it again.
        registry.applyConfig(node, "a");
        assertEquals("a", node.getConfigName());
        assertEquals(Color.RED, node.getFillColor());
        registry.applyConfig(node, "a");
        assertEquals(1, configured[0]);

        assertSame(realizer, registry.getConfigValue("a", j.u.DU.class));
        assertSame(policy, registry.getConfigValue("a", graph.view.layout.I.class));
        assertSame(policy, registry.getConfigValue("a", j.u.tk.class));
        // A key with no stored value and an unknown name both return null rather than throwing.
        assertNull(registry.getConfigValue("a", j.u.tg.class));
        assertNull(registry.getConfigValue("b", j.u.DU.class));
        assertTrue(registry.getConfigNames().contains("a"));

        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class,
                () -> registry.applyConfig(node, "b"));
        // The message ends with the quoted name.
        assertTrue(missing.getMessage().endsWith("\"b\""));
        registry.removeConfig("a");
        assertFalse(registry.getConfigNames().contains("a"));
    }

    @Test
    void edgeProfilesAttachToABinderOnce() {
        ProfileRegistry registry = ProfileBinder.getRegistry();
        int[] attached = new int[1];
        j.u.Cm splitter = binder -> attached[0]++;
        // The default bindings already hold a Bindings under j.u.DW and a Settings under j.u.CI,
        // and nothing under j.u.mu, as the lookups below show.
        Map bindings = registry.defaultBindings();
        bindings.put(j.u.Cm.class, splitter);
        registry.loadProfile("p", bindings);

        ProfileBinder binder = new ProfileBinder();
        // Attaching sets the shown name, and attaching "p" again leaves the callback count at 1.
        registry.attachProfile(binder, "p");
        assertEquals("p", binder.getShownName());
        registry.attachProfile(binder, "p");
        assertEquals(1, attached[0]);

        assertSame(splitter, registry.getBinding("p", j.u.Cm.class));
        assertTrue(registry.getBinding("p", j.u.DW.class) instanceof Bindings);
        assertTrue(registry.getBinding("p", j.u.CI.class) instanceof Settings);
        assertNull(registry.getBinding("p", j.u.mu.class));
        assertNull(registry.getBinding("q", j.u.Cm.class));
        assertThrows(IllegalArgumentException.class, () -> registry.attachProfile(binder, "q"));

        // Removing either default binding makes loadProfile throw with its own message, and "p"
        // keeps its earlier binding.
        bindings.remove(j.u.CI.class);
        assertEquals("Need PathCalculator instance!",
                assertThrows(IllegalArgumentException.class, () -> registry.loadProfile("p", bindings)).getMessage());
        bindings.put(j.u.CI.class, new Settings());
        bindings.remove(j.u.DW.class);
        assertEquals("Need BendHandler instance!",
                assertThrows(IllegalArgumentException.class, () -> registry.loadProfile("p", bindings)).getMessage());
        assertSame(splitter, registry.getBinding("p", j.u.Cm.class));
    }
}
