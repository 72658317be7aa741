package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that forwards to the navigator with action code 3.
 */
class ActionBinding extends AbstractAction {
    private final Navigator owner;
    ActionBinding(final Navigator navigator, final String name) {
        super(name);
        owner = navigator;
    }

    /**
     * Always forwards the fixed action code 3, with the target taken from the event.
     */
    public void actionPerformed(final ActionEvent e) {
        //delegate
        owner.performAction((byte) 3, owner.getActionTarget(e));
    }
}
