/*
 * Tests four small helpers: ChainedIterator, whose flag decides which of its two iterators is read
 * first; ReverseListIterator; Fraction, which returns either the value it holds or its complement
 * to 1; and Ratio, which clamps values into 0..1.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import graph.view.layout.Ratio;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

class SmallClassesTest {

    /**
     * Reads the iterator to its end and returns the items in order. It then checks that a further
     * next() throws, as each iterator tested here must do once it is exhausted.
     */
    private static List<Object> drain(Iterator iterator) {
        List<Object> items = new ArrayList<>();
        while (iterator.hasNext()) {
            items.add(iterator.next());
        }
        assertThrows(NoSuchElementException.class, iterator::next);
        return items;
    }

    @Test
    void iteratorsHoldersAndRanges() {
        List<Object> first = Arrays.asList(1, 2);
        List<Object> second = Arrays.asList(3);
        // Each line calls iterator() again, so both chains start from fresh iterators. With true,
        // the first iterator's 1, 2 come before the 3; with false, the 3 comes first.
        assertEquals(Arrays.asList(1, 2, 3), drain(new ChainedIterator(first.iterator(), second.iterator(), true)));
        assertEquals(Arrays.asList(3, 1, 2), drain(new ChainedIterator(first.iterator(), second.iterator(), false)));
        assertEquals(Arrays.asList(3, 2, 1), drain(new ReverseListIterator(new ArrayList<>(Arrays.asList(1, 2, 3)))));

        Fraction fixed = new Fraction(true);
        fixed.setValue(0.25);
        assertEquals(0.25, fixed.getValue());
        // A Fraction built with false starts at 1.0 and reports 1 minus the value set, so 1 - 0.25
        // = 0.75.
        Fraction complement = new Fraction(false);
        assertEquals(1.0, complement.getValue());
        complement.setValue(0.25);
        assertEquals(0.75, complement.getValue());

        Ratio ratio = new Ratio();
        // Values are clamped to 0..1: -0.5 reads back as 0, 1.5 as 1, and 0.5 is kept unchanged.
        ratio.setValue(-0.5f);
        assertEquals(0f, ratio.getValue());
        ratio.setValue(1.5f);
        assertEquals(1f, ratio.getValue());
        ratio.setValue(0.5f);
        assertEquals(0.5f, ratio.getValue());
    }
}
