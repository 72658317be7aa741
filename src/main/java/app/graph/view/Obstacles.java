package app.graph.view;

import graph.base.ListCursor;

/**
 * The bend list of an edge view: its bends in path order, from the source end to the target end.
 */
public class Obstacles {
    private ListCursor first;
    private ListCursor last;
    private int size;

    public int size() {
        return size;
    }

    public Bend firstBend() {
        return first == null ? null : (Bend) first.value();
    }

    public Bend lastBend() {
        return last == null ? null : (Bend) last.value();
    }

    public ListCursor firstCell() {
        return first;
    }

    public ListCursor lastCell() {
        return last;
    }

    /** The cell holding o, or null if o is not in the list. */
    public ListCursor cellOf(Object o) {
        for (ListCursor c = first; c != null; c = c.next()) {
            if (c.value() == o) {
                return c;
            }
        }
        return null;
    }

    /** Inserts o before cell; a null cell appends o at the end. */
    public ListCursor insertBefore(Object o, ListCursor cell) {
        return insert(o, cell == null ? last : cell.prev(), cell);
    }

    /** Inserts o after cell; a null cell puts o at the start. */
    public ListCursor insertAfter(Object o, ListCursor cell) {
        return insert(o, cell, cell == null ? first : cell.next());
    }

    private ListCursor insert(Object o, ListCursor p, ListCursor n) {
        ListCursor c = new ListCursor(o);
        c.link(p, n);
        if (p == null) {
            first = c;
        }
        if (n == null) {
            last = c;
        }
        size++;
        return c;
    }

    /** The element at index i (0 is the bend next to the source). */
    public Object elementAt(int i) {
        if (i < 0 || i >= size) {
            throw new IndexOutOfBoundsException("index " + i + ", size " + size);
        }
        ListCursor c = first;
        for (; i > 0; i--) {
            c = c.next();
        }
        return c.value();
    }

    /** Removes o if it is in the list. */
    public void remove(Object o) {
        ListCursor c = cellOf(o);
        if (c != null) {
            if (c == first) {
                first = c.next();
            }
            if (c == last) {
                last = c.prev();
            }
            c.unlink();
            size--;
        }
    }

    /** A cursor over the bends, from the source end. */
    LayoutSource cursor() {
        return new LayoutSource() {
            ListCursor c = first;

            public boolean ok() {
                return c != null;
            }

            public void next() {
                c = c.next();
            }

            @SuppressWarnings("unchecked")
            public <T> T current() {
                return c == null ? null : (T) c.value();
            }

            public void rewind() {
                c = first;
            }

            public Bend getLayoutNode() {
                return current();
            }
        };
    }
}
