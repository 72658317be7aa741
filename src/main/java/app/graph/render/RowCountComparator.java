package app.graph.render;

import java.util.Comparator;

import app.graph.util.NumberUtils;

/**
 * Orders GroupNode keys by the row count of their LayoutInfo, largest first.
 */
class RowCountComparator implements Comparator
{
    
    private final TableLayout outer;


    private final boolean vertical;


    RowCountComparator( final TableLayout outer, final boolean vertical )
    {
        this.outer = outer;
        this.vertical = vertical;
    }


    public int compare( final Object obj, final Object obj1 )
    {
        final GroupNode node1 = (GroupNode) obj;
        final GroupNode node2 = (GroupNode) obj1;
        int rows1;
        int rows2;
        if ( vertical )
        {
            rows1 = ( (LayoutInfo) TableLayout.getVerticalLayouts( outer ).get( node1 ) ).rows.size();
            rows2 = ( (LayoutInfo) TableLayout.getVerticalLayouts( outer ).get( node2 ) ).rows.size();
            // A nonzero RenderFlags.flag overrides the orientation, so vertical comparisons then
            // count horizontal rows as well.
            if ( RenderFlags.flag != 0 )
            {
                rows1 = ( (LayoutInfo) TableLayout.getHorizontalLayouts( outer ).get( node1 ) ).rows.size();
                rows2 = ( (LayoutInfo) TableLayout.getHorizontalLayouts( outer ).get( node2 ) ).rows.size();
            }
        }
        else
        {
            rows1 = ( (LayoutInfo) TableLayout.getHorizontalLayouts( outer ).get( node1 ) ).rows.size();
            rows2 = ( (LayoutInfo) TableLayout.getHorizontalLayouts( outer ).get( node2 ) ).rows.size();
        }
        // descending by row count
        return NumberUtils.compare( rows2, rows1 );
    }
}
