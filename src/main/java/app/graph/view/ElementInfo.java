/*
 * Plain holder that pairs a text Element with a label; its constructor is private.
 */
package app.graph.view;

import javax.swing.text.Element;

final class ElementInfo {

	Element element;
    String label;

    private ElementInfo() {
        super();
    }

}
