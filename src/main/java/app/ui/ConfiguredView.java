/*
 * A BaseView over the given view, always built with the flag true.
 */
package app.ui;

public class ConfiguredView extends BaseView {
    public ConfiguredView(View view) {
        super(view, true);
    }
}
