/*
 * The colours and the style that ports are drawn with.
 */
package app.ui;

import java.awt.Color;

public interface Styleable {
    Color getFillColor();

    void setFillColor(Color color);

    Color getOutlineColor();

    void setOutlineColor(Color color);

    Color getLineColor();

    void setLineColor(Color color);

    PortStyle getPortStyle();

    void setPortStyle(PortStyle style);
}
