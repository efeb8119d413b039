/*
 * Orders SortItem objects by comparing their key fields with IntCompare.compare; an element of any
 * other type fails the cast with ClassCastException.
 */
package app.ui;

import java.util.Comparator;

class NodeComparator implements Comparator {
    private final Sorter owner;

    NodeComparator(Sorter sorter) {
        owner = sorter;
    }

    public int compare(Object o1, Object o2) {
        SortItem sortItem1 = (SortItem) o1;
        SortItem sortItem2 = (SortItem) o2;
        return j.graph.IntCompare.compare(sortItem1.key, sortItem2.key);
    }
}
