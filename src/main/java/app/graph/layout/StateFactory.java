package app.graph.layout;

import app.graph.geom.Anchor;
import app.graph.geom.OrientedRect;

/**
 * Makes the states that move a box, and reads the box back from a state.
 */
public interface StateFactory {
    Object newState(OrientedRect box, PathDirection pointType, Marker frame, Marker context);

    Object newDefaultState();

    OrientedRect copyPoint(Anchor node, PathDirection pointType, Marker frame, Marker context, Object state);

    Object newSimpleState(OrientedRect box, Marker frame);

    OrientedRect copySimplePoint(Anchor node, Marker frame, Object state);
}
