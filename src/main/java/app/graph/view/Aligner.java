/*
 * Snaps a dragged point to a grid along one axis. moveBy measures the drag delta from the model's
 * origin, shifts the placement by that delta, and snaps the shifted coordinate, less the
 * placement's origin, through a grid mapper built from the origin and the moved point. Type 0
 * adjusts y, type 1 adjusts x, and any other type leaves the point alone.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.graph.geom.Geometry;

class Aligner extends Constraint {
    private final Placement info;
    private final byte type;
    private final DragModel model;

    Aligner( DragModel model, double position, Placement info, byte type ) {
        super( position );
        this.model = model;
        this.info = info;
        this.type = type;
    }

    public boolean accepts( Geometry refPoint, Geometry newPoint, byte axis ) {
        return false;
    }

    public byte moveBy (Geometry m, Point2D.Double pts, byte updateMode) {
        double iniMovedX = pts.x, iniMovedY = pts.y;
        // Delta from the drag origin, e.g. a point at (15,8) with origin (10,4) gives dx 5 and dy
        // 4.
        double dx = iniMovedX-DragModel.getOrigin(model).x, dy = iniMovedY-DragModel.getOrigin(model).y;

        Geometry mp = info.offset(dx, dy);

        GridPoint gp = new GridPoint( DragModel.getOrigin(model), iniMovedX, iniMovedY );

        Geometry prop = info.origin();

        // The type picks the snapped axis; the result reports only coordinates that really
        // changed.
        switch (type){
            case 0:
                pts.setLocation(iniMovedX, gp.yMapper.snap(mp.getY() - prop.getY()));
                if( Node2.ENABLED )
                    pts.setLocation(gp.xMapper.snap(mp.getX() - prop.getX()), iniMovedY);
                break;
            case 1:
                pts.setLocation( gp.xMapper.snap(mp.getX() - prop.getX()), iniMovedY);
                break;
            // Unknown types change nothing, so only updateMode's own flags come back.
            default:
                break;
        }
        // report the coordinates that moved, keeping the incoming flags
        return (byte) (updateMode | (pts.x != iniMovedX ? ALIGN_HORIZONTAL : ALIGN_NONE) |
            (pts.y != iniMovedY ? ALIGN_VERTICAL : ALIGN_NONE));
    }

}
