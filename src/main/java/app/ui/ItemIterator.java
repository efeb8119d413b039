/*
 * A resumable walk over items: each hasNext call works while nothing is pending and answers
 * whether the walk has finished.
 */
package app.ui;

interface ItemIterator {
    boolean hasNext();
}
