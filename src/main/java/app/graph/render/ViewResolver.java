package app.graph.render;

import app.graph.view.Canvas;

/**
 * A service that is given the view before a graph is loaded into it.
 */
public interface ViewResolver {
    void attach(Canvas view);
}
