/*
 * Holds a fixed string that toString returns unchanged, including null.
 */
package app.ui;

final class Label {
    private final String value;

    Label(String text) {
        value = text;
    }

    public String toString() {
        return value;
    }
}
