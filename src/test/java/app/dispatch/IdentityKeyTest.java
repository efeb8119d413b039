/*
 * Checks that IdentityKey matches only keys of one instance, though equal separate strings still
 * give keys with one hash code.
 */
package app.dispatch;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class IdentityKeyTest {

    @Test
    void keysAreEqualOnlyForTheSameInstance() {
        // new String makes a distinct instance; a literal would be interned and shared.
        String held = new String("a");
        assertEquals(IdentityKey.of(held), IdentityKey.of(held));
        assertEquals(IdentityKey.of(held).hashCode(), IdentityKey.of(new String("a")).hashCode());
        assertNotEquals(IdentityKey.of(held), IdentityKey.of(new String("a")));
        assertNotEquals(IdentityKey.of(held), held);
    }
}
