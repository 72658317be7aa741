/*
 * A Swing action that scrolls the NavigationPanel's view by one scroll step in a fixed direction
 * each time it fires, with a tooltip naming that direction. Its repeating timer targets the action
 * itself. While the timer runs, the view keeps moving every 30 ms after a 300 ms start delay.
 */
package app.graph.view;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.Timer;

class NavigationAction extends AbstractAction {

    final Timer timer;
    private final byte direction;
    private final NavigationPanel owner;

    public NavigationAction(final NavigationPanel owner, final byte direction, final Icon icon) {
        super();

        final boolean flowFlag = Node2.flowFlag;
        this.owner = owner;
        this.direction = direction;

        // The icon is optional; without one, only the tooltip text is set on the action.
        if (icon != null) {
            putValue(SMALL_ICON, icon);
        }

        // direction codes: 1 = up, 4 = right, 8 = left, anything else = down
        switch (direction) {
        case 1:
            putValue(SHORT_DESCRIPTION, "Navigate Up");
            if(!flowFlag) {
            break;
            }
        case 4:
            putValue(SHORT_DESCRIPTION, "Navigate Right");
            if(!flowFlag) {
            break;
            }
        default:
            putValue(SHORT_DESCRIPTION, "Navigate Down");
            if(!flowFlag) {
            break;
            }
        case 8:
            putValue(SHORT_DESCRIPTION, "Navigate Left");
        }

        timer = new javax.swing.Timer(30, this);
        timer.setRepeats(true);
        timer.setInitialDelay(300);
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        final boolean flowFlag = Node2.flowFlag;
        final Point2D p = owner.view.getViewPoint();
        final double delta = owner.getScrollStep();
        double dx;
        double dy;

        switch (direction) {
        case 1:
            dx = 0;
            dy = -delta;
            if(!flowFlag) {
            break;
            }
        case 4:
            dx = delta;
            dy = 0;
            if(!flowFlag) {
            break;
            }
        default:
            dx = 0;
            dy = delta;
            if(!flowFlag) {
            break;
            }
        case 8:
            dx = -delta;
            dy = 0;
        }

        // When the panel is zoom aware, the step is divided by the zoom, so a step of 20 at zoom 2
        // moves the view point by 10.
        if (NavigationPanel.isZoomAware(owner)) {
            dx = dx / owner.view.getZoom();
            dy = dy / owner.view.getZoom();
        }

        owner.view.setViewPoint(p.getX() + dx, p.getY() + dy);
        owner.view.updateView();
    }

    public byte getDirection() {
        return direction;
    }

    public Timer getTimer() {
        return timer;
    }
}
