package app.graph.render;

import java.util.Collection;

import app.graph.geom.Insets;
import app.graph.model.Node;
import app.graph.view.Graph;

/**
 * What a layout reads and writes of the items it places along one axis.
 */
interface DataProvider {
    double getPosition(Object item);

    void setSize(Object item, double size);

    double getSize(Object item);

    Insets getMargins(Object item);

    int getIndex(Object item);

    Collection getChildren(Object item);

    /** Insets that hold a span along the axis, read back by getStart and getEnd. */
    Insets span(double start, double extent);

    double getStart(Insets bounds);

    double getEnd(Insets bounds);

    double getExtent(Insets bounds);

    double getSpan(Insets bounds);

    double getMinX();

    double getMaxX();

    double getRank(Graph graph, Node node);

    Collection getRoots();

    Insets getBounds(Object item);
}
