package app.graph.base;

import java.util.LinkedList;

import app.graph.model.ObjectCursor;

/**
 * A list of graph elements (nodes, edges or geometry items), also used as a queue.
 */
public class ElementList extends LinkedList<Object> {
    /** A cursor over the elements. */
    public ObjectCursor cursor() {
        return ObjectCursor.of(this);
    }
}
