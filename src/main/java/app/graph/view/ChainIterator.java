package app.graph.view;

import java.util.Iterator;

/**
 * Runs through one iterator and then another; backwards, the second comes first.
 */
class ChainIterator implements Iterator {
    private final Iterator first, second;

    ChainIterator(Iterator first, Iterator second, boolean forward) {
        this.first = forward ? first : second;
        this.second = forward ? second : first;
    }

    public boolean hasNext() {
        return first.hasNext() || second.hasNext();
    }

    public Object next() {
        return first.hasNext() ? first.next() : second.next();
    }
}
