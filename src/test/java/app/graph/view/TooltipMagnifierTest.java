/*
 * Tests tooltips on a 200x200 canvas holding one red 20x20 node at (90, 90) labelled Alpha. Mouse
 * moves are dispatched to the painter component, and the tooltip text is read back after each
 * move. Node tips follow the node under the pointer and can be switched off. Group tips come from
 * the node that owns the port under the pointer, and an empty label gives no tip at all.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class TooltipMagnifierTest {
    private final Graph graph = new Graph();
    private final Canvas canvas = new Canvas();
    private final NodeBase node = new NodeBase();

    TooltipMagnifierTest() {
        node.setBounds(90, 90, 20, 20);
        node.setFillColor(Color.RED);
        node.getLabel().setText("Alpha");
        graph.createNode(node);
        canvas.setGraph(graph);
        canvas.setSize(200, 200);
    }

    private void move(int x, int y) {
        GraphCanvas c = canvas.getPainter();
        // dispatchEvent delivers the synthetic move on the calling thread, so the tip text can be
        // read right after it.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
    }

    @Test
    void nodeUnderTheMouseGivesItsTipUntilSwitchedOff() {
        TooltipHandler tips = new TooltipHandler();
        tips.activate(canvas);
        move(95, 95);
        assertEquals("Alpha", canvas.getPainter().getToolTipText());
        move(10, 10);
        assertNull(canvas.getPainter().getToolTipText());
        tips.setNodeTipEnabled(false);
        move(95, 95);
        assertNull(canvas.getPainter().getToolTipText());
    }

    @Test
    void groupTipComesFromThePortsNodeAndEmptyTipsCountAsNone() {
        // The anchor gives the node a port for the group tip to resolve.
        node.addAnchor(new Anchor2(0, 0));
        TooltipHandler tips = new TooltipHandler();
        tips.activate(canvas);
        tips.setNodeTipEnabled(false);
        tips.setGroupTipEnabled(true);
        move(101, 99);
        // The group tip is read from the canvas, not from its painter.
        assertEquals("Alpha", canvas.getToolTipText());
        node.getLabel().setText("");
        tips.setNodeTipEnabled(true);
        move(101, 99);
        // An empty label counts as no tip, so the text is null rather than an empty string.
        assertNull(canvas.getToolTipText());
    }
}
