/*
 * Helpers for updates.
 */
package j.update;

public final class Updates {
    private Updates() {
    }

    /**
     * Buffers the update, see Update.
     */
    public static Update wrap(Update update) {
        update.buffered = true;
        return update;
    }
}
