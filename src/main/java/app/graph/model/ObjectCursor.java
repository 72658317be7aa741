package app.graph.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cursor over nodes, edges or other graph items: {@code for (c = ...; c.ok(); c.next()) c.current()}.
 */
public interface ObjectCursor {
    /** True while the cursor stands on an item. */
    boolean ok();

    /** Moves to the next item. */
    void next();

    /** The item under the cursor, typed as the caller needs it. */
    <T> T current();

    /** Moves back to the first item. */
    void rewind();

    /** The node under the cursor. */
    default Node node() {
        return current();
    }

    /** The edge under the cursor. */
    default Edge edge() {
        return current();
    }

    /** A cursor over a snapshot of the given items, so the graph may change while it runs. */
    static ObjectCursor of(Collection<?> items) {
        final List<?> list = new ArrayList<>(items);
        return new ObjectCursor() {
            int index;

            public boolean ok() {
                return index < list.size();
            }

            public void next() {
                index++;
            }

            @SuppressWarnings("unchecked")
            public <T> T current() {
                return ok() ? (T) list.get(index) : null;
            }

            public void rewind() {
                index = 0;
            }
        };
    }
}
