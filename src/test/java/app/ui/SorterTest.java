/*
 * Checks that Sorter sorts a list in place by numeric key, including negative and fractional keys,
 * and that NodeComparator throws ClassCastException when given a non-SortItem.
 */
package app.ui;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SorterTest {
    @Test
    void sortsItemsByFractionalKey() {
        SortItem a = new SortItem(2.5, "a");
        SortItem b = new SortItem(-1, "b");
        SortItem c = new SortItem(2, "c");
        List<SortItem> items = new ArrayList<>(List.of(a, b, c));
        new Sorter().sort(items);
        // The keys -1 < 2 < 2.5 give the order b, c, a.
        assertEquals(List.of(b, c, a), items);
        assertThrows(ClassCastException.class, () -> new NodeComparator(null).compare("x", a));
    }
}
