/*
 * Lazily maps the graphs of a GraphCollection through mapElement and yields only the non-null
 * results, in the collection's order. The graph iterator is taken once, at construction. It looks
 * ahead at most one element, holding it in pending until next hands it out. Example: for graphs A,
 * B, C where B maps to null, the iteration yields map(A) and then map(C).
 */
package app.graph.view;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.graph.model.BaseGraph;

/**
 * Iterates over the graphs of a {@code GraphCollection}, mapping each one
 * with a function defined in subclasses. If the mapping function returns
 * {@code null}, the graph is skipped.
 */
abstract class FilteredIterator implements Iterator {
    private final Iterator iterator;
    /**
     * True while pending holds a mapped element that next has not returned yet.
     */
    private boolean found;
    private Object pending;
    private final GraphCollection owner;

    FilteredIterator(final GraphCollection graphs) {
        owner = graphs;
        iterator = GraphCollection.getGraphs(graphs).iterator();
    }

    /**
     * Repeated calls do not consume elements, because advance runs only while nothing is pending.
     */
    public boolean hasNext() {
        try {
            if (!found) {
                advance();
            }
            return found;
        } catch (NoSuchElementException nse) {
            throw nse;
        }
    }

    public Object next() {
        try {
            if (!found) {
                advance();
            }
            try {
                if (found) {
                    found = false;
                    return pending;
                } else {
                    throw new NoSuchElementException();
                }
            } catch (NoSuchElementException nse) {
                throw nse;
            }
        } catch (NoSuchElementException nse) {
            throw nse;
        }
    }

    abstract Object mapElement(BaseGraph graph);

    /**
     * Pulls graphs until one maps to non-null; at the end of the collection found stays false.
     */
    private void advance() {
        while (iterator.hasNext() && !found) {
            final Object el = mapElement((BaseGraph) iterator.next());
            if (el == null) {
                continue;
            }
            pending = el;
            found = true;
            return;
        }
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

}
