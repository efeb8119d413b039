/*
 * A stack of items: push, pop and isEmpty.
 */
package app.reflect;

import java.util.ArrayDeque;

public class ItemList extends ArrayDeque<Object> {
}
