/*
 * Supplies the colors and strokes for drawing a node's border, selection outline, fill and text,
 * each chosen per node.
 */
package app.graph.render;

import java.awt.Color;
import java.awt.Stroke;

import app.graph.view.Node2;

public interface NodeStyle
{
    public Color getBorderColor( Node2 node );
    
    public Color getSelectionColor( Node2 node );
    
    public Color getFillColor( Node2 node );
    
    public Color getTextColor( Node2 node );
    
    public Stroke getBorderStroke( Node2 node );
    
    public Stroke getSelectionStroke( Node2 node );
}
