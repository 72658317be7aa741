/*
 * Snaps a dragged point with the model's snapper. Reports which coordinates the snap changed,
 * merged with the incoming direction flags. It accepts no point.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.graph.geom.Geometry;

class Dragger2 extends Constraint {
    
    private final DragModel model;

    Dragger2( DragModel model, double position ) {
        super( position );
        this.model = model;
    }

    public byte moveBy( Geometry m, Point2D.Double w, byte dir ) {
        // Kept from before the snap so the changed axes can be detected, e.g. only x moving with
        // dir 0 returns 1.
        double ox = w.x;
        double oy = w.y;
        DragModel.getSnapper(model).snap(w);
        
        return (byte)( (ox != w.x ? ALIGN_HORIZONTAL : ALIGN_NONE) |
                       (oy != w.y ? ALIGN_VERTICAL   : ALIGN_NONE) | dir);
    }
    
    public boolean accepts( Geometry p, Geometry q, byte dir ) {
        return false;
    }
}
