package app.graph.group;

import java.awt.Dimension;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import app.graph.geom.Insets;
import app.graph.model.Node;
import app.graph.view.Graph;
import app.graph.view.Node2;

/**
 * Base of the node geometry role: measures what a node holds, for subclasses that size nodes to it.
 */
public abstract class NodeLayout implements GeometryRole {
    private static final Insets NONE = new Insets(0, 0, 0, 0);

    /** Whether nodes grow to fit their content. */
    protected boolean getFitContent() {
        return true;
    }

    /** The hierarchy of the node's graph, or null. */
    protected NodeFactory getModel(Node2 node) {
        Graph graph = node.getGraph();
        return graph == null ? null : graph.getNodeFactory();
    }

    /** The size of the node's labels with the border insets around them. */
    protected Dimension2D measureContent(PaddedNodeRealizer node) {
        Rectangle2D r = new Rectangle2D.Double(node.getCenterX(), node.getCenterY(), 0, 0);
        for (int i = 0; i < node.getLabelCount(); i++) {
            node.getLabel(i).includeBounds(r);
        }
        Insets in = insetsOf(node);
        return new Dimension((int) Math.ceil(r.getWidth() + in.left + in.right),
                (int) Math.ceil(r.getHeight() + in.top + in.bottom));
    }

    /** The box around the node's children with the border insets around it; the node's box when it has none. */
    protected Rectangle2D computeBounds2(Node2 node) {
        NodeFactory model = getModel(node);
        Rectangle2D r = new Rectangle2D.Double(0, 0, -1, -1);
        if (model != null) {
            for (Iterator it = model.childIterator(node.getNode()); it.hasNext();) {
                node.getGraph().getRealizer((Node) it.next()).calcUnionRect(r);
            }
        }
        if (r.getWidth() < 0) {
            return node.getRectangle();
        }
        Insets in = insetsOf(node);
        r.setFrame(r.getX() - in.left, r.getY() - in.top, r.getWidth() + in.left + in.right,
                r.getHeight() + in.top + in.bottom);
        return r;
    }

    private static Insets insetsOf(Node2 node) {
        Insets in = node instanceof PaddedNodeRealizer ? ((PaddedNodeRealizer) node).borderInsets : null;
        return in == null ? NONE : in;
    }
}
