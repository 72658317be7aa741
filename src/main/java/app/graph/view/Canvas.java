package app.graph.view;

import javax.swing.JComponent;

/**
 * The Swing component that shows a Graph.
 */
public class Canvas extends JComponent {
}
