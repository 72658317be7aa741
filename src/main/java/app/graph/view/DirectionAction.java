/*
 * Swing action that, when fired, asks its Navigator to navigate from the event's target, using the
 * vertical flag and mode fixed at construction.
 */
package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DirectionAction extends AbstractAction {

	private final boolean vertical;
	private final byte mode;
    private final Navigator navigator;

	DirectionAction(final Navigator navigator,
                    final String name,
                    final boolean vertical,
                    final byte mode) {

        super(name);

        this.navigator = navigator;
		
        this.vertical = vertical;
		this.mode = mode;
	}

	public void actionPerformed(final ActionEvent e) {
        navigator.navigate(navigator.getActionTarget(e), vertical, mode);
	}
}
