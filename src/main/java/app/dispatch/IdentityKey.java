/*
 * Builds keys through of(), comparing them by the held instance's reference while hashing through
 * that instance's own hashCode.
 */
package app.dispatch;

// Wraps an object so that two keys are equal only when they hold the same instance.
class IdentityKey {
    private final Object target;

    private IdentityKey(Object target) {
        this.target = target;
    }

    public static IdentityKey of(Object target) {
        return new IdentityKey(target);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;

        if (object == null || (getClass() != object.getClass()))
            return false;

        IdentityKey that = (IdentityKey) object;

        // Reference comparison, so two distinct targets that are equal() still give unequal keys.
        if (this.target != that.target)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The same instance always yields the same hash, so equal keys share a hash; a null target
        // makes this throw.
        return target.hashCode();
    }
}
