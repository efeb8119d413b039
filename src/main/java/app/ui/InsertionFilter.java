/*
 * Decides which nodes and edges a copy takes.
 */
package app.ui;

import app.reflect.Node;
import app.reflect.Node2;

public interface InsertionFilter {
    boolean acceptInsertion(Node node);

    boolean acceptInsertion(Node2 edge);
}
