package app.graph.view;

import java.awt.BorderLayout;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Four buttons that scroll a canvas up, right, down or left, repeatedly while one is held down.
 */
public class NavigationPanel extends JPanel {
    /** The canvas scrolled. */
    final Canvas view;
    /** Scroll step in pixels: it is divided by the zoom, since the panel is zoom aware. */
    private final double scrollStep = 20;
    private final boolean zoomAware = true;

    public NavigationPanel(Canvas view) {
        super(new BorderLayout());
        this.view = view;
        add(button((byte) 1), BorderLayout.NORTH);
        add(button((byte) 4), BorderLayout.EAST);
        add(button((byte) 2), BorderLayout.SOUTH);
        add(button((byte) 8), BorderLayout.WEST);
    }

    /** A button whose action steps once per click and keeps stepping while it is held down. */
    private JButton button(byte direction) {
        NavigationAction action = new NavigationAction(this, direction, null);
        JButton b = new JButton(action);
        b.setText((String) action.getValue(NavigationAction.SHORT_DESCRIPTION));
        ButtonModel m = b.getModel();
        m.addChangeListener(e -> {
            if (m.isPressed() && m.isArmed()) {
                action.getTimer().start();
            } else {
                action.getTimer().stop();
            }
        });
        return b;
    }

    double getScrollStep() {
        return scrollStep;
    }

    static boolean isZoomAware(NavigationPanel panel) {
        return panel.zoomAware;
    }
}
