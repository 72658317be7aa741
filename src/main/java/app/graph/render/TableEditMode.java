package app.graph.render;

import app.graph.model.Node;
import app.graph.geom.Insets;
import app.graph.view.Canvas;
import app.graph.view.DragCell;
import app.graph.view.EditMode;
import app.graph.view.EditorEvent;
import app.graph.view.Graph;
import app.graph.view.InputContext;
import app.graph.view.ModeHandler;
import app.graph.view.Node2;
import app.graph.view.PointerInfo;
import java.awt.Cursor;
import java.awt.geom.Rectangle2D;

// Interaction mode for editing tables and their rows and columns.
abstract class TableEditMode extends EditMode implements ModeHandler {
  Canvas view;
  TableNodeRealizer target;

  // Records the currently focused canvas/table handle.
  public void prepare(Canvas view, PointerInfo info, Node2 node) {
    // Only a table node sets the view and the target. Any other node clears both.
    if(node instanceof TableNodeRealizer)
    {
      this.view = view;
      target = (TableNodeRealizer)node;
      if(TableNodeRealizer.flag == 0)
        return;
    }
    this.view = null;
    target = null;
  }

  public Cursor getCursor(EditorEvent event) {
    return null;
  }

  public void cancel() {
    clearReferences();
    super.cancel();
  }

  void clearReferences() {
    view = null;
    target = null;
  }

  boolean isLeftButton(EditorEvent event) {
    return event.getButton() == 1;
  }

  boolean isDragging(EditorEvent event) {
    return event.getType() == 501 && isLeftButton(event);
  }

  /**
   * Press and release share the event type and the left button and differ only in click count: one
   * click for a press, two for a release.
   */
  boolean isPressEvent(EditorEvent event) {
    return event.getType() == 500 && event.getClickCount() == 1
        && isLeftButton(event);
  }

  boolean isReleaseEvent(EditorEvent event) {
    return event.getType() == 500 && event.getClickCount() == 2
        && isLeftButton(event);
  }

  /**
   * Tests the strip above the row's content. With leadingGap, the first row uses the gap up to row 0's
   * top; otherwise the row's top margin is used. The row's bounds rectangle is narrowed in place,
   * and the result is false when the strip has no height.
   */
  boolean hitsRow(TableNodeRealizer table, TableRow row, double x, double y, boolean leadingGap) {
    if (leadingGap && row.getIndex() == 0) {
      double top = table.getTable().getRow(0).getBounds().getY();
      Rectangle2D bounds = row.getBounds();

      if (top > bounds.getY()) {
        bounds.setFrame(
            bounds.getX(), bounds.getY(), bounds.getWidth(),
            top - bounds.getY());

        return bounds.contains(x, y);
      }
    } else {
      Insets edge = row.getMargins();

      if (edge.top > 0.0d) {
        Rectangle2D bounds = row.getBounds();
        bounds.setFrame(
            bounds.getX(), bounds.getY(), bounds.getWidth(), edge.top);

        return bounds.contains(x, y);
      }
    }

    return false;
  }

  /**
   * The same test along the horizontal axis uses the gap left of column 0 or the column's left
   * margin.
   */
  boolean hitsColumn(TableNodeRealizer table, TableNode column, double x, double y, boolean leadingGap) {
    if (leadingGap && column.getIndex() == 0) {
      double left = table.getTable().getColumn(0).getBounds().getX();
      Rectangle2D bounds = column.getBounds();

      if (left > bounds.getX()) {
        bounds.setFrame(
            bounds.getX(), bounds.getY(), left - bounds.getX(),
            bounds.getHeight());

        return bounds.contains(x, y);
      }
    } else {
      Insets edge = column.getMargins();

      if (edge.left > 0.0d) {
        Rectangle2D bounds = column.getBounds();
        bounds.setFrame(
            bounds.getX(), bounds.getY(), edge.left, bounds.getHeight());

        return bounds.contains(x, y);
      }
    }

    return false;
  }

  // Returns the node of the context, the target node of its edge, or null.
  Node resolveTarget(InputContext context) {
    // A node takes precedence over an edge when the context holds both.
    if (context.hasNode()) {
      return context.getNode();
    } else if (context.hasEdge()) {
      return context.getEdge().getTarget();
    } else {
      return null;
    }
  }

  static Node2 lookupNode(Graph graph, Node node) {
    return graph.getRealizer(node);
  }

  static void registerRealizer(Canvas addTo, DragCell realizer) {
    addTo.addCell(realizer);
    addTo.attachCell(realizer);
  }
}
