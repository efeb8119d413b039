/*
 * Holds a node's starting position together with a current position that can move during
 * reordering.
 */
package app.sort;

/**
 * Stores the position of a node
 *
 */
class NodeSlot {
    /**
     * Initial position of the node
     */
    final int initial;

    /**
     * Current position of the node
     */
    int current;

    /**
     * Constructor
     *
     * @param initial
     *            Initial position of the node
     */
    NodeSlot(int initial) {
        this.initial = initial;
        // Current starts equal to the initial position.
        this.current = initial;
    }
}
