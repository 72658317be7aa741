/*
 * Drives the view canvas through its public tools on a 200 by 200 canvas that shows one graph. The
 * tools are the zoom control, the magnifier view mode, the clipboard, the background layout
 * executor and the grouping action. node creates 20 by 20 views, red unless another fill is given.
 * Results are checked by counting cursor items or by reading pixels of a painted image.
 */
package app.graph.usage;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import app.graph.group.NodeFactory;
import app.graph.layout.LayoutResult;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;
import app.graph.view.Canvas;
import app.graph.view.Clipboard;
import app.graph.view.Graph;
import app.graph.view.GroupAction;
import app.graph.view.LayoutExecutor;
import app.graph.view.NodeBase;
import app.graph.view.StraightEdge;
import app.graph.view.Viewer;
import app.graph.view.ZoomControl;

/** The canvas's zoom bar, magnifier, copy and paste, and background layout, as a caller uses them. */
class CanvasUsageTest {
    private final Graph graph = new Graph();
    private final Canvas canvas = new Canvas();

    CanvasUsageTest() {
        canvas.setGraph(graph);
        canvas.setSize(200, 200);
    }

    private Node node(double x, double y) {
        return node(x, y, Color.RED);
    }

    private Node node(double x, double y, Color fill) {
        NodeBase view = new NodeBase();
        view.setBounds(x, y, 20, 20);
        view.setFillColor(fill);
        return graph.createNode(view);
    }

    /**
     * Counts items by walking the cursor to its end.
     */
    private static int count(ObjectCursor c) {
        int n = 0;
        for (; c.ok(); c.next()) {
            n++;
        }
        return n;
    }

    @Test
    void zoomBarFollowsTheHalfZoomButton() {
        ZoomControl control = new ZoomControl(canvas);
        // The control's first child is the zoom combo box and its second child is the half-zoom
        // button.
        JComboBox<?> combo = (JComboBox<?>) control.getComponent(0);
        ((JButton) control.getComponent(1)).doClick(0);
        assertEquals(0.5, canvas.getZoom());
        // Text that is not a zoom value is replaced by the current zoom, here 50.0%.
        combo.setSelectedItem("abc");
        assertEquals("50.0%", combo.getSelectedItem());
        // The entry at index 1 sets the zoom back to 1.0.
        combo.setSelectedIndex(1);
        assertEquals(1.0, canvas.getZoom());
    }

    @Test
    void magnifierModePaintsTheLensAtTheMouse() {
        // The node covers 90 to 110 on both axes, and the mouse then moves to its centre (100,
        // 100).
        node(90, 90);
        Viewer viewer = new Viewer();
        viewer.activate(canvas);
        canvas.getPainter().dispatchEvent(
            new MouseEvent(canvas.getPainter(), MouseEvent.MOUSE_MOVED, 0, 0, 100, 100, 0, false));
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // The first paint after the move still shows the node at its normal size, so (83, 117) is
        // white.
        canvas.paint(g);
        assertEquals(Color.WHITE.getRGB(), img.getRGB(83, 117), "outside the node");
        canvas.paint(g);
        g.dispose();
        // Doubled about (100, 100), the node spans 80 to 120 on both axes and takes in (83, 117),
        // while (100, 5) stays outside the lens.
        assertEquals(Color.RED.getRGB(), img.getRGB(83, 117), "the node twice as large");
        assertEquals(Color.WHITE.getRGB(), img.getRGB(100, 5), "outside the lens");
        viewer.deactivate();
        // Deactivating the mode leaves no handles on the canvas.
        assertTrue(canvas.getHandles().isEmpty());
    }

    @Test
    void copiedNodesAndTheirEdgeArePasted() {
        Node a = node(0, 0), b = node(50, 0);
        graph.createEdge(a, b, new StraightEdge());
        graph.setSelected(a, true);
        graph.setSelected(b, true);
        Clipboard clipboard = new Clipboard(canvas, graph);
        Action paste = clipboard.getPasteAction();
        // The paste action stays disabled until something has been copied.
        assertFalse(paste.isEnabled());
        clipboard.copy();
        assertTrue(paste.isEnabled());
        paste.actionPerformed(null);
        // Pasting adds copies of both nodes and of their edge, selects the copies and deselects
        // the originals.
        assertEquals(4, count(graph.getNodeCursor()));
        assertEquals(2, count(graph.getEdgeCursor()));
        assertEquals(2, count(graph.selectedNodes()));
        assertFalse(graph.isNodeSelected(a));
        // The test's message names 2 as the nearest-group policy; since the graph has no groups, a
        // second paste still adds two nodes.
        paste.putValue("PASTE_TARGET_GROUP_POLICY", (byte) 2);
        paste.actionPerformed(null);
        assertEquals(6, count(graph.getNodeCursor()), "nearest group policy on a graph without groups");
    }

    @Test
    void backgroundLayoutMovesTheNodesAndTellsTheListener() throws Exception {
        Node a = node(0, 0);
        CompletableFuture<LayoutResult> done = new CompletableFuture<>();
        // The layout function maps node a to its new box, and the listener completes the future
        // with the result.
        new LayoutExecutor().doLayout(canvas, g -> Map.of(a, new Rectangle2D.Double(100, 50, 40, 20)), done::complete);
        // The test waits up to 10 seconds because the layout runs in the background.
        assertEquals(1, done.get(10, TimeUnit.SECONDS).getLayout().size());
        assertEquals(new Rectangle2D.Double(100, 50, 40, 20), graph.getRealizer(a).getRectangle());
    }

    @Test
    void groupedNodesArePaintedAboveTheirGroup() {
        NodeFactory hierarchy = new NodeFactory(graph);
        Node a = node(40, 40, Color.RED), b = node(100, 40, Color.BLUE);
        graph.setSelected(a, true);
        graph.setSelected(b, true);
        // Grouping the two selected nodes gives them one common parent, whose box covers b's
        // interior point (110, 50).
        new GroupAction(canvas).actionPerformed(new ActionEvent(canvas, 0, "Group"));
        Node group = hierarchy.getParentNode(a);
        assertSame(group, hierarchy.getParentNode(b));
        assertTrue(graph.getRealizer(group).getRectangle().contains(110, 50));
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        canvas.paint(g);
        g.dispose();
        // Each child shows its own fill at its centre, so both children are painted over the
        // group.
        assertEquals(Color.RED.getRGB(), img.getRGB(50, 50));
        assertEquals(Color.BLUE.getRGB(), img.getRGB(110, 50));
    }
}
