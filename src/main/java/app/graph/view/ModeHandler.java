package app.graph.view;

import java.awt.Cursor;

/**
 * A part of a view mode that works on one node: it is prepared for the node under the pointer
 * and names the cursor to show.
 */
public interface ModeHandler {
    void prepare(Canvas view, PointerInfo info, Node2 node);

    /** The cursor for the event, or null for the mode's own. */
    Cursor getCursor(EditorEvent event);
}
