/*
 * Shows a tooltip for the item under the mouse while it moves. mouseMoved calls hitTest, which
 * queries the view with a bit mask of the enabled tip kinds, keeps the first hit of each of five
 * item types and lets filterHits adjust the result. The kept hits are walked in order, and the
 * first one whose kind is enabled and whose text is neither null nor empty becomes the tooltip;
 * otherwise the tooltip is cleared. Each enable flag therefore affects both the hit query and the
 * choice of text.
 */
package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;
import java.util.Collection;

public class TooltipHandler
    extends EditMode
{

    /**
     * Node and edge tips are on by default; label and group tips are off.
     */
    private boolean nodeTipEnabled = true;

    private boolean nodeLabelTipEnabled = false;

    private boolean edgeTipEnabled = true;

    private boolean edgeLabelTipEnabled = false;

    private boolean groupTipEnabled = false;

    /**
     * Builds the hit mask: node 0x01, edge 0x02, node label 0x10, edge label 0x20, group 0x40.
     * With the defaults it is 0x01 | 0x02 = 0x03.
     */
    private int tipFlags() {
        int kinds = 0;
        if (isNodeTipEnabled()) {
            kinds |= 1;
        }
        if (isNodeLabelTipEnabled()) {
            kinds |= 0x10;
        }
        if (isEdgeTipEnabled()) {
            kinds |= 2;
        }
        if (isEdgeLabelTipEnabled()) {
            kinds |= 0x20;
        }
        if (isGroupTipEnabled()) {
            kinds |= 0x40;
        }
        return kinds;
    }

    protected InputContext hitTest(double x, double y) {
        InputContext hits = view.hit(x, y, tipFlags(), false);
        // Indexed by type: 2 edge label, 3 edge, 4 node, 5 port, 6 group anchor; only indexes 2 to
        // 6 are used.
        boolean[] seen = new boolean[7];
        InputContext filtered = new InputContext();
        ObjectCursor hitc = hits.cursor();
        while (hitc.ok()) {
            Object item = hitc.current();
            // we report just one hit per type
            if (!seen[4] && item instanceof Node) {
                filtered.addNode((Node) item);
                seen[4] = true;
            }
            else if (!seen[3] && item instanceof Edge) {
                filtered.addEdge((Edge) item);
                seen[3] = true;
            }
            else if (!seen[5] && item instanceof Port) {
                filtered.addPort((Port) item);
                seen[5] = true;
            }
            else if (!seen[2] && item instanceof EdgeText) {
                filtered.addEdgeLabel((EdgeText) item);
                seen[2] = true;
            }
            else if (!seen[6] && item instanceof Anchor2) {
                filtered.addAnchor((Anchor2) item);
                seen[6] = true;
            }
            hitc.next();
        }
        // filterHits may change the kept hits further before they are returned.
        filterHits(filtered);
        return filtered;
    }

    public void mouseMoved(double x, double y) {
        InputContext hits = hitTest(x, y);
        String tip = null;
        ObjectCursor hitc = hits.cursor();
        while (hitc.ok()) {
            Object item = hitc.current();
            // we report the topmost hit that has a tooltip
            if (isNodeTipEnabled() && item instanceof Node) {
                Node node = (Node) item;
                tip = getNodeTip(node);
            }
            else if (isEdgeTipEnabled() && item instanceof Edge) {
                Edge edge = (Edge) item;
                tip = getEdgeTip(edge);
            }
            else if (isNodeLabelTipEnabled() && item instanceof Port) {
                Port port = (Port) item;
                tip = getNodeLabelTip(port);
            }
            else if (isEdgeLabelTipEnabled() && item instanceof EdgeText) {
                EdgeText etxt = (EdgeText) item;
                tip = getEdgeLabelTip(etxt);
            }
            else if (isGroupTipEnabled() && item instanceof Anchor2) {
                Anchor2 group = (Anchor2) item;
                tip = getGroupTip(group);
            }
            // nonEmptyTip turns empty text into null, so an empty tip does not stop the search.
            if (tip != null) {
                break;
            }
            // skip everything else looking for topmost tip
            hitc.next();
        }
        if (tip != null) {
            view.setToolTipText(tip);
        }
        else {
            // Null clears any tip left from an earlier move.
            view.setToolTipText(null);
        }
    }

    protected String getNodeTip(Node node) {
        Node2 nr = getGraph().getRealizer(node);
        // A node's tip comes from its first port; a node without ports has none.
        if (nr.getPortCount() > 0) {
            return nonEmptyTip(nr.getPort(0).getTip());
        }
        else {
            return null;
        }
    }

    protected String getEdgeTip(Edge edge) {
        BaseEdge r = getGraph().getEdgeView(edge);
        // Likewise, an edge's tip is the tip of its first label.
        if (r.getLabelCount() > 0) {
            return nonEmptyTip(r.getLabel(0).getTip());
        }
        else {
            return null;
        }
    }

    protected String getNodeLabelTip(Port port) {
        return nonEmptyTip(port.getTip());
    }

    protected String getEdgeLabelTip(EdgeText etxt) {
        return nonEmptyTip(etxt.getTip());
    }

    protected String getGroupTip(Anchor2 group) {
        // Only the first element of the group's label collection is read, and it is cast to Port.
        Collection c = LabelPlacer.getLabels(group);
        if (c.size() > 0) {
            Port port = (Port) c.iterator().next();
            if (port != null) {
                return nonEmptyTip(port.getTip());
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }

    /**
     * Maps the empty string to null and returns anything else, including null, unchanged.
     */
    private static String nonEmptyTip(String tip) {
        if (tip != null && tip.length() < 1) {
            return null;
        }
        else {
            return tip;
        }
    }

    public boolean isEdgeLabelTipEnabled() {
        return edgeLabelTipEnabled;
    }

    public void setEdgeLabelTipEnabled(boolean edgeLabelTipEnabled) {
        this.edgeLabelTipEnabled = edgeLabelTipEnabled;
    }

    public boolean isEdgeTipEnabled() {
        return edgeTipEnabled;
    }

    public void setEdgeTipEnabled(boolean edgeTipEnabled) {
        this.edgeTipEnabled = edgeTipEnabled;
    }

    public boolean isNodeLabelTipEnabled() {
        return nodeLabelTipEnabled;
    }

    public void setNodeLabelTipEnabled(boolean nodeLabelTipEnabled) {
        this.nodeLabelTipEnabled = nodeLabelTipEnabled;
    }

    public boolean isNodeTipEnabled() {
        return nodeTipEnabled;
    }

    public void setNodeTipEnabled(boolean nodeTipEnabled) {
        this.nodeTipEnabled = nodeTipEnabled;
    }

    public boolean isGroupTipEnabled() {
        return groupTipEnabled;
    }

    public void setGroupTipEnabled(boolean groupTipEnabled) {
        this.groupTipEnabled = groupTipEnabled;
    }
}
