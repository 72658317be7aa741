package graph.base;

/**
 * A cell of a doubly linked list: holds one value and links to its neighbours.
 */
public class ListCursor {
    private ListCursor prev;
    private ListCursor next;
    private final Object value;

    public ListCursor(Object value) {
        this.value = value;
    }

    /** The value held by this cell. */
    public Object value() {
        return value;
    }

    /** The following cell, or null at the end. */
    public ListCursor next() {
        return next;
    }

    /** The preceding cell, or null at the start. */
    public ListCursor prev() {
        return prev;
    }

    /** Links this unlinked cell in between p and n (either may be null). */
    public void link(ListCursor p, ListCursor n) {
        prev = p;
        next = n;
        if (p != null) {
            p.next = this;
        }
        if (n != null) {
            n.prev = this;
        }
    }

    /** Unlinks this cell, joining its neighbours. */
    public void unlink() {
        if (prev != null) {
            prev.next = next;
        }
        if (next != null) {
            next.prev = prev;
        }
        prev = next = null;
    }
}
