package app.graph.view;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the path of an edge view from its source port through its bends to its target port, cut
 * where it leaves the source node and where it enters the target node.
 */
final class BendRouter {
    private BendRouter() {
    }

    /** Builds the polyline path; s and t get its end points. Returns 1, or 0 when nothing is left. */
    static byte route(BaseEdge e, GeneralPath path, Point2D s, Point2D t) {
        return route(e, path, s, t, 0);
    }

    /** Same as route, but a bend closer than eps to the point before it is left out. */
    static byte route(BaseEdge e, GeneralPath path, Point2D s, Point2D t, double eps) {
        Node2 sn = e.sourceNode();
        Node2 tn = e.targetNode();
        double x = e.sourcePort().absX(sn), y = e.sourcePort().absY(sn);
        GeneralPath raw = new GeneralPath();
        raw.moveTo(x, y);
        for (LayoutSource c = e.bendCursor(); c.ok(); c.next()) {
            Bend b = c.getLayoutNode();
            if (Point2D.distance(x, y, b.getX(), b.getY()) >= eps) {
                raw.lineTo(x = b.getX(), y = b.getY());
            }
        }
        raw.lineTo(e.targetPort().absX(tn), e.targetPort().absY(tn));
        return routeFlattened(e, raw, path, s, t);
    }

    /**
     * Copies the flattened in into out, cut at the node borders; s and t get the end points.
     * Returns 1, or 0 (out empty) when in stays inside the source node or inside the target node.
     */
    static byte routeFlattened(BaseEdge e, GeneralPath in, GeneralPath out, Point2D s, Point2D t) {
        List<double[]> p = points(in);
        out.reset();
        Node2 sn = e.sourceNode();
        Node2 tn = e.targetNode();
        int n = p.size(), i = 0, j = n - 1;
        while (i < n && sn.containsPoint(p.get(i)[0], p.get(i)[1])) {
            i++;
        }
        while (j >= i && tn.containsPoint(p.get(j)[0], p.get(j)[1])) {
            j--;
        }
        // j may end at i - 1: then the step from i - 1 to i leaves the source and enters the target
        if (i == n || j < 0) {
            return 0;
        }
        cut(e.sourcePort(), sn, p, i, i - 1, s);
        cut(e.targetPort(), tn, p, j, j + 1, t);
        out.moveTo(s.getX(), s.getY());
        for (int k = Math.max(i, 1); k <= Math.min(j, n - 2); k++) {
            out.lineTo(p.get(k)[0], p.get(k)[1]);
        }
        out.lineTo(t.getX(), t.getY());
        return 1;
    }

    /** The points of the flattened path; x and y lead each array. */
    static List<double[]> points(GeneralPath path) {
        List<double[]> p = new ArrayList<>();
        for (PathIterator it = path.getPathIterator(null, 1); !it.isDone(); it.next()) {
            double[] c = new double[6];
            it.currentSegment(c);
            p.add(c);
        }
        return p;
    }

    /** Sets r to where the step from point in (inside the node) to point at crosses its border, else to point at. */
    private static void cut(Port2 port, Node2 node, List<double[]> p, int at, int in, Point2D r) {
        double[] a = p.get(at);
        if (in < 0 || in >= p.size() || !port.intersects(node, p.get(in)[0], p.get(in)[1], a[0], a[1], r)) {
            r.setLocation(a[0], a[1]);
        }
    }
}
