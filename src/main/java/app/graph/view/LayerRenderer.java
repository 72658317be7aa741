/*
 * Paints a Graph in two passes. paintBackground iterates the primary SwitchableNavigator and
 * paintForeground the secondary one, and each pass paints only the edges and nodes that intersect
 * the clip widened by margin. When the primary navigator is switched, items carry a hierarchy
 * layer and beforeLayer/afterLayer bracket each run of equal layer; otherwise items are painted
 * with layer -1. A non-null userData makes every item paint while holding a lock on that object. A
 * set Highlight is rebuilt before the background pass and exposed through a rendering hint that
 * findHighlight reads back.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import app.graph.model.Edge;
import app.graph.model.ObjectCursor;
import app.graph.model.Node;
import app.graph.group.NodeFactory;

/**
 * Paints the nodes and edges of a Graph in a background and a foreground
 * pass, optionally grouped by hierarchy layer.
 */
public class LayerRenderer implements Renderer {
    /**
     * Both navigators are built with this renderer. Combined setters such as setActive,
     * setSelected and setEnabled write both navigators, while the matching getters read only
     * primaryLayer.
     */
    private final SwitchableNavigator primaryLayer, secondaryLayer;
    /**
     * Units added on every side of the clip before the intersection tests, so items just past the
     * clip edge are still painted.
     */
    private int margin = 10;
    /**
     * When null, paintBackground skips all highlight work.
     */
    private Highlight highlight;
    
    /** A custom object on which you can store data */
    private Object userData;
    
    /** Paints one edge or node of a pass; layer is -1 when painting without layers. */
    interface ItemPainter {
        void paintEdge(Graphics2D g, int layer, BaseEdge e);

        void paintNode(Graphics2D g, int layer, Node2 n);
    }

    public LayerRenderer() {
        primaryLayer = new SwitchableNavigator (this);
        secondaryLayer = new SwitchableNavigator (this);
    }
    
    public IterationSource getSource() {
        return primaryLayer;
    }
    
    public IterationSource getTarget() {
        return secondaryLayer;
    }    
    
    /**
     * paintLayerPass takes its layered path exactly when this switch on primaryLayer is on.
     */
    public boolean isPrimaryActive() {
        return primaryLayer.isSwitched();
    }
    
    public void setActive (boolean active) {
        primaryLayer.setSwitched (active);
        secondaryLayer.setSwitched (active);
    }


    /**
     * This is the primary navigator's include-descendants flag. setSecondaryVisible instead sets
     * the secondary navigator's include-self flag, and setVisibleState sets the secondary
     * navigator's include-descendants flag.
     */
    public void setPrimaryVisible (boolean v) {
        primaryLayer.setIncludeDescendants (v);
    }
    
    public boolean isPrimaryVisible() {
        return primaryLayer.isIncludeDescendants();
    }

    public Highlight getHighlight() {
        return highlight;
    }
    
    public void setHighlight (Highlight path) {
        this.highlight = path;
    }

    public void setSelected (boolean selection) {
        primaryLayer.setOutgoing (selection);
        secondaryLayer.setOutgoing (selection);
    }
    
    public boolean isSelected() {
        return primaryLayer.isOutgoing();
    }

    public void setEnabled (boolean enabled) {
        primaryLayer.setActive (enabled);
        secondaryLayer.setActive (enabled);
    }
    
    public boolean isEnabled() {
        return primaryLayer.isActive();
    }
    
    public void setMargin (int margin) {
        this.margin = margin;
    }
    
    public int getMargin() {
        return margin;
    }
    
    public void setSecondaryVisible (boolean v) {
        secondaryLayer.setIncludeSelf (v);
    }
    
    public boolean isSecondaryVisible() {
        return secondaryLayer.isIncludeSelf();
    }
    
    /**
     * Paint the background of the graph. Only elements that lay
     * within the clipping bounds of the graphics context are taken 
     * into account.
     * @see Graphics2D#getClipBounds
     * @param g graphics context to paint on
     * @param graph graph to paint
     */
    public void paintBackground (Graphics2D g, Graph graph) {
        // Holds the hint value that is restored after the pass; it is only used when a highlight
        // is set.
        Object oldRendering = null;
        // With no clip, the graph's bounding box is used. Example: clip (0, 0, 100, 50) with
        // margin 10 becomes (-10, -10, 120, 70).
        Rectangle bounds = g.getClipBounds();
        if (bounds == null) bounds = graph.getBoundingBox();
        bounds.x -= margin; bounds.y -= margin;
        bounds.width += 2*margin; bounds.height += 2*margin;

        // The field is read once, so the highlight that is rebuilt and installed is the same one
        // the restore step checks, even if setHighlight runs meanwhile.
        Highlight tmp = highlight;
        if (tmp != null) {
            // The highlight is rebuilt from the visible edges before the hint is set, so items
            // painted in this pass see current data.
            applyHighlight (tmp, graph, bounds);
            oldRendering = g.getRenderingHint (HighlightHints.KEY);
            g.setRenderingHint (HighlightHints.KEY, 
                HighlightHints.createValue (graph, tmp));
        }

        paintLayerPass (graph, g, bounds, false);

        if (tmp != null) {
            // Putting back the previous value keeps this graph's hint from staying on the context
            // for later painting.
            g.setRenderingHint (HighlightHints.KEY, oldRendering);
        }
    }
    
    /**
     * Picks the iterator for the pass, then runs one of four loops: layered or not, and unlocked
     * when userData is null or locked on resolveEdge/resolveNode otherwise. In the layered loops
     * lastLayer remembers the layer of the last painted item. A change of layer calls afterLayer
     * for the old layer (if one exists) and beforeLayer for the new one, and afterLayer runs once
     * more at the end. Example: items in layers 1, 1, 2 give beforeLayer(1), two paints,
     * afterLayer(1), beforeLayer(2), one paint, afterLayer(2). Items outside bounds are skipped
     * and leave lastLayer unchanged.
     */
    private void paintLayerPass (Graph graph, Graphics2D g, Rectangle bounds, boolean foreground) {
        boolean altFlow = Node2.compatMode;
        // The background pass iterates the primary navigator, the foreground pass the secondary
        // one.
        IterationSource source = (foreground) ? getTarget() : getSource();
        if (isPrimaryActive()) {
            // In the layered path the background pass uses PaintDelegate and the foreground pass
            // uses LayeredForegroundPainter, except in Node2.compatMode.
            ItemPainter p;
            if (foreground) {
                p = new LayeredForegroundPainter(this, null);
                if (altFlow) {
                    p = new PaintDelegate(this, null);
                }
            } else {
                p = new PaintDelegate(this, null);
            }

            // unsynchronized loop
            if (!hasUserData()) {
                // With userData null and compatMode off, this loop paints every item and returns
                // before the locking loop is reached.
                int lastLayer = -1;
                Iterator it = source.createIterator(graph, 3);
                while (true) {
                    int state;
                    if (it.hasNext()) {
                        Object o = it.next();
                        // state is 1 for an edge and 0 otherwise. Once the iterator runs out,
                        // state takes lastLayer, so the final afterLayer runs only if something
                        // was painted.
                        state = o instanceof Edge ? 1 : 0;
                        if (!altFlow) {
                            if (state != 0) {
                                Edge edge = (Edge) o;
                                BaseEdge e = graph.getEdgeView(edge);
                                if (intersectsEdge (e, bounds)) {
                                    // retrieve layer of the edge
                                    int layer = getLayer (graph, edge);
                                    if (layer != lastLayer) {
                                        if (lastLayer > -1) afterLayer (g, lastLayer, foreground);
                                        beforeLayer (g, layer, foreground);
                                    }
                                    p.paintEdge(g, layer, e);
                                    lastLayer = layer;
                                }
                                continue;
                            }
                            if (o instanceof Node) {
                                Node node = (Node) o;
                                Node2 n = graph.getRealizer(node);
                                if (intersectsNode (n, bounds)) {
                                    // retrieve layer for the node
                                    int layer = getLayer (graph, node);
                                    if (layer != lastLayer) {
                                        if (lastLayer > -1) afterLayer (g, lastLayer, foreground);
                                        beforeLayer (g, layer, foreground);
                                    }
                                    p.paintNode(g, layer, n);
                                    lastLayer = layer;
                                }
                            }
                            continue;
                        }
                    } else {
                        state = lastLayer;
                    }
                    if (state > -1) {
                        afterLayer (g, lastLayer, foreground);
                        if (altFlow) {
                            break;
                        }
                    }
                    return;
                }
            }

            // synchronized loop
            int lastLayer = -1;
            // Reached when userData is set. Each item's intersection test, layer lookup and paint
            // run inside a lock on the object that resolveEdge or resolveNode returns.
            Iterator it = source.createIterator(graph, 3);
            int state;
            while (true) {
                if (!it.hasNext()) {
                    // Copying lastLayer into state makes the closing afterLayer below fire only if
                    // at least one item was painted.
                    state = lastLayer;
                    break;
                }
                Object o = it.next();
                state = o instanceof Edge ? 1 : 0;
                if (altFlow) {
                    break;
                }
                if (state != 0) {
                    Edge edge = (Edge) o;
                    BaseEdge e = graph.getEdgeView(edge);
                    synchronized (resolveEdge(edge)) {
                        if (intersectsEdge (e, bounds)) {
                            
                            // retrieve layer of the edge
                            int layer = getLayer (graph, edge);
                            
                            // react switching layer
                            if (layer != lastLayer) {
                                if (lastLayer > -1) {
                                    afterLayer (g, lastLayer, foreground);
                                }
                                beforeLayer (g, layer, foreground);
                            }

                            p.paintEdge(g, layer, e);
                            
                            lastLayer = layer;
                        }
                    }
                    continue;
                }
                if (o instanceof Node) {
                    Node node = (Node) o;
                    Node2 n = graph.getRealizer(node);
                    synchronized (resolveNode(node)) {
                        if (intersectsNode (n, bounds)) {

                            // retrieve layer for the node
                            int layer = getLayer (graph, node);

                            // react if switches layer
                            if (layer != lastLayer) {
                                if (lastLayer > -1) {
                                    afterLayer (g, lastLayer, foreground);
                                }
                                beforeLayer (g, layer, foreground);
                            }

                            // paint the node
                            p.paintNode(g, layer, n);
                            
                            lastLayer = layer;
                        }
                    }
                }
            }
            
            // end of layer
            if (state > -1) {
                afterLayer (g, lastLayer, foreground);
            }            

            return;
        } // if is switched

        // paint without layers
        ItemPainter p;
        // Without layers, the foreground pass uses ForegroundPainter and the background pass uses
        // PaintDispatcher. Every paint gets layer -1, and no beforeLayer or afterLayer calls
        // happen.
        if (foreground) {
            p = new ForegroundPainter(this, null);
            if (altFlow) {
                p = new PaintDispatcher(this, null);
            }
        } else {
            p = new PaintDispatcher(this, null);
        }

        // unsynchronized loop
        if (!hasUserData()) {
            // Unlocked loop for userData null; it returns when the iterator is exhausted.
            Iterator it = source.createIterator(graph, 3);
            while (true) {
                if (!it.hasNext()) {
                    return;
                }
                Object o = it.next();
                if (o instanceof Edge) {
                    BaseEdge e = graph.getEdgeView((Edge) o);
                    if (!intersectsEdge (e, bounds)) {
                        continue;
                    }
                    p.paintEdge(g, -1, e);
                    if (!altFlow) {
                        continue;
                    }
                }
                if (o instanceof Node) {
                    Node2 n = graph.getRealizer((Node) o);
                    if (intersectsNode (n, bounds)) {
                        p.paintNode(g, -1, n);
                        if (altFlow) {
                            break;
                        }
                    }
                }
            }
        }
        
        // synchronized loop
        for (Iterator it = source.createIterator(graph, 3); it.hasNext(); ) {
            // Same tests and paints as the unlocked loop, each done under the lock of the resolved
            // object.
            Object o = it.next();
            if (o instanceof Edge) {
                Edge edge = (Edge) o;
                BaseEdge e = graph.getEdgeView(edge);
                synchronized (resolveEdge(edge)) {
                    if (intersectsEdge (e, bounds))
                        p.paintEdge(g, -1, e);
                }
                continue;
            }
            if (o instanceof Node) {
                Node node = (Node) o;
                Node2 n = graph.getRealizer(node);
                synchronized (resolveNode(node)) {
                    if (intersectsNode (n, bounds)) {
                        p.paintNode(g, -1, n);
                    }
                }
            }
        }
    }
    
    /**
     * Hooks around each run of equal layer, empty by default. A subclass can change graphics state
     * in beforeLayer and undo it in afterLayer, which receives the same layer and pass flag.
     */
    protected void beforeLayer (Graphics2D g, int layer, boolean foreground) {}
    
    protected void afterLayer (Graphics2D g, int layer, boolean foreground) {}
        
    /**
     * These layer-aware hooks ignore the layer by default and forward to the full or sloppy paint,
     * so a subclass can vary painting per layer by overriding them.
     */
    protected void paintNodeInLayer (Graphics2D g, int layer, Node2 n) {
        paintNodeFull (g, n);
    }

    protected void paintEdgeInLayer(Graphics2D g, int layer, BaseEdge e) {
        paintEdgeFull (g, e);
    }
    
    protected void paintNodeSloppyInLayer(Graphics2D g, int layer, Node2 n) {
        paintNodeSloppy (g, n);
    }
   
    protected void paintEdgeSloppyInLayer (Graphics2D g, int layer, BaseEdge e) {
        paintEdgeSloppy (g, e);
    }  
    
    /**
     * Retrieves the layer of the edge, the higher layer of its two
     * end nodes.
     */
    protected int getLayer (Graph graph, Edge e) {
        // Example: a source node in layer 1 and a target node in layer 3 put the edge in layer 3.
        return Math.max (getLayer (graph, e.getSource()), getLayer (graph, e.getTarget()));
    }
    
    /**
     * Retrieves the layer of the node from its chain of parent nodes.
     * Returns 0 if the graph has no node factory.
     */
    protected int getLayer (Graph graph, Node n) {
        // Counts steps up the parent chain while the parent is null or in the child's graph; a
        // parent in another graph ends the count. Example: n's parent p is in n's graph and p has
        // no parent. Step p adds 1 and p's null parent adds 1, giving 2. A node whose parent lies
        // in another graph gets 0.
        int layer = 0;
        NodeFactory manager = graph.getNodeFactory();
        // Without a node factory there is no hierarchy, so every node and edge is in layer 0.
        if (manager == null) return layer;
        for (;n != null;) {
            Node parent = manager.getParentNode(n);
            if (parent == null || parent.getGraph() == n.getGraph()) {
                layer++;
            } else {
                return layer;
            }
            n = parent;
            if (Node2.compatMode) {
                break;
            }
        }
        return layer;
    }

    /**
     * Resets the highlight and limits it to bounds plus another margin on each side, passed as
     * minimum and maximum coordinates. The bounds from paintBackground already include one margin,
     * so with margin 10 the limit reaches 20 past the clip. Unless the mode is 0, every edge that
     * intersects bounds is then added.
     */
    protected void applyHighlight (Highlight highLight, Graph graph, Rectangle2D bounds) {
        // reset the path
        highLight.reset();
        
        // limit the highlight area
        highLight.setClip(
            bounds.getMinX()-margin, bounds.getMinY()-margin, 
            bounds.getMaxX()+margin, bounds.getMaxY()+margin);

        // extend the path
        if (highLight.getMode() != 0) {
            ObjectCursor c = graph.getEdgeCursor();
            do {
                // The edge walk ends here once the cursor has passed the last edge.
                if (!c.ok()) {
                    return;
                }
                BaseEdge d = graph.getEdgeView(c.edge());
                if (intersectsEdge (d, bounds)) {
                    d.addToHighlight (highLight);
                }
                c.next();
            } while (!Node2.compatMode);
        }
    }

    /**
     * Returns the highlight installed by paintBackground only when the hint on g holds the very
     * same key object as the edge's highlight info. A null edge, missing info or missing hint
     * gives null.
     */
    public static Highlight findHighlight (BaseEdge d, Graphics2D g) {
        if (d != null && d.getHighlightInfo() != null) {
            HighlightHint hint = (HighlightHint) g.getRenderingHint (HighlightHints.KEY);
            if (hint != null) {
                if (hint.getKey() == d.getHighlightInfo().getKey()) {
                    return hint.getHighlight();
                }
            }
        }
        return null;
    }

    /**
     * This method and isSecondaryActive both use the secondary navigator's include-descendants
     * flag, which is the flag that setPrimaryVisible sets on the primary navigator.
     */
    public void setVisibleState (boolean v) {
        secondaryLayer.setIncludeDescendants (v);
    }
    
    public boolean isSecondaryActive() {
        return secondaryLayer.isIncludeDescendants();
    }

    /**
     * Returns true if the bounds of the node intersect with the given area.
     */
    protected boolean intersectsNode (Node2 n, Rectangle2D area) {
        // Reuses the thread's scratch rectangle instead of allocating one per node. A width and
        // height of -1 make it empty, so nothing left from an earlier use goes into the result.
        RenderScratch scratch = RenderScratch.current();
        Rectangle2D.Double r = scratch.rect; r.width = r.height = -1;
        n.calcUnionRect (r);
        return r.intersects (area.getX(), area.getY(), area.getWidth(), area.getHeight());
    }

    /**
     * Return true if the edge intersects with the given area.
     */
    protected boolean intersectsEdge (BaseEdge e, Rectangle2D area) {
        return e.intersectsRect (area);
    }

    /**
     * Paint the foreground of the graph. Only elements that lay
     * within the clipping bounds of the graphics context are taken 
     * into account.
     * @see Graphics2D#getClipBounds
     * @param g graphics context to paint on
     * @param graph graph to paint
     */
    public void paintForeground (Graphics2D g, Graph graph) {
        // Widens the clip the same way as paintBackground, but without highlight work or hint
        // changes.
        Rectangle bounds = g.getClipBounds();
        if (bounds == null) bounds = graph.getBoundingBox();
        bounds.x -= margin; bounds.y -= margin;
        bounds.width += 2*margin; bounds.height += 2*margin;
        paintLayerPass (graph, g, bounds, true);
    }
   
    protected void paintNodeFull (Graphics2D g, Node2 n) {
        n.paint (g);
    }

    protected void paintEdgeFull(Graphics2D g, BaseEdge e) {
        e.paint (g);
    }
    
    protected void paintNodeSloppy (Graphics2D g, Node2 n) {
        n.paintSloppy (g);
    }
    
    protected void paintEdgeSloppy (Graphics2D g, BaseEdge e) {
        e.paintSloppy(g);
    }
    
    
    /** 
     * Returns user data object or <code>null</code> if none
     * exists.
     */
    public Object getUserData() {
        return userData;
    }
    
    /** Sets the user data object. */
    public void setUserData (Object userData) {
        // A non-null value switches paintLayerPass to its locking loops, which all lock this one
        // object.
        this.userData = userData;
    }
    
    /** Return true if the property userData is set. */
    protected boolean hasUserData() {
        // paintLayerPass uses this to choose between the unlocked and the locking loops.
        return getUserData() != null;
    }    
    
    /**
     * Resolves the item. When userData is <code>null</code>, the edge itself is returned.
     */
    protected Object resolveEdge (Edge e) {
        // Gives the lock for painting an edge: the shared user data when set, so every item of a
        // pass locks the same object, or else the edge itself.
        Object obj = getUserData ();
        if (obj == null) return e;
        return obj;
    }
    
    /**
     * Resolves the item. When userData is <code>null</code>, the node itself is returned.
     */
    protected Object resolveNode (Node n) {
        Object obj = getUserData ();
        if (obj == null) return n;
        return obj;
    }

}
