/*
 * The realizer under its app name: graph.view.PortConfig holds it, this adds the port style and
 * the two static switches flowFlag and controlFlag, which nothing sets.
 */
package app.ui;

import java.awt.Shape;

public class PortConfig extends graph.view.PortConfig {
    public static boolean flowFlag;
    public static boolean controlFlag;

    private PortStyle portStyle = PortStyle.RECTANGLE;

    public PortConfig() {
    }

    public PortConfig(graph.view.PortConfig other) {
        super(other);
        if (other instanceof PortConfig) {
            portStyle = ((PortConfig) other).portStyle;
        }
    }

    public PortStyle getPortStyle() {
        return portStyle;
    }

    public void setPortStyle(PortStyle style) {
        portStyle = style;
    }

    protected Shape getShape() {
        return portStyle.shape(x, y, width, height);
    }
}
