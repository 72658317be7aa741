package app.graph.view;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.Map;

import app.graph.model.Node;

/**
 * Commits calculated layouts to graphs.
 */
public class LayoutExecutor {
    /** Gives each node of the layout its new frame. */
    public void commitLayout(final Graph target, final Map layout) {
        for (Iterator it = layout.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry e = (Map.Entry) it.next();
            target.getRealizer((Node) e.getKey()).setFrame((Rectangle2D) e.getValue());
        }
    }
}
