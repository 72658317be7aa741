package app.graph.layout;

import app.graph.base.ElementList;

/**
 * Makes the paths a box moves along.
 */
public interface PathFactory {
    ElementList newPath(PathSpec spec, PathDirection pointType, Marker frame, Marker context);

    ElementList newSimplePath(SimplePathSpec spec, Marker frame);
}
