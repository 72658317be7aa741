/*
 * Draws a table row node's outline as a closed path built from the row's bounds and a path
 * segment. The first row of a group gains a pointed tab. The style depends on whether the owning
 * table node is selected.
 */
package app.graph.render;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.List;

import app.graph.view.Node2;

final class RowEdgePainter extends NodePainter
{
    
    RowEdgePainter()
    {
        super( null );
    }


    /**
     * The segment's path object is reused, so it is reset before each shape is built.
     */
    void paint( final Node2 key, final Graphics2D g, final boolean selected )
    {
        final PathSegment pathSegment = getPathSegment( key );
        final Rectangle2D bounds = TableNodePainterHelper.getBounds( key );
        final GeneralPath path = pathSegment.path;
        path.reset();
        final double x = bounds.getX();
        final double x2 = pathSegment.originX;
        // The last child of a group ends at the segment's spacing value; other rows end at the
        // bottom of their bounds.
        final double y = isLastRow( key ) ? pathSegment.spacing : bounds.getY() + bounds.getHeight();
        if ( isFirstRow( key ) )
        {
            final double originY = pathSegment.originY;
            path.moveTo( (float) x2, (float) y );
            path.lineTo( (float) x, (float) y );
            path.lineTo( (float) x, (float) originY );
            path.lineTo( (float) x2, (float) originY );
            // The tip sits width to the right of originX, halfway down the segment; originY 10 and
            // height 20 put it at y 20.
            path.lineTo( (float) ( x2 + pathSegment.width ), (float) ( originY + pathSegment.height * 0.5 ) );
            path.lineTo( (float) x2, (float) ( originY + pathSegment.height ) );
            // With the flag nonzero, the tab stays open and the plain row rectangle below starts a
            // second subpath.
            if ( RenderFlags.flag == 0 )
            {
                path.closePath();
                g.draw( path );
                return;
            }
        }
        final double y2 = bounds.getY();
        path.moveTo( (float) x2, (float) y );
        path.lineTo( (float) x, (float) y );
        path.lineTo( (float) x, (float) y2 );
        path.lineTo( (float) x2, (float) y2 );
        path.closePath();
        g.draw( path );
    }


    NodeStyle getStyle( final Node2 key )
    {
        return TableNodePainterHelper.getStyle( key,
                TableNodePainterHelper.getTableNode( key ).isSelected() ? TableNodeRealizer.ROW_SELECTION_STYLE
                        : TableNodeRealizer.ROW_STYLE );
    }


    private static boolean isFirstRow( final Node2 key )
    {
        final TableNode tableNode = TableNodePainterHelper.getTableNode( key );
        // Row index zero counts as first only directly under a group.
        return tableNode.getParent() instanceof GroupNode && tableNode.getRowIndex() == 0;
    }


    private static boolean isLastRow( final Node2 key )
    {
        final TableNode tableNode = TableNodePainterHelper.getTableNode( key );
        final ParentNode parent = tableNode.getParent();
        final List children = parent.getChildren();
        return parent instanceof GroupNode && children.indexOf( tableNode ) == children.size() - 1;
    }
}
