/*
 * Exposes a DragCell as a Paintable. Both draw and paint forward to the cell's paint method, and
 * the bounds come from the cell.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class DrawableAdapter implements Paintable {
    private final DragCell drawable;

    DrawableAdapter( DragCell adaptee ) {
       this.drawable = adaptee;
    }

    public void draw( Graphics2D g ) {
        drawable.paint( g );
    }

    public void paint( Graphics2D g ) {
        drawable.paint( g );
    }

    public Rectangle getBounds() {
        return drawable.getBounds();
    }
} // end of class DrawableAdapter
