/*
 * Tests zooming and scrolling input on a 200x100 canvas. Wheel events are dispatched to the
 * painter at the canvas centre (100, 50). It covers a zoom control with a combo box and a model, a
 * half-zoom action, and a style manager whose zoom handler also refreshes a linked view. It also
 * covers a scroll wheel handler with shift and inverted modes, and a navigation panel whose
 * buttons step the view and repeat while held.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ZoomScrollTest {
    private final Graph graph = new Graph();
    private final Canvas canvas = new Canvas();

    ZoomScrollTest() {
        canvas.setGraph(graph);
        canvas.setSize(200, 100);
    }

    private void wheel(int rotation, int modifiers) {
        GraphCanvas c = canvas.getPainter();
        // A unit-scroll wheel event at (100, 50) with 3 units per notch; negative rotation turns
        // the wheel away from the user.
        c.dispatchEvent(new MouseWheelEvent(c, MouseWheelEvent.MOUSE_WHEEL, 0, modifiers, 100, 50, 0,
            false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, rotation));
    }

    @Test
    void wheelZoomsAroundTheMouse() {
        ZoomControl control = new ZoomControl(canvas);
        wheel(-1, 0);
        // One notch in zooms by 1.25 and keeps the world point (100, 50) under the mouse. The view
        // point therefore moves to 100 - 100/1.25 = 20 and 50 - 50/1.25 = 10.
        assertEquals(1.25, canvas.getZoom());
        assertEquals(20, canvas.getViewPoint().getX(), 1e-9);
        assertEquals(10, canvas.getViewPoint().getY(), 1e-9);
        // The zoom model holds the zoom times 1000, so 1.25 is stored as 1250.
        assertEquals(1250, ZoomControl.getZoomModel(control).getValue());
        wheel(1, 0);
        // One notch out undoes the zoom: back to 1 with view x 0.
        assertEquals(1, canvas.getZoom(), 1e-9);
        assertEquals(0, canvas.getViewPoint().getX(), 1e-9);
    }

    @Test
    void wheelDoesNotZoomWhenTheViewForbidsIt() {
        new ZoomControl(canvas);
        // Setting the client property Overview.AllowZooming to false blocks wheel zoom.
        canvas.putClientProperty("Overview.AllowZooming", Boolean.FALSE);
        wheel(-1, 0);
        assertEquals(1, canvas.getZoom());
    }

    @Test
    void comboFitsActualSizeAndPercentages() {
        NodeBase n = new NodeBase();
        n.setBounds(0, 0, 400, 100);
        graph.createNode(n);
        ZoomControl control = new ZoomControl(canvas);
        JComboBox<String> combo = ZoomControl.getCombo(control);
        combo.setSelectedIndex(0);
        // Index 0 fits the 400-wide node into the 200-wide canvas, giving zoom 0.5, so screen x
        // 100 maps to world x 200.
        assertEquals(0.5, canvas.getZoom(), 0.01);
        assertEquals(200, canvas.toWorldX(100), 2);
        combo.setSelectedIndex(1);
        assertEquals(1, canvas.getZoom());
        // A percent string sets the zoom. Unparsable text is replaced by the current zoom written
        // as 300.0%, and the zoom stays 3.
        combo.setSelectedItem("300 %");
        assertEquals(3, canvas.getZoom());
        combo.setSelectedItem("abc");
        assertEquals("300.0%", combo.getSelectedItem());
        assertEquals(3, canvas.getZoom());
    }

    @Test
    void halfZoomAndZoomHandlerRefreshingTheLinkedView() {
        new ZoomHalfAction(canvas, "Zoom 1/2").actionPerformed(null);
        assertEquals(0.5, canvas.getZoom());
        int[] refreshed = {0};
        GraphCanvas linked = new GraphCanvas(new Canvas()) {
            public void refresh() {
                refreshed[0]++;
            }
        };
        StyleManager manager = new StyleManager(canvas, linked);
        manager.zoom.zoomIn(4);
        assertEquals(2, canvas.getZoom());
        // After the half zoom, screen x 100 shows world 200 (100 / 0.5). zoomIn(4) takes the zoom
        // from 0.5 to 2 and keeps that world point at the centre.
        assertEquals(200, canvas.toWorldX(100), 1e-9, "the centre stays");
        manager.zoom.zoomOut(2);
        assertEquals(1, canvas.getZoom());
        // Each of the two zoom calls refreshes the linked view once.
        assertEquals(2, refreshed[0]);
    }

    @Test
    void wheelScrollsVerticallyAndSidewaysWithShiftOrInverted() {
        ScrollWheelHandler handler = new ScrollWheelHandler();
        handler.install(canvas);
        canvas.setZoom(2);
        wheel(1, 0);
        // At zoom 2, one notch down scrolls 15 world units on y and leaves x alone.
        assertEquals(15, canvas.getViewPoint().getY(), 1e-9);
        assertEquals(0, canvas.getViewPoint().getX(), 1e-9);
        wheel(-1, InputEvent.SHIFT_MASK);
        assertEquals(-15, canvas.getViewPoint().getX(), 1e-9);
        handler.setInverted(true);
        // Inverted swaps the axes: an unshifted notch now scrolls x from -15 back to 0 and leaves
        // y at 15.
        wheel(1, 0);
        assertEquals(0, canvas.getViewPoint().getX(), 1e-9);
        assertEquals(15, canvas.getViewPoint().getY(), 1e-9);
    }

    @Test
    void wheelOutsideAnEditorIsIgnored() {
        JPanel other = new JPanel();
        new ScrollWheelHandler().mouseWheelMoved(new MouseWheelEvent(other,
            MouseWheelEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
        // A wheel event from a component with no editor context is ignored, so the canvas does not
        // scroll.
        assertNull(EditorContext.fromSource(other));
        assertEquals(0, canvas.getViewPoint().getY());
    }

    @Test
    void navigationButtonStepsAndRepeatsWhileHeld() {
        canvas.setZoom(2);
        NavigationPanel panel = new NavigationPanel(canvas);
        // Component 0 is the button that steps the view up; component 3 steps x by -10.
        JButton up = (JButton) panel.getComponent(0);
        NavigationAction action = (NavigationAction) up.getAction();
        action.actionPerformed(null);
        // At zoom 2, a single step moves the view up by 10 world units.
        assertEquals(-10, canvas.getViewPoint().getY(), 1e-9);
        ButtonModel m = up.getModel();
        // Arming and pressing the button model starts the repeat timer, and releasing it stops the
        // timer.
        m.setArmed(true);
        m.setPressed(true);
        assertTrue(action.getTimer().isRunning());
        m.setPressed(false);
        assertFalse(action.getTimer().isRunning());
        ((NavigationAction) ((JButton) panel.getComponent(3)).getAction()).actionPerformed(null);
        assertEquals(-10, canvas.getViewPoint().getX(), 1e-9);
    }
}
