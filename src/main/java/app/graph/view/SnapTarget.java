package app.graph.view;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.graph.geom.Geometry;
import app.graph.model.EditorMap;
import app.graph.model.Node;

/**
 * The snapping context of a node move: snaps a side or the centre of the moved nodes' bounds to
 * those of the other visible nodes within the snap distance, applies the handlers (grids, fixed
 * lines) and shows the guides on the view.
 */
class SnapTarget extends ArrowEdgeLayout {
    private static final SnapLine VERTICAL = new SnapLine((byte) 1, (byte) 16, Geometry.ORIGIN, 0, 0, null, 1);
    private static final SnapLine HORIZONTAL = new SnapLine((byte) 0, (byte) 16, Geometry.ORIGIN, 0, 0, null, 1);

    private final List moved = new ArrayList();
    private final List others = new ArrayList();
    private EditorMap bounds;

    SnapTarget() {
        super(null);
    }

    /** Snaps on the given view, a Canvas. */
    void initialize(GraphView view) {
        setView((Canvas) view);
    }

    /**
     * Starts moving the given nodes from origin; bounds gives each node's bounds (Rectangle2D) at
     * the start. Edges and bends move along unsnapped.
     */
    void initializeMove(Geometry origin, List nodes, List edges, Set bends, EditorMap bounds) {
        setAnchor(origin);
        moved.clear();
        moved.addAll(nodes);
        others.clear();
        collectUnselected(nodes, others);
        this.bounds = bounds;
        update();
    }

    /** The pointer position p, moved so that the moved nodes snap. */
    Geometry snap(Geometry p) {
        List constraints = new ArrayList();
        double dist = getSnapDistance() / getView().getZoom();
        double dx = p.x - getAnchor().x;
        double dy = p.y - getAnchor().y;
        for (Object m : moved) {
            Rectangle2D r = (Rectangle2D) bounds.get(m);
            for (Object o : others) {
                Node2 n = getView().getGraph().getRealizer((Node) o);
                if (!intersectsVisible(n)) {
                    continue;
                }
                // sides and centres: i of the moved box, j of the other node
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        double at = r.getX() + r.getWidth() * i / 2;
                        double d = n.getX() + n.getWidth() * j / 2 - at - dx;
                        if (Math.abs(d) < dist) {
                            constraints.add(new SnapConstraint(new SnapAxes(r.getCenterY(), at, n.getCenterY()), dist - Math.abs(d), null,
                                    true, p.x + d, null, VERTICAL));
                        }
                        at = r.getY() + r.getHeight() * i / 2;
                        d = n.getY() + n.getHeight() * j / 2 - at - dy;
                        if (Math.abs(d) < dist) {
                            constraints.add(new FixedSnapRule(new SnapAxes(r.getCenterX(), at, n.getCenterX()), dist - Math.abs(d), null,
                                    false, p.y + d, null, HORIZONTAL));
                        }
                    }
                }
            }
        }
        return computeSnapPoint(constraints, p);
    }
}
