package app.graph.view;

import java.awt.Font;

/**
 * The font of a node's labels.
 */
public class NodeFont extends Font {
    public NodeFont(String name, int style, int size) {
        super(name, style, size);
    }
}
