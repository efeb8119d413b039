/*
 * The edge cursor under the name that app code uses.
 */
package app.reflect;

import j.reflect.Node2Cursor;

import java.util.List;

public class EdgeCursor extends Node2Cursor {
    public EdgeCursor(List<Node2> items) {
        super(items);
    }
}
