/*
 * Swing action that asks its Navigator to apply SHAPE_RECTANGLE to the event's action target,
 * whatever name the action is given.
 */
package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShapeAction extends AbstractAction

{

        private final Navigator navigator;

        ShapeAction(Navigator navigator, String name) {
                super(name);
                this.navigator = navigator;
        }

        public void actionPerformed(ActionEvent evnt) {
                navigator.performAction(ShapeNodePainter.SHAPE_RECTANGLE, navigator.getActionTarget(evnt));
        }
}
