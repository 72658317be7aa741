/*
 * Checks that the navigation actions find the Canvas that contains the event source and pass it to
 * Resources. The Resources overrides here log each call's arguments, in order, into calls.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class NavigatorActionsTest {
    final List<Object> calls = new ArrayList<>();
    final Resources resources = new Resources() {
        void performAction(byte code, Object target) {
            calls.add(code);
            calls.add(target);
        }

        void navigate(Object target, boolean vertical, byte mode) {
            calls.add(target);
            calls.add(vertical);
            calls.add(mode);
        }
    };
    final Canvas canvas = new Canvas();
    final JButton button = new JButton();

    /**
     * Adds the button to the canvas on each call and then fires an ACTION_PERFORMED event from it,
     * so the canvas is the source's container.
     */
    ActionEvent fromButton() {
        canvas.add(button);
        return new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "x");
    }

    @Test
    void actionsActOnTheCanvasHoldingTheSource() {
        new ActionBinding(resources, "bind").actionPerformed(fromButton());
        new ShapeAction(resources, "shape").actionPerformed(fromButton());
        new InvokeAction(resources, "invoke").actionPerformed(fromButton());
        new DirectionAction(resources, "down", true, (byte) 2).actionPerformed(fromButton());
        // ActionBinding passes code 3, ShapeAction passes 0 and InvokeAction passes 1 to
        // performAction, while DirectionAction hands its vertical flag true and mode 2 to
        // navigate.
        assertEquals(List.of((byte) 3, canvas, (byte) 0, canvas, (byte) 1, canvas, canvas, true, (byte) 2), calls);
        assertSame(canvas, new CanvasViewProvider(resources).createView(fromButton()));
    }

    @Test
    void aSourceOutsideAnyCanvasHasNoView() {
        // This button was never added to a canvas, so no view is found.
        assertNull(new CanvasViewProvider(resources).createView(new ActionEvent(button, 0, "x")));
    }
}
