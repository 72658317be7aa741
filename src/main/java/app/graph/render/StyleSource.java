package app.graph.render;

import java.awt.Color;
import java.awt.Stroke;

import app.graph.view.Node2;

/**
 * The border and line styles of a node, asked for per node view.
 */
public interface StyleSource {
    Stroke getBorderLineStyle(Node2 node);

    Color getBorderLineColor(Node2 node);

    Color getBorderFillColor(Node2 node);

    Stroke getLineStyle(Node2 node);

    Color getLineColor(Node2 node);

    Color getFillColor(Node2 node);
}
