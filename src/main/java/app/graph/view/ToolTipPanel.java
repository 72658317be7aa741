package app.graph.view;

import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicHTML;

/**
 * The tool tip of a SafeLabel.
 */
class ToolTipPanel extends JToolTip {
    /** Whether the text is HTML, whose views may throw a ClassCastException that is then ignored. */
    static boolean canHandle(String text) {
        return text != null && BasicHTML.isHTMLString(text);
    }
}
