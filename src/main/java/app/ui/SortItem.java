/*
 * An item to sort and the key it is sorted by.
 */
package app.ui;

public class SortItem {
    public final double key;
    public final Object item;

    public SortItem(double key, Object item) {
        this.key = key;
        this.item = item;
    }
}
