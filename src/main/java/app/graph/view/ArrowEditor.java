/*
 * Lets the user set the source and target arrow styles of an edge by dragging a bend at that end
 * of the edge. updateHover picks the bend once per gesture, guarded by needsUpdate, and keeps a
 * handle in the view that updateHandle rebuilds on each move. In that handle, green crosses mark
 * candidate styles from getArrowStyles, and a red arrow plus a cross marks a computed style that
 * is not in that list. On release, commitArrowChange derives the style with computeArrowStyle from
 * where the bend lies relative to the end node, and writes it into sourceArrows or targetArrows
 * when it differs from the stored one. hoveredEnd, activeHandle and needsUpdate are shared by both
 * phases, so a commit must follow the hover calls to reset them.
 */
package app.graph.view;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import app.graph.geom.Geometry;
import app.graph.model.EditorMap;
import app.graph.model.Edge;
import app.graph.model.ObjectCursor;
import app.graph.model.Node;
import app.graph.style.ArrowStyle;

/**
 * Interactive editing of edge arrows supporting both source and target arrows.
 *
 * While a single selected bend at an end of an edge is dragged, handles for
 * the arrow styles of that end are shown next to the adjacent node. On
 * release, the arrow style pointing towards the bend is stored in the source
 * or target {@link EditorMap}.
 */
public class ArrowEditor
    extends EdgeEditorBase
{

    /**
     * Largest gap, measured in the node's own coordinates, that a bend may lie beyond the node
     * border on the chosen side and still give an arrow; past it computeArrowStyle yields style 0.
     * For a node centred at x 100 and 100 wide, a bend at x 700 is 700 - 100 - 50 = 550 past the
     * east border, so the default 500 gives 0.
     */
    private float maxDistance = 500;

    /**
     * Style store for source ends, keyed by edge; while it is null, hasArrowMap and
     * commitArrowChange skip source ends entirely.
     */
    protected EditorMap sourceArrows;

    /**
     * Style store for target ends, keyed by edge; while it is null, target ends are skipped the
     * same way.
     */
    protected EditorMap targetArrows;

    /**
     * Drawable currently added to the view for the dragged bend; it is removed from the view
     * before it is replaced or cleared, in both updateHover and commitArrowChange.
     */
    protected DragCell activeHandle;

    /**
     * True when the next updateHover call must pick the bend anew; it is cleared on the first call
     * of a drag and set again in commitArrowChange's finally block, so each gesture selects its
     * bend once.
     */
    private boolean needsUpdate = true;
    /**
     * The selected bend at an edge end that is being dragged, if any.
     */
    private Bend hoveredEnd;

    /**
     * Hands the canvas to the base class, then installs both maps; either map may be null to
     * disable that end.
     */
    public ArrowEditor(Canvas sp, EditorMap source, EditorMap target) {
        super(sp);
        setSourceArrows(source);
        setTargetArrows(target);
    }

    /**
     * Same as the other constructor, but the base class gets no canvas.
     */
    public ArrowEditor(EditorMap source, EditorMap target) {
        setSourceArrows(source);
        setTargetArrows(target);
    }

    protected void commitArrowChange(double x, double y, double absDx,
        double absDy) {
        // Base release handling runs before any arrow style is stored.
        super.commitArrowChange(x, y, absDx, absDy);
        // Remembers the changed edge so that the hook runs once, after the state is reset, even
        // when both ends changed.
        Edge affected = null;
        try {
            // If updateHover picked no bend, nothing is stored and the handle is left as it is.
            if (hoveredEnd != null) {
                if (sourceArrows != null) {
                    // On an edge with a single bend, that bend is both first and last, so the
                    // source block and the target block can both store a style in one release.
                    if (isSourceEnd(hoveredEnd) &&
                        hasArrowMap(hoveredEnd.getEdge(), true)) {
                        ArrowStyle newStyle = computeArrowStyle(hoveredEnd,
                            true);
                        if (newStyle != null) {
                            // The style is written only when it differs from the stored one, so a
                            // release that keeps the direction leaves the map and onArrowChanged
                            // untouched; a style 0 result is stored like any other.
                            if (!newStyle.equals(sourceArrows.get(hoveredEnd.
                                getEdge()))) {
                                sourceArrows.put(hoveredEnd.getEdge(),
                                    newStyle);
                                affected = hoveredEnd.getEdge();
                            }
                        }
                    }
                }
                if (targetArrows != null) {
                    if (isTargetEnd(hoveredEnd) &&
                        hasArrowMap(hoveredEnd.getEdge(), false)) {
                        ArrowStyle newStyle2 = computeArrowStyle(hoveredEnd,
                            false);
                        if (newStyle2 != null) {
                            if (!newStyle2.equals(targetArrows.get(hoveredEnd.
                                getEdge()))) {
                                targetArrows.put(hoveredEnd.getEdge(),
                                    newStyle2);
                                affected = hoveredEnd.getEdge();
                            }
                        }
                    }
                }
                // Clearing the bend and removing the handle ends the gesture; onHandleChanged
                // receives the handle after it has left the view.
                hoveredEnd = null;
                if (activeHandle != null) {
                    view.removeDrawable(activeHandle);
                    onHandleChanged(activeHandle);
                    activeHandle = null;
                }
            }
        }
        finally {
            // Done in finally so that a failure while storing still lets the next drag pick a new
            // bend.
            needsUpdate = true;
        }
        if (affected != null) {
            // Runs outside the try block, after the handle is gone and needsUpdate has been reset.
            onArrowChanged(affected);
        }
    }

    /**
     * Hook called once per release with the edge whose stored style changed; empty here.
     */
    protected void onArrowChanged(Edge edge) {
    }

    /**
     * Called while the mouse is dragged; shows the arrow handles for the
     * dragged bend.
     */
    protected void updateHover(double x, double y, double absDx, double absDy) {
        // First call of a drag: pick the bend and create its handle.
        if (needsUpdate) {
            needsUpdate = false;
            Graph g = getGraph();
            ObjectCursor ec = g.selectedEdges();
            LayoutSource ls = g.getLayoutSource();
            // A bend is taken only when no edge is selected and the layout source yields exactly
            // one item; finding a second item clears it again.
            if (!ec.ok() && ls.ok()) {
                hoveredEnd = ls.getLayoutNode();
                ls.next();
                if (ls.ok()) {
                    hoveredEnd = null;
                }
            }
            else {
                hoveredEnd = null;
            }
            // If no handle can be built, for example because neither end has a map, the bend is
            // dropped so that later moves do nothing.
            if (hoveredEnd != null) {
                activeHandle = createHandle(hoveredEnd);
                if (activeHandle != null) {
                    view.addDrawable(activeHandle);
                }
                else {
                    hoveredEnd = null;
                }
            }
        }
        else if (hoveredEnd != null) {
            // Later calls rebuild the handle from the bend's current position; updateHandle
            // returns a fresh collection whenever any style applies, so the drawable is swapped on
            // most moves.
            DragCell handle = updateHandle(activeHandle, hoveredEnd);
            if (handle != activeHandle) {
                if (activeHandle != null) {
                    view.removeDrawable(activeHandle);
                }
                activeHandle = handle;
                if (activeHandle != null) {
                    view.addDrawable(activeHandle);
                }
            }
        }
        // Base hover handling runs last, after the handle is up to date.
        super.updateHover(x, y, absDx, absDy);
    }

    /**
     * True only when b is the very object stored as the first bend of the edge's view; an equal
     * but distinct Bend does not count.
     */
    protected boolean isSourceEnd(Bend b) {
        BaseEdge r = getGraph().getEdgeView(b.getEdge());
        return r.getBend(0) == b;
    }

    /**
     * Compares by identity with the last bend; for an edge with one bend, this and isSourceEnd are
     * both true.
     */
    protected boolean isTargetEnd(Bend b) {
        BaseEdge r = getGraph().getEdgeView(b.getEdge());
        return r.getBend(r.bendCount() - 1) == b;
    }

    /**
     * A first handle is built the same way as an update, just with no previous handle.
     */
    protected DragCell createHandle(Bend b) {
        return updateHandle(null, b);
    }

    /**
     * Hook called from commitArrowChange right after the handle leaves the view; empty here.
     */
    protected void onHandleChanged(DragCell activeHandle) {
    }

    /**
     * For the source end the edge's source node is examined, for the target end its target. Width and
     * height are each clamped to at least 20. dx is divided by their ratio, so wide nodes need a
     * larger sideways offset to count as east or west. For a node 100x50, the ratio is 2. A bend
     * 60 right and 40 below gives dx 30 < dy 40, so the result is 2, south.
     */
    protected ArrowStyle computeArrowStyle(Bend end, boolean isSource) {
        // The realizer of the node at the matching end supplies the center, the size and the
        // containment test.
        Node2 targetNode = getGraph().getRealizer(isSource ? end.getEdge().
            getSource() : end.getEdge().getTarget());
        // The floor of 20 keeps the ratio finite for zero-sized nodes; a 10x10 node gives 20 / 20
        // = 1.
        double ratio = Math.max(20, targetNode.getWidth()) /
            Math.max(20, targetNode.getHeight());
        // no arrow if too near the center of the node or inside it
        if (Geometry.distance(targetNode.getCenterX(), targetNode.getCenterY(),
            end.getX(), end.getY()) < 20 ||
            targetNode.containsPoint(end.getX(), end.getY())) {
            // Style 0 means no arrow; the far-away branches below return it too.
            return ArrowStyle.of((byte) 0);
        }
        // Only the direction test uses the scaled dx; the gap checks below use unscaled
        // coordinates.
        double dx = (end.getX() - targetNode.getCenterX()) / ratio;
        double dy = end.getY() - targetNode.getCenterY();
        // Ties go to the vertical branch, so a bend on the diagonal of a square node gives north
        // or south. Byte values follow defaultStyles (1 north, 4 east, 2 south, 8 west), and each
        // branch falls back to 0 once the gap from that border reaches maxDistance.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0) {
                return ArrowStyle.of(
                    end.getX() - targetNode.getCenterX() -
                    targetNode.getWidth() * 0.5 < maxDistance ?
                    (byte) 4 : (byte) 0);
            }
            else {
                return ArrowStyle.of(
                    targetNode.getCenterX() - targetNode.getWidth() * 0.5 -
                    end.getX() < maxDistance ? (byte) 8 : (byte) 0);
            }
        }
        else {
            if (dy > 0) {
                return ArrowStyle.of(
                    end.getY() - targetNode.getCenterY() -
                    targetNode.getHeight() * 0.5 < maxDistance ?
                    (byte) 2 : (byte) 0);
            }
            else {
                return ArrowStyle.of(
                    targetNode.getCenterY() - targetNode.getHeight() * 0.5 -
                    end.getY() < maxDistance ? (byte) 1 : (byte) 0);
            }
        }
    }

    /**
     * Builds the handle for whichever ends of the bend have a map. With the default
     * getArrowStyles, a bend east of the source node gives style 4, which is already a candidate,
     * so a single green cross is drawn on the east side. A bend inside the node gives style 0, so
     * all four crosses are drawn.
     */
    protected DragCell updateHandle(DragCell activeHandle, Bend end) {
        ArrowStyle[] oldStyles = null;
        ArrowStyle[] newStyles = null;
        if (isSourceEnd(end) &&
            hasArrowMap(end.getEdge(), true)) {
            oldStyles = getArrowStyles(end.getEdge(), true);
            ArrowStyle newStyle = computeArrowStyle(end, true);
            // A none style keeps the full candidate list, so every direction is offered as a
            // cross.
            if (newStyle != null && !newStyle.isNone()) {
                // we found a newStyle target
                boolean match = false;
                // Stops at the first equal entry; with an empty list the loop never runs and any
                // computed style counts as new.
                for (int i = 0; !match && i < oldStyles.length; ++i) {
                    match = oldStyles[i].equals(newStyle);
                }
                // A style missing from the candidates is drawn alone as a proposal; a known style
                // replaces the list, so only its cross is shown.
                if (!match) {
                    newStyles = new ArrowStyle[]
                        {newStyle};
                    oldStyles = null;
                }
                else {
                    oldStyles = new ArrowStyle[]
                        {newStyle};
                }
            }
        }
        ArrowStyle[] oldStyles2 = null;
        ArrowStyle[] newStyles2 = null;
        if (isTargetEnd(end) &&
            hasArrowMap(end.getEdge(), false)) {
            // Same as the source end, with separate arrays so that both ends can add to one
            // handle.
            oldStyles2 = getArrowStyles(end.getEdge(), false);
            ArrowStyle newStyle2 = computeArrowStyle(end, false);
            if (newStyle2 != null && !newStyle2.isNone()) {
                // we found a newStyle target
                boolean match2 = false;
                for (int j = 0; !match2 && j < oldStyles2.length; ++j) {
                    match2 = oldStyles2[j].equals(newStyle2);
                }
                if (!match2) {
                    newStyles2 = new ArrowStyle[]
                        {newStyle2};
                    oldStyles2 = null;
                }
                else {
                    oldStyles2 = new ArrowStyle[]
                        {newStyle2};
                }
            }
        }
        // Null is returned only when all four arrays stay null, that is, when the bend is at no
        // end that has a map.
        ItemCollection ic;
        if (oldStyles != null || oldStyles2 != null ||
            newStyles2 != null || newStyles != null) {
            // existing and/or newStyle target
            ic = new ItemCollection();
            Edge edge = end.getEdge();
            // Source end shapes are placed at the edge's source node and target end shapes at its
            // target node, matching computeArrowStyle.
            Node node = edge.getSource();
            if (oldStyles != null) {
                for (int i = 0; i < oldStyles.length; ++i) {
                    ic.add(createArrowShape(oldStyles[i], node, edge, true,
                        true));
                }
            }
            if (newStyles != null) {
                for (int i = 0; i < newStyles.length; ++i) {
                    ic.add(createArrowShape(newStyles[i], node, edge, true,
                        false));
                }
            }
            // Switches to the target node before the target-end shapes are added.
            node = edge.getTarget();
            if (oldStyles2 != null) {
                for (int i = 0; i < oldStyles2.length; ++i) {
                    ic.add(createArrowShape(oldStyles2[i], node, edge, false,
                        true));
                }
            }
            if (newStyles2 != null) {
                for (int i = 0; i < newStyles2.length; ++i) {
                    ic.add(createArrowShape(newStyles2[i], node, edge, false,
                        false));
                }
            }
        }
        else {
            ic = null;
        }
        return ic;
    }

    // north, east, south, west
    private static final ArrowStyle defaultStyles[] =
        new ArrowStyle[]
        {
        ArrowStyle.of((byte) 1),
        ArrowStyle.of((byte) 4),
        ArrowStyle.of((byte) 2),
        ArrowStyle.of((byte) 8)};

    /**
     * Returns the shared static array itself, so writing into it would change the candidates for
     * every instance; updateHandle only reads it.
     */
    protected ArrowStyle[] getArrowStyles(Edge e, boolean isSource) {
        return defaultStyles;
    }

    /**
     * Draws one direction marker beside the node. Each (a, b) point of the shape is turned by the
     * unit vectors (c1, c2) and (s1, s2) and then moved to a point just outside the node border.
     * Returns null for a null or none style.
     */
    protected DragCell createArrowShape(ArrowStyle style, Node node,
        Edge edge, boolean isSource, boolean oldStyle) {
        DragCell rv;
        if (style != null && !style.isNone()) {
            Node2 nr = this.getGraph().getRealizer(node);
            // Uses even-odd filling; 14 is only the initial capacity.
            GeneralPath p = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 14);
            float c1;
            float c2;
            float s1;
            float s2;
            // The gap beyond the border is 15 - 2.5 = 12.5; for a node centred at y 100 and 40
            // high, a north marker sits at y = 100 - 20 - 12.5 = 67.5.
            float ofs = OFFSET_LONG - OFFSET_TINY;
            float[] shape;
            float x = (float) nr.getCenterX();
            float y = (float) nr.getCenterY();
            // Source ends, and target ends while arrows are disabled, use this table; target ends
            // with arrows enabled use the one below, which turns the shape half a turn compared
            // with this table on every side.
            if (isSource || !arrowsEnabled) {
                if (style.isNorth()) {
                    // Identity mapping: (a, b) goes to (x + a, y + b).
                    c1 = 1;
                    c2 = 0;
                    s1 = 0;
                    s2 = 1;
                    y -= (float) nr.getHeight() * 0.5f + ofs;
                }
                else if (style.isEast()) {
                    // Quarter turn: (a, b) goes to (x - b, y + a).
                    c1 = 0;
                    c2 = 1;
                    s1 = -1;
                    s2 = 0;
                    x += (float) nr.getWidth() * 0.5f + ofs;
                }
                else if (style.isSouth()) {
                    c1 = -1;
                    c2 = 0;
                    s1 = 0;
                    s2 = -1;
                    y += (float) nr.getHeight() * 0.5f + ofs;
                }
                else {
                    c1 = 0;
                    c2 = -1;
                    s1 = 1;
                    s2 = 0;
                    x -= (float) nr.getWidth() * 0.5f + ofs;
                }
            }
            else {
                if (style.isSouth()) {
                    c1 = 1;
                    c2 = 0;
                    s1 = 0;
                    s2 = 1;
                    y += (float) nr.getHeight() * 0.5f + ofs;
                }
                else if (style.isWest()) {
                    c1 = 0;
                    c2 = 1;
                    s1 = -1;
                    s2 = 0;
                    x -= (float) nr.getWidth() * 0.5f + ofs;
                }
                else if (style.isNorth()) {
                    c1 = -1;
                    c2 = 0;
                    s1 = 0;
                    s2 = -1;
                    y -= (float) nr.getHeight() * 0.5f + ofs;
                }
                else {
                    c1 = 0;
                    c2 = -1;
                    s1 = 1;
                    s2 = 0;
                    x += (float) nr.getWidth() * 0.5f + ofs;
                }
            }
            // Crosses mark candidate styles and arrows mark proposed ones; both arrays hold x, y
            // pairs.
            shape = oldStyle ? CROSS_SHAPE : ARROW_SHAPE;
            p.moveTo(x + shape[0] * c1 +
                shape[1] * s1, y +
                shape[0] * c2 +
                shape[1] * s2);
            // Starts at the second pair because moveTo used the first one; this is why each shape
            // array must have an even length.
            for (int j = 2; j < shape.length; j += 2) {
                p.lineTo(x + shape[j] * c1 +
                    shape[j + 1] * s1, y +
                    shape[j] * c2 +
                    shape[j + 1] * s2);
            }
            p.closePath();
            // A candidate becomes a green cross outlined in black; a proposed style gets its cross
            // again through a recursive call, followed by a red arrow.
            if (oldStyle) {
                rv = new ColoredPathShape(p, Color.green, Color.black);
            }
            else {
                ItemCollection ic = new ItemCollection();
                ic.add(createArrowShape(style, node, edge, isSource, true));
                rv = ic;
                ic.add(new ColoredPathShape(p, Color.red, Color.black));
            }
        }
        else {
            rv = null;
        }
        return rv;
    }

    /**
     * Base sizes of the marker shapes; the offsets below are derived from these three.
     */
    private static final float OFFSET_SHORT = 5f;

    private static final float OFFSET_MEDIUM = 10f;

    private static final float OFFSET_LONG = 15f;

    /**
     * Seven x, y points outlining the cross, built from 5, 5 / 3 and 10 * 0.75 = 7.5.
     */
    private static final float[] CROSS_SHAPE = new float[]
        {-OFFSET_SHORT / 3,
        OFFSET_MEDIUM * 0.75f,
        -OFFSET_SHORT / 3,
        0,
        -OFFSET_SHORT,
        0,
        0,
        -OFFSET_MEDIUM * 0.75f,
        OFFSET_SHORT,
        0,
        OFFSET_SHORT / 3,
        0,
        OFFSET_SHORT / 3,
        OFFSET_MEDIUM * 0.75f,};

    /**
     * 2.5, half the short offset; createArrowShape also uses it to compute the gap.
     */
    private static final float OFFSET_TINY = OFFSET_SHORT * 0.5f;

    private static final float OFFSET_HALF = OFFSET_MEDIUM * 0.5f;

    private static final float OFFSET_TAIL = OFFSET_LONG * 0.5f;

    /**
     * Twelve x, y points outlining the shape used for proposed styles, built from 2.5, 5 and 7.5.
     */
    private static final float[] ARROW_SHAPE = new float[]
        {0,
        OFFSET_TINY,
        OFFSET_SHORT,
        OFFSET_TAIL,
        OFFSET_TAIL,
        OFFSET_SHORT,
        OFFSET_TINY,
        0,
        OFFSET_TAIL,
        -OFFSET_SHORT,
        OFFSET_SHORT,
        -OFFSET_TAIL,
        0,
        -OFFSET_TINY,
        -OFFSET_SHORT,
        -OFFSET_TAIL,
        -OFFSET_TAIL,
        -OFFSET_SHORT,
        -OFFSET_TINY,
        0,
        -OFFSET_TAIL,
        OFFSET_SHORT,
        -OFFSET_SHORT,
        OFFSET_TAIL,};

    /**
     * Depends only on whether the map for that end is set; the edge itself is not consulted.
     */
    protected boolean hasArrowMap(Edge e, boolean isSource) {
        return isSource ? sourceArrows != null : targetArrows != null;
    }

    public EditorMap getSourceArrows() {
        return sourceArrows;
    }

    public void setSourceArrows(EditorMap sourceArrows) {
        this.sourceArrows = sourceArrows;
    }

    public EditorMap getTargetArrows() {
        return targetArrows;
    }

    public void setTargetArrows(EditorMap targetArrows) {
        this.targetArrows = targetArrows;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    /**
     * When false, createArrowShape orients target-end markers with the source table.
     */
    private boolean arrowsEnabled = true;

    public boolean isArrowsEnabled() {
        return arrowsEnabled;
    }

    public void setArrowsEnabled(boolean enabled) {
        arrowsEnabled = enabled;
    }
}
