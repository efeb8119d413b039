/*
 * Sorts SortItems by their key, smallest first.
 */
package app.ui;

import java.util.List;

public class Sorter {
    public void sort(List<SortItem> items) {
        items.sort(new NodeComparator(this));
    }
}
