package app.graph.view;

/**
 * Default bend handling: inserts, creates and removes the bends of an edge.
 */
public class NodeLayoutStrategy implements BendHandler {

    /**
     * Every edge is on layer 0.
     */
    public int layerOf(final BaseEdge edge) {
        return 0;
    }

    /**
     * Creates the bend at (x,y) and lets arrange place it relative to i, as given by pos.
     */
    public Bend placeAt(final BaseEdge d, final Obstacles m, final double x, final double y,
                              final Bend i, final int pos) {
        final Bend result = new Bend(d, x, y);
        arrange(d, m, result, i, pos);
        return result;
    }

    /**
     * dir 0 inserts i before j; any other value inserts it after j. When j is the first or last
     * bend, the end cell is used directly. The edge path is recomputed after every insertion.
     */
    public void arrange(final BaseEdge d,
                        final Obstacles m,
                        final Bend i, final Bend j,
                        final int dir) {
        if (dir == 0) { //insert before the reference bend
            if (m.size() > 0 && j == m.firstBend()) {
                m.insertBefore(i, m.firstCell());
                if (!Node2.compatMode) {
                    d.refresh();
                    return;
                }
            }
            m.insertBefore(i, m.cellOf(j));
            if (!Node2.compatMode) {
                d.refresh();
                return;
            }
        }

        //insert after the reference bend
        if (m.size() > 0 && j == m.lastBend()) {
            m.insertAfter(i, m.lastCell());
            if (Node2.compatMode) {
                m.insertAfter(i, m.cellOf(j));
            }
        } else {
            m.insertAfter(i, m.cellOf(j));
        }

        d.refresh();
    }

    public Bend findAt(final BaseEdge d,
                             final Obstacles m,
                             final double x, final double y) {
        // A segment index n from 0 to the bend count places the new bend after bend n-1, or at
        // the start for n = 0. For example, n = 2 inserts after elementAt(1). Any other index
        // appends at the end.
        final int index = d.segmentIndexAt(x, y);
        if (index >= 0 && index <= m.size()) {
            return placeAt(d, m, x, y,
                    index > 0 ? (Bend) m.elementAt(index - 1) : null,
                    1);
        }
        return d.appendBend(x, y);
    }

    /**
     * Moving a bend needs no extra handling here.
     */
    public void onMove(final BaseEdge e,
                       final Obstacles m,
                       final Bend i, final double newX, final double newY) {
    }

    public Bend removeNode(final BaseEdge d,
                                 final Obstacles m,
                                 final Bend n) {
        // Returns the bend that was removed, after the path has been recomputed.
        m.remove(n);
        d.refresh();
        return n;
    }

}
