/*
 * Adapts table rows to the DataProvider interface. Item accessors cast to TableRow and delegate to
 * it. Insets values encode an axis span, with the start in top and the end in bottom. The
 * horizontal range comes from the rectangle given at construction, while roots and per-item bounds
 * are read from the LayoutContext.
 */
package app.graph.render;

import app.graph.model.Node;
import app.graph.geom.Insets;
import app.graph.view.Graph;
import java.awt.geom.Rectangle2D;
import java.util.Collection;

/**
 * Row-based data provider backed by a layout context.
 */
final class NodeDataAdapter implements DataProvider {
  private final Rectangle2D bounds;
  private final LayoutContext store;

  NodeDataAdapter(Rectangle2D bounds, LayoutContext store) {
    this.bounds = bounds;
    this.store = store;
  }

  /**
   * Every item accessor expects a TableRow; any other object fails with a ClassCastException.
   */
  public double getPosition(Object item) {
    return ((TableRow) item).getPosition();
  }

  public void setSize(Object item, double size) {
    ((TableRow) item).setSize(size);
  }

  public double getSize(Object item) {
    return ((TableRow) item).getSize();
  }

  public Insets getMargins(Object item) {
    return ((TableRow) item).getMargins();
  }

  public int getIndex(Object item) {
    return ((TableRow) item).getIndex();
  }

  public Collection getChildren(Object item) {
    return ((TableRow) item).getChildren();
  }

  /**
   * Rows lie along the vertical axis, so the span goes into top and bottom, where getStart and
   * getEnd read it.
   */
  public Insets span(double start, double extent) {
    return new Insets(start, 0.0d, extent, 0.0d);
  }

  public double getStart(Insets bounds) {
    return bounds.top;
  }

  public double getEnd(Insets bounds) {
    return bounds.bottom;
  }

  public double getExtent(Insets bounds) {
    return bounds.left;
  }

  public double getSpan(Insets bounds) {
    return bounds.right;
  }

  /**
   * The horizontal range is fixed by the constructor's rectangle and does not depend on any item.
   */
  public double getMinX() {
    return bounds.getX();
  }

  public double getMaxX() {
    return bounds.getMaxX();
  }

  /**
   * Ranks nodes by their own index; the graph argument is not consulted.
   */
  public double getRank(Graph graph, Node node) {
    return node.getIndex();
  }

  public Collection getRoots() {
    return store.emptyList;
  }

  public Insets getBounds(Object item) {
    return (Insets) store.boundsMap.get(item);
  }
}
