/*
 * Swing action that pastes clipboard content into the clipboard's graph, enabled only while the
 * clipboard is not empty. On each use it picks a paste location and chooses a parent group by
 * policy. It then pastes, selects the new nodes with their edges, stores the next paste location
 * and commits.
 */
package app.graph.view;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;

import app.graph.model.Node;
import app.graph.model.ObjectCursor;
import app.graph.geom.Geometry;
import app.graph.group.NodeFactory;

final class PasteAction extends AbstractAction implements PropertyChangeListener {
    private final Clipboard clipboard;

    PasteAction(Clipboard clipboard) {
        super("Paste");
        this.clipboard = clipboard;
        // Initial state; the listener registered next keeps it current through "empty" property
        // changes.
        setEnabled(!clipboard.isEmpty());
        clipboard.addListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        Graph target = clipboard.getGraph();
        // Set by an earlier paste or by the caller; when absent a new Geometry is used.
        Geometry pasteLocation = (Geometry)getValue( "PASTE_LOCATION" );
        if( pasteLocation == null )
        	pasteLocation = new Geometry();

        final PEditor editor = Clipboard.getEditor( clipboard );
        final GraphView currentViewer = editor.getViewer();
        // Only a Canvas viewer is checked; a stored location outside its visible area is replaced
        // by the canvas view point.
        if( currentViewer instanceof Canvas ) {
            final Canvas canvas = (Canvas)currentViewer;
            if( !canvas.getVisibleRect().contains( pasteLocation.x, pasteLocation.y ) )
                pasteLocation = new Geometry( canvas.getViewPoint().getX(), canvas.getViewPoint().getY() );
        }

        // Size before pasting, used below to tell how far the selection grew.
        int selectionSize = target.getSelectionSize();
        Node parent = null;

        // figure out group policy
        Object policy = getValue( "PASTE_TARGET_GROUP_POLICY" );
        byte pol;
        // A Byte stored on the action overrides the clipboard's default policy for this action
        // only.
        if( policy instanceof Byte ) {
            pol = ((Byte)policy).byteValue();
        } else {
            pol = clipboard.getPasteTargetGroupPolicy();
        }
        switch( pol )
        {
        // Policy 1 takes the first group node among the items hit at the paste location; with no
        // node factory or no group candidates the parent stays null.
        case 1:
        {
            // is there a group node next to the pasteLocation?
            final HitList hits;
            final PEditor openedp = Clipboard.getEditor( clipboard );
            final GraphView viewer = openedp.getViewer();
            if( viewer instanceof Canvas ) {
                hits = ((Canvas)viewer).hitList( pasteLocation.getX(), pasteLocation.getY(), 1, false );
            } else {
                // Non-canvas viewers build the hit list straight from the graph.
                hits = new HitList( target, new ItemFactory().create( target, 1 ), pasteLocation.getX(), pasteLocation.getY(), false );
            }

            final NodeFactory factory = target.getNodeFactory();
            if( factory != null && hits.hasGroupCandidates() )
            {
            	final ObjectCursor cursor = hits.candidates();
            	while( cursor.ok() ) {
            		final Node node = cursor.current();
                    if( factory.isGroupNode( node ) ) {
                        parent = node;
                        break;
                    }
                    cursor.next();
                }
            }
            break;
        }
        // Policy 2 picks, among groups containing the location, the one whose position is nearest.
        // If no group contains it, the nearest group overall is used.
        case 2:
        {
            double distance = Double.POSITIVE_INFINITY;
            boolean hit = false;
            Node tmpg = null;

            final NodeFactory factory = target.getNodeFactory();
            final ObjectCursor nc = target.getNodeCursor();
            while( nc.ok() ) {
                final Node n = nc.node();

                if( factory != null && factory.isGroupNode( n ) ) {
                    final Node2 group = target.getRealizer( n );
                    // Once a containing group is found, only other containing groups at a smaller
                    // distance can replace it.
                    if( hit ) {
                        if( group.contains( pasteLocation.getX(), pasteLocation.getY() ) )
                        {
                            double td = pasteLocation.distanceTo( group.getX(), group.getY() );
                            if( distance > td )
                            {
                                distance = td;
                                parent = n;
                            }
                        }
                    } else {
                        // E.g. group A at distance 5 not containing, then group B at 9 containing:
                        // A becomes tmpg, then B becomes parent and the search sets hit, so B
                        // wins.
                        if( group.contains( pasteLocation.getX(), pasteLocation.getY() ) )
                        {
                            parent = n;
                            hit = true;
                            distance = pasteLocation.distanceTo( group.getX(), group.getY() );
                        }

                        // Before any hit, this tracks the nearest group overall as the fallback.
                        double td = pasteLocation.distanceTo( group.getX(), group.getY() );
                        if( distance > td )
                        {
                            distance = td;
                            tmpg = n;
                        }
                    }
                }
                nc.next();
            }

            // didn't hit any group?
            if( parent == null && !hit )
                parent = tmpg;
            break;
        }
        // Any other policy pastes with a null parent.
        default:
            break;
        }

        clipboard.paste( target, parent, pasteLocation.getX(), pasteLocation.getY() );
        target.refresh();

        // The cursor is rewound and walked from the start, one node per pass.
        final ObjectCursor ccursor = target.selectedNodes();

        ccursor.rewind();
        // The selection size is re-read on every pass; each pass selects the cursor's node and its
        // edges, then counts one more.
        while( target.getSelectionSize() > selectionSize ) {
            target.setSelected(ccursor.node(), true);
            target.select(ccursor.node().getEdgeCursor(), true);
            ccursor.next();
            selectionSize++;
        }

        // Stored for the next paste, which starts from this value when it reads PASTE_LOCATION.
        putValue( "PASTE_LOCATION",
        		clipboard.toPasteLocation( pasteLocation.x, pasteLocation.y ) );
        // Commit comes last, after the paste and the selection changes.
        target.commit();
    }

    /**
     * Only the "empty" property changes the enabled state.
     */
    public void propertyChange( PropertyChangeEvent evt ) {
        if( evt.getPropertyName().equals( "empty" ) )
            setEnabled( !clipboard.isEmpty() );
    }

}
