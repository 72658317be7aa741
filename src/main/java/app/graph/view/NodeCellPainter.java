package app.graph.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;

import javax.swing.JComponent;

import app.graph.model.EditorMap;
import app.graph.util.DepthMaps;

/**
 * Paints graph items with the Swing components supplied by a
 * {@link NodeRenderer}.
 */
public class NodeCellPainter extends NodePainter4 implements NodeRenderer2 {

    public static final EditorMap DEFAULT_RENDERER_FACTORY = DepthMaps.create();

    private EditorMap nodeValues;
    private NodeRenderer renderer;

    /**
     * The ProxyPanel is a container used to render Component's in.
     */
    private final JComponent proxyPanel = new ProxyPanel(this);

    public NodeCellPainter(NodeRenderer renderer, EditorMap nodeValues) {
        this.renderer = renderer;
        this.nodeValues = nodeValues;
    }

    /**
     * Returns the CellRenderer that this NodeCellPainter renders
     * GraphObjects with.
     */
    public NodeRenderer getCellRenderer() {
        return renderer;
    }

    /**
     * Returns the map used to look up the value rendered for an item.
     */
    public EditorMap getNodeValues() {
        return nodeValues;
    }

    /**
     * Fills and outlines the bounds of this GraphItem.
     */
    public void renderOutline(Node2 object, Graphics2D g) {
        // The shadow color fills the box and the fill color draws its border; each step is skipped
        // when its color is null. Coordinates are truncated to int.
        boolean isSelected = isSelected(object, g);
        Color color = getShadowColor(object, isSelected);

        if (color != null) {
            g.setColor(color);
            g.fillRect((int) object.getX(), (int) object.getY(), (int) object.getWidth(), (int) object.getHeight());
        }

        color = getFillColor(object, isSelected);

        if (color != null) {
            g.setColor(color);
            g.drawRect((int) object.getX(), (int) object.getY(), (int) object.getWidth(), (int) object.getHeight());
        }
    }

    /**
     * Returns the component the renderer uses to paint the given item,
     * passing the value looked up for the item's key.
     */
    protected Component getRendererComponent(Canvas vp, Node2 o, boolean selected) {
        return renderer.getNodeCellRendererComponent(vp, o, nodeValues.get(o.getNode()), selected);
    }

    /**
     * Paints the item with the component returned by the renderer,
     * added temporarily to the canvas container through the proxy
     * panel. Falls back to the outline when no canvas or no
     * JComponent is available.
     * 
     * @param o
     *            The GraphItem that represents the object to render.
     * @param g
     *            The Graphics context this GraphItem is being painted
     *            to.
     * @param isSelected
     *            If true, only the outline is painted.
     */
    protected void paintNode(Node2 o, Graphics2D g, boolean isSelected) {
        if (isSelected)
            renderOutline(o, g);
        else {
            // Items smaller than one unit in either dimension are not painted at all.
            if ((o.getHeight() < 1.0) || (o.getWidth() < 1.0))
                return;

            // Find the Canvas being painted, either from the paint
            // target of the graphics or from the graph owning the item.
            Canvas actualVp = null;
            GraphView target;
            PaintTarget paintTarget = GraphicsUtil.currentTarget(g);
            // The paint target of the graphics wins; otherwise the view of the graph that owns the
            // item's key is used, if there is one.
            if (paintTarget != null)
            	target = paintTarget.getTarget();
            else {
                if ((o.getNode() == null) || (o.getNode().getGraph() == null))
                    target = null;
                else
                    target = ((Graph) o.getNode().getGraph()).getView();
            }
            Container parent = null;

            if ((target != null) && (target instanceof Canvas)) {
                parent = ((Canvas) target).getContainer();
                actualVp = (Canvas) target;
            }

            // An item that is not being painted into a Canvas gets only the outline.
            if (actualVp == null)
                renderOutline(o, g);
            else {
                // Locked because a single proxyPanel is shared by every call.
                synchronized (this) {
                    Component c = getRendererComponent(actualVp, o, isSelected(o, g));

                    // Only a JComponent can be painted this way; for anything else the outline is
                    // drawn.
                    if ((c == null) || !(c instanceof JComponent)) {
                        renderOutline(o, g);
                        return;
                    }
                    double x = o.getX();
                    double y = o.getY();
                    // Double buffering is turned off so the component paints straight into g and
                    // not into an offscreen buffer.
                    disableDoubleBuffering((JComponent) c);

                     // The component needs a parent inside the canvas container for validate and
                     // paint; the proxy provides it and is removed again in finally.
                     parent.add(proxyPanel);
                     proxyPanel.add(c);

                    // The component paints at its own origin, so g is shifted to the item's
                    // position and shifted back in finally.
                    g.translate(x, y);

                    try {
                    c.setBounds(0, 0, (int) o.getWidth(), (int) o.getHeight());
                    c.validate();

                    c.paint(g);
                    } finally {
                    // Runs even if paint throws, so g, the container and double buffering are left
                    // as they were.
                    g.translate(-x, -y);

                    // Clear the proxy panel and Component from any
                    // references
                     parent.remove(proxyPanel);
                     proxyPanel.remove(c);

                     restoreDoubleBuffering((JComponent) c);
                    }
                }
            }
        }
    }

    /**
     * Turns off double buffering on the component and its descendants,
     * marking those that had it turned on.
     * <p>
     * Note that each call to this method should be followed by a call
     * to restoreDoubleBuffering().
     */
    private void disableDoubleBuffering(JComponent c) {
        // Only components that had double buffering on are marked, so restoring brings back
        // exactly the previous state.
        boolean flag = Node2.FLAG;

        if (c.isDoubleBuffered()) {
            c.putClientProperty("NodeCellRendererPainter.WAS_DOUBLE_BUFFERED", Boolean.TRUE);
            c.setDoubleBuffered(false);
        }
        {
            // Recurses into JComponent children only; other children and their subtrees are left
            // alone.
            for (int i = c.getComponentCount() - 1; i >= 0; --i) {
                Component comp;
                if ((comp = c.getComponent(i)) instanceof JComponent)
                    disableDoubleBuffering((JComponent) comp);
                if (flag)
                    break;
            }
        }
    }

    /**
     * Turns double buffering back on for the components in the
     * hierarchy that were marked by disableDoubleBuffering().
     * 
     * @see #disableDoubleBuffering
     */
    private void restoreDoubleBuffering(JComponent c) {
        boolean flag = Node2.FLAG;

        // == works because the stored marker is Boolean.TRUE itself. The marker is cleared so a
        // later pass starts unmarked.
        if (c.getClientProperty("NodeCellRendererPainter.WAS_DOUBLE_BUFFERED") == Boolean.TRUE) {
            c.setDoubleBuffered(true);
            c.putClientProperty("NodeCellRendererPainter.WAS_DOUBLE_BUFFERED", null);
        }
        {
            for (int i = c.getComponentCount() - 1; i >= 0; --i) {
                Component comp;
                if ((comp = c.getComponent(i)) instanceof JComponent)
                    restoreDoubleBuffering((JComponent) comp);
                if (flag)
                    break;
            }
        }
    }

}
