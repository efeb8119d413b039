/*
 * Walks the list backwards by index without copying it, so later size changes go unseen; three
 * items come back as indices 2, 1, 0.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An {@link java.util.Iterator} that iterates the specified <code>ArrayList</code> from last element
 * to first.
 */
final class ReverseListIterator implements Iterator {
  private int index;
  private final ArrayList items;

  ReverseListIterator(ArrayList items) {
    this.items = items;
    index = items.size() - 1;
  }

  public boolean hasNext() {
    try {
      return index > -1;
    } catch (IndexOutOfBoundsException ex) {
      throw ex;
    }
  }

  public Object next() {
    try {
      // Past the first element ArrayList throws IndexOutOfBoundsException, turned into the
      // NoSuchElementException the Iterator contract calls for.
      return items.get(index--);
    } catch (IndexOutOfBoundsException ex) {
      throw new NoSuchElementException();
    }
  }

  public void remove() {
    throw new UnsupportedOperationException();
  }
}
