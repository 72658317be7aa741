/*
 * Yields, in order, only the elements of the wrapped iterator that the filter accepts, reading
 * ahead in hasNext and keeping the match until next hands it out.
 */
package app.graph.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.util.ObjectFilter;

/**
 * The elements of an iterator that a filter accepts.
 */
public class FilteredIterator implements Iterator {
    private final Iterator it;
    private final ObjectFilter filter;
    private Object next;
    private boolean found;

    public FilteredIterator(Iterator it, ObjectFilter filter) {
        this.it = it;
        this.filter = filter;
    }

    public boolean hasNext() {
        // Repeated calls without next read no further, because found stays true.
        while (!found && it.hasNext()) {
            next = it.next();
            found = filter.accept(next);
        }
        return found;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        found = false;
        return next;
    }
}
