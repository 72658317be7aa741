/*
 * Supplies layout state and path objects. Each state is an ArcInterpolator built with the same
 * rectangle passed as both arguments. Point queries wrap the state's current point in a new
 * OrientedRect, and path requests return a new empty ElementList. The state passed back to the
 * copy methods must be one this factory created, because they cast it to ArcInterpolator.
 */
package app.graph.view;

import app.graph.base.ElementList;
import app.graph.geom.Anchor;
import app.graph.geom.OrientedRect;
import app.graph.layout.Marker;
import app.graph.layout.PathDirection;
import app.graph.layout.PathFactory;
import app.graph.layout.PathSpec;
import app.graph.layout.SimplePathSpec;
import app.graph.layout.StateFactory;

final class PointFactory implements StateFactory, PathFactory {

    public Object newState(OrientedRect objectBox, PathDirection pointType, Marker objectFrame, Marker context) {
        return new ArcInterpolator(objectBox, objectBox);
    }

    public Object newDefaultState() {
        // The default state starts from a zero-sized rectangle at the origin.
        OrientedRect tempBox = new OrientedRect(0.0, 0.0, 0.0, 0.0);
        return new ArcInterpolator(tempBox, tempBox);
    }

    public OrientedRect copyPoint(Anchor node, PathDirection pointType, Marker objectFrame, Marker context, Object state) {
        return new OrientedRect(((ArcInterpolator) state).currentPoint);
    }

    public ElementList newPath(PathSpec point, PathDirection pointType, Marker objectFrame, Marker context) {
        return new ElementList();
    }

    public Object newSimpleState(OrientedRect point, Marker objectFrame) {
        return new ArcInterpolator(point, point);
    }

    public OrientedRect copySimplePoint(Anchor node, Marker objectFrame, Object state) {
        return new OrientedRect(((ArcInterpolator) state).currentPoint);
    }

    public ElementList newSimplePath(SimplePathSpec point, Marker objectFrame) {
        return new ElementList();
    }

    private PointFactory() {
        super();
    }

    /**
     * The argument is unused; this constructor is the only way to create an instance, since the
     * no-argument one is private.
     */
    PointFactory(PointFactoryAccess access) {
        this();
    }

}
