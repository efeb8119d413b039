/*
 * Iterates two iterators one after the other, with inOrder choosing which one comes first; removal
 * is not supported.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ChainedIterator
    implements Iterator
{

    ChainedIterator(final Iterator first, final Iterator second, final boolean inOrder)
    {
        if(inOrder)
        	iterators = new Iterator[]{
	               first, second
	           };
        else
        	iterators = (new Iterator[] {
        	                second, first
        	            });
        idx = 0;
    }

    @Override
	public boolean hasNext()
    {
        // Advances idx past exhausted iterators for good, so an earlier iterator is never
        // consulted again once it has reported no element.
        for(; idx < iterators.length; idx++)
            if(iterators[idx].hasNext())
                return true;

        return false;
    }

    @Override
	public Object next()
    {
        // hasNext leaves idx on an iterator that has an element.
        if(hasNext())
            return iterators[idx].next();
        else
            throw new NoSuchElementException();
    }


    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    private final Iterator iterators[];
    private int idx;
}
