/*
 * A Swing action, labelled by its key, that asks Resources to perform action code 1 on the target
 * it derives from the triggering event.
 */
package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeAction extends AbstractAction {

    private final Resources resources;

    InvokeAction(Resources resources, String key) {
        super(key);
        this.resources = resources;
    }

    public void actionPerformed(ActionEvent event) {
        resources.performAction((byte) 1, resources.getActionTarget(event));
    }
}
