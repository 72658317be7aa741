package app.graph.view;

import java.awt.Stroke;

/**
 * Keeps an edge's line style as it was at creation, for onComplete to put back.
 */
abstract class StyleRestore {
    protected final Stroke style;

    StyleRestore(StyleManager manager, BaseEdge edge) {
        style = edge.getStyle();
    }

    /** Called once the change is over. */
    abstract void onComplete();
}
