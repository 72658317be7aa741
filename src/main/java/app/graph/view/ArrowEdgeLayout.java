/*
 * Snaps a dragged point to nearby constraints on a Canvas and draws arrow-style guide lines.
 * computeSnapPoint merges the caller's candidate Constraints with the persistent handlers and
 * sorts them. It lets each one move a working point, then drops candidates that reject the result
 * or repeat a payload. It also records the move from the anchor in deltaX and deltaY. Package code
 * such as the SnapDrawable drawer reads that state through the static accessors. update adds the
 * drawer to the view and reset removes it.
 */
package app.graph.view;

import app.graph.model.Node;
import app.graph.model.ObjectCursor;
import app.graph.geom.Geometry;
import app.graph.group.NodeFactory;
import app.graph.util.NumberUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ArrowEdgeLayout {

    /**
     * The SnapDrawable bound to this layout; update adds it to the view as a drawable and reset
     * removes it again.
     */
    private DragCell handler;
    private Canvas view;
    /**
     * Starts as the immutable empty list. computeSnapPoint swaps in the caller's list and then
     * adds to and removes from it, so that list must accept both.
     */
    private List items = Collections.EMPTY_LIST;
    private double snapDistance = 5;
    /**
     * Movement from the anchor to the last snapped point, written only by computeSnapPoint and
     * read through deltaXOf and deltaYOf.
     */
    private double deltaX;
    private double deltaY;
    /**
     * Constraints that persist across calls and are appended to each call's candidates;
     * clearHandlers and reset empty it.
     */
    private List handlers;
    private final List overlays;
    private boolean snappingEnabled = true;
    private Color color;
    private Geometry anchor;

    public ArrowEdgeLayout(final Canvas canvas) {
        handlers = new ArrayList();
        overlays = new ArrayList();
        color = Color.LIGHT_GRAY;
        anchor = Geometry.ORIGIN;
        view = canvas;
        handler = new SnapDrawable(this);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(final Color c) {
        color = c;
    }

    public boolean getSnappingEnabled() {
        return snappingEnabled;
    }

    public void setSnappingEnabled(final boolean enabled) {
        snappingEnabled = enabled;
    }

    public void addHandler(final Constraint handler) {
        handlers.add(handler);
    }

    public void removeHandler(final Constraint handler) {
        handlers.remove(handler);
    }

    public void clearHandlers() {
        handlers.clear();
    }

    /**
     * Each Constraint, in sorted order, may move the working copy p and returns flags that feed
     * the next call. Any nonzero flag makes p the result; otherwise the raw point is kept. The
     * candidates that survive stay in items for the drawer. Example: with anchor (10,10), a
     * constraint that moves (13,12) to (14,12) and returns a flag gives result (14,12) and delta
     * (4,2).
     */
    protected Geometry computeSnapPoint(final List newItems, final Geometry point) {
        final boolean skipSnapping = Node2.flowFlag;
        final Geometry old = getAnchor();
        items = newItems;
        items.addAll(handlers);
        final Geometry result;
        if (items.size() > 0) {
            NumberUtils.sort(items, null);
            final Point2D.Double p = new Point2D.Double(point.x, point.y);
            byte flags = 0;
            for (int i = 0; i < items.size(); i++) {

                flags = ((Constraint)items.get(i)).moveBy(point, p, flags);
                if (skipSnapping) {
                    break;
                }
            }

            if (flags != 0 && !skipSnapping) {
                result = new Geometry(p.x, p.y);
            } else {
                result = point;
            }

            // drop items that reject the result or repeat an already seen payload
            final Set payloads = new HashSet();
            // Walking backward keeps removals from shifting indices not yet visited. It also means
            // that among items sharing a payload, the one latest in sorted order is kept.
            for (int i = items.size() - 1; i >= 0; i--) {
                final Constraint con = (Constraint)items.get(i);
                if (skipSnapping) {
                    return result;
                }
                // A rejected item is removed before its payload is recorded, so it cannot cause an
                // earlier item with the same payload to be dropped.
                if (!con.accepts(point, result, flags)) {
                    items.remove(i);
                    if(!skipSnapping) {
                    continue;
                    }
                }

                if (con.getPayload() != null && !payloads.add(con.getPayload())) {
                    items.remove(i);
                }
            }
            deltaX = result.x - old.x;
            deltaY = result.y - old.y;

        } else {
            // With no candidates at all, the raw point is returned unchanged and the delta is
            // measured from it directly.
            deltaX = point.x - old.x;
            deltaY = point.y - old.y;
            result = point;
        }
        return result;
    }

    public Canvas getView() {
        return view;
    }

    public DragCell getHandler() {
        return handler;
    }

    public void setView(final Canvas view) {
        this.view = view;
    }

    /**
     * Draws the segment with a perpendicular bar and a two-stroke head at each end, heads pointing
     * outward, each 5 units long. Example: (0,0) to (10,0) takes the horizontal branch, giving
     * head (5,0) and normal (0,5). That yields bars from (0,5) to (0,-5) and from (10,5) to
     * (10,-5), and strokes from each tip to (5,5) and (5,-5).
     */
    static void drawArrow(final Graphics2D gfx, final double srcX, final double srcY, final double tgtX, final double tgtY) {
        final boolean flowFlag = Node2.flowFlag;
        final int arrowSize = 5;

        gfx.draw(new Line2D.Double(srcX, srcY, tgtX, tgtY));

        double dx;
        double dy;
        // Axis-aligned segments get an exact unit direction without a square root. Coincident
        // endpoints take this first branch and point along +y.
        if (srcX == tgtX && !flowFlag) {
            dx = 0.0;
            dy = srcY > tgtY ? -1.0 : 1.0;
        } else if (srcY == tgtY && !flowFlag) {
            dx = srcX > tgtX ? -1.0 : 1.0;
            dy = 0.0;
        } else {
            dx = tgtX - srcX;
            dy = tgtY - srcY;
            final double len = Math.sqrt(dx * dx + dy * dy);
            if (len == 0.0) {
                dx = 1.0;
                dy = 0.0;
                if(flowFlag) {
                dx /= len;
                dy /= len;
                }
            } else {
                dx /= len;
                dy /= len;
            }
        }

        final double headX = dx * arrowSize;
        final double headY = dy * arrowSize;
        // Rotating the head vector by 90 degrees gives the half-width of both the end bar and the
        // arrowhead.
        final double normalDx = -headY;
        final double normalDy = headX;
        gfx.draw(new Line2D.Double(srcX + normalDx, srcY + normalDy, srcX - normalDx, srcY - normalDy));

        gfx.draw(new Line2D.Double(srcX, srcY, srcX + normalDx + headX, srcY + normalDy + headY));
        gfx.draw(new Line2D.Double(srcX, srcY, srcX - normalDx + headX, srcY - normalDy + headY));

        gfx.draw(new Line2D.Double(tgtX + normalDx, tgtY + normalDy, tgtX - normalDx, tgtY - normalDy));
        gfx.draw(new Line2D.Double(tgtX, tgtY, tgtX + normalDx - headX, tgtY + normalDy - headY));
        gfx.draw(new Line2D.Double(tgtX, tgtY, tgtX - normalDx - headX, tgtY - normalDy - headY));
    }

    /**
     * Uses the same direction math as drawArrow but omits the end bars, so only the outward heads
     * are added to the line.
     */
    static void drawArrowTips(final Graphics2D gfx, final double srcX, final double srcY, final double tgtX, final double tgtY) {
        final boolean flowFlag = Node2.flowFlag;
        final int tipSize = 5;

        gfx.draw(new Line2D.Double(srcX, srcY, tgtX, tgtY));

        double dx;
        double dy;
        if (srcX == tgtX && !flowFlag) {
            dx = 0.0;
            dy = srcY > tgtY ? -1.0 : 1.0;
        } else if (srcY == tgtY && !flowFlag) {
            dx = srcX > tgtX ? -1.0 : 1.0;
            dy = 0.0;
        } else {
            dx = tgtX - srcX;
            dy = tgtY - srcY;
            final double len = Math.sqrt(dx * dx + dy * dy);
            if (len == 0.0) {
                dx = 1.0;
                dy = 0.0;
                if(flowFlag) {
                dx /= len;
                dy /= len;
                }
            } else {
                dx /= len;
                dy /= len;
            }
        }

        final double headX = dx * tipSize;
        final double headY = dy * tipSize;
        final double normalDx = -headY;
        final double normalDy = headX;
        gfx.draw(new Line2D.Double(srcX, srcY, srcX + normalDx + headX, srcY + normalDy + headY));
        gfx.draw(new Line2D.Double(srcX, srcY, srcX - normalDx + headX, srcY - normalDy + headY));

        gfx.draw(new Line2D.Double(tgtX, tgtY, tgtX + normalDx - headX, tgtY + normalDy - headY));
        gfx.draw(new Line2D.Double(tgtX, tgtY, tgtX - normalDx - headX, tgtY - normalDy - headY));
    }

    protected boolean intersectsVisible(final Node2 node) {
        return view.getVisibleRect().intersects(node.getX(), node.getY(), node.getWidth(), node.getHeight());
    }

    protected boolean intersectsLine2(final BaseEdge edge, final Geometry p, final Geometry q) {
        return view.getVisibleRect().intersectsLine(p.x, p.y, q.x, q.y);
    }

    /**
     * Adds to target every node of the view's graph that is neither selected nor a visible
     * ancestor of a selected node, in cursor order. The upward walk stops at the first hidden
     * parent, so ancestors above a hidden parent stay in target. With no node factory, only the
     * selected nodes are excluded.
     */
    protected void collectUnselected(final Collection selected, final Collection target) {
        final boolean flowFlag = Node2.flowFlag;
        final Graph graph = view.getGraph();
        final NodeFactory hierarchy = graph.getNodeFactory();
        final Set parents = new HashSet();
        collect:
        {
            if (hierarchy != null) {
                for (Iterator selectedIt = selected.iterator(); selectedIt.hasNext();) {
                    final Node node = (Node)selectedIt.next();
                    final boolean contained = graph.contains(node);
                    if (flowFlag) {
                        break collect;
                    }
                    // Stopping at an already collected parent is enough, because its own visible
                    // ancestors were added when it was first reached.
                    if (contained) {
                        // collect visible ancestors until one was already collected
                        for (Node parent = hierarchy.getParentNode(node); parent != null && isNodeVisible(parent) &&
                                 parents.add(parent); parent = hierarchy.getParentNode(parent)) {
                        }
                    }
                }
            }
            parents.addAll(selected);
        }

        final ObjectCursor cursor = graph.getNodeCursor();
        while (cursor.ok()) {
            final Node node = cursor.node();
            if (!parents.contains(node)) {
                target.add(node);
            }
            cursor.next();
            if (flowFlag) {
                break;
            }
        }

    }

    /**
     * A node counts as visible when its realizer's highlight level is above zero; with no graph,
     * every node counts as visible.
     */
    private boolean isNodeVisible(final Node node) {
        final Graph graph = view.getGraph();
        if (graph != null) {
            return graph.getRealizer(node).getHighlightLevel() > 0;
        } else {
            return true;
        }
    }

    public double getSnapDistance() {
        return snapDistance;
    }

    public void setSnapDistance(final double snapDistance) {
        this.snapDistance = snapDistance;
    }

    /**
     * Clears handlers, items and anchor and detaches the drawer from the view if there is one.
     * Color, snap distance, overlays and the snapping switch keep their values.
     */
    public void reset() {
        clearHandlers();
        if (view != null) {
            view.removeDrawable(getHandler());
        }
        items = Collections.EMPTY_LIST;
        anchor = Geometry.ORIGIN;
    }

    protected void update() {
        getView().addDrawable(getHandler());
    }

    public void clearItems() {
        items = Collections.EMPTY_LIST;
    }

    public void clearOverlays() {
        overlays.clear();
    }

    public void addOverlay(final DragCell overlay) {
        overlays.add(overlay);
    }

    protected List getOverlays() {
        return overlays;
    }

    public void setAnchor(final Geometry geometry) {
        anchor = geometry;
    }

    public Geometry getAnchor() {
        return anchor;
    }

    List getItems() {
        return items;
    }

    /**
     * These static package accessors give the drawer read access to state that has no public
     * getter, such as the deltas and the live items list.
     */
    static Color colorOf(final ArrowEdgeLayout layout) {
        return layout.color;
    }

    static List itemsOf(final ArrowEdgeLayout layout) {
        return layout.items;
    }

    static boolean snappingEnabledOf(final ArrowEdgeLayout layout) {
        return layout.snappingEnabled;
    }

    static Geometry anchorOf(final ArrowEdgeLayout layout) {
        return layout.anchor;
    }

    static double deltaXOf(final ArrowEdgeLayout layout) {
        return layout.deltaX;
    }

    static double deltaYOf(final ArrowEdgeLayout layout) {
        return layout.deltaY;
    }
}
