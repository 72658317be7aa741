package app.graph.view;

import app.graph.geom.Size;

/**
 * The size limits of a node view.
 */
public interface SizeConstraints {
    Size getMinimumSize();
}
