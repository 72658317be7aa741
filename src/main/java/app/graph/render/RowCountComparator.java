/*
 * Orders group nodes by how many rows their layout info holds, most rows first, reading the counts
 * from the table layout's vertical or horizontal layouts as chosen at construction.
 */
package app.graph.render;

import java.util.Comparator;

import app.graph.util.NumberUtils;

class RowCountComparator implements Comparator
{
    
    private final TableLayout layout;


    private final boolean vertical;


    RowCountComparator( final TableLayout layout, final boolean vertical )
    {
        this.layout = layout;
        this.vertical = vertical;
    }


    public int compare( final Object o1, final Object o2 )
    {
        // Both arguments must be GroupNode instances; any other object fails the cast.
        final GroupNode node1 = (GroupNode) o1;
        final GroupNode node2 = (GroupNode) o2;
        int rows1;
        int rows2;
        if ( vertical )
        {
            rows1 = ( (LayoutInfo) TableLayout.getVerticalLayouts( layout ).get( node1 ) ).rows.size();
            rows2 = ( (LayoutInfo) TableLayout.getVerticalLayouts( layout ).get( node2 ) ).rows.size();
            // When the shared render flag is nonzero, the vertical counts just read are replaced
            // by horizontal ones, so both branches compare horizontal layouts.
            if ( RenderFlags.flag != 0 )
            {
                rows1 = ( (LayoutInfo) TableLayout.getHorizontalLayouts( layout ).get( node1 ) ).rows.size();
                rows2 = ( (LayoutInfo) TableLayout.getHorizontalLayouts( layout ).get( node2 ) ).rows.size();
            }
        }
        else
        {
            rows1 = ( (LayoutInfo) TableLayout.getHorizontalLayouts( layout ).get( node1 ) ).rows.size();
            rows2 = ( (LayoutInfo) TableLayout.getHorizontalLayouts( layout ).get( node2 ) ).rows.size();
        }
        // descending by row count
        return NumberUtils.compare( rows2, rows1 );
    }
}
