/*
 * Swing action, labelled with the given text, that halves the Canvas zoom level each time it
 * fires; a level of 4 becomes 2.
 */
package app.graph.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ZoomHalfAction extends AbstractAction {
    private final Canvas view;

    ZoomHalfAction(Canvas view, String text) {
        super(text);
        this.view = view;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        this.view.setZoomLevel(this.view.getZoomLevel() / 2);
    }
}
