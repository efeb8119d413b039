/*
 * A list of edges with a cursor over it.
 */
package j.reflect;

import app.reflect.Node2;

import java.util.ArrayList;

public class Node2List extends ArrayList<Node2> {
    public Node2Cursor cursor() {
        return new Node2Cursor(this);
    }
}
