/*
 * Routes an edge as straight segments from the source port through each bend to the target port.
 * Bends live in the inherited bends list, and every insertion or removal calls refresh.
 * hitSegmentIndex walks this polyline and serves both hit testing and bend placement. When
 * hasBends is true, the bounds and rectangle tests use all bends and both port points; otherwise
 * they use only selected bends.
 */
package app.graph.view;

import graph.base.ListCursor;
import graph.io.FormatException;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class StraightEdge extends BaseEdge
{
  /**
   * Creates a new StraightEdge.
   */
  public StraightEdge() {
    super();
  }

  /** Creates a copy of the given edge */
  public StraightEdge(final BaseEdge edge) {
    super(edge);
  }

  /**
   * Creates a new instance of this same implementation for the given edge.
   */
  public BaseEdge createCopy(final BaseEdge edge) {
    return new StraightEdge(edge);
  }

  //-------------


  public Bend insertBend(double x, double y, Bend pred, int dir) {
    Bend bend = new Bend(this, x, y);
    linkBend(bend, pred, dir);
    return bend;
  }

  public void linkBend(Bend bend, Bend pred, int dir) {
    // A dir of 0 places the bend before pred, and any other value places it after pred.
    if ((dir) == 0) {
      bends.insertBefore(bend, bends.cellOf(pred));
      if (Node2.altFlow) {
        bends.insertAfter(bend, bends.cellOf(pred));
      }
    }
    else {
      bends.insertAfter(bend, bends.cellOf(pred));
    }
    refresh();
  }

  public Bend addBendAt(final double x, final double y) {
    // A hit on segment i inserts the new bend before bend i, so it lands between that segment's
    // two ends. A hit on the last segment (i equal to bendCount) passes null as pred. With no hit,
    // null is returned and the edge is left unchanged.
    int ix = hitSegmentIndex(x, y);
    return (ix >= 0) ? (insertBend(x, y, (ix < bendCount()) ? (Bend)bends.elementAt(ix) : null, 0)) : null;
  }

  public boolean containsPoint(final double x, final double y) {
    // With bends, a point counts as contained only when it lies within 5 units of some segment.
    return !hasBends() ? super.containsPoint(x, y) : (hitSegmentIndex(x, y) >= 0);
  }

  //-------------

  public Bend removeBend(Bend bend) {
    bends.remove(bend);
    refresh();
    return bend;
  }

  // index of the first segment closer than 5 units to the point, or -1
  private int hitSegmentIndex(final double x, final double y) {
    // Segment i runs from the previous point to bend i, starting at the source port. For example,
    // with two bends, segments 0 and 1 end at the bends and segment 2 is the final one to the
    // target port.
    double sx = sourcePort().absX(sourceNode());
    double sy = sourcePort().absY(sourceNode());

    int i = 0;
    for (ListCursor c = bends.firstCell(); c != null; c = c.next(), ++i) {
      Bend bend = (Bend)c.value();
      double bx = bend.getX();
      double by = bend.getY();
      if (Line2D.ptSegDist(sx, sy, bx, by, x, y) < 5.0d) {
        return i;
      }
      sx = bx;
      sy = by;
    }
    // After the loop, i equals the bend count, which is the index of the last segment.
    return (Line2D.ptSegDist
        (sx, sy, targetPort().absX(targetNode()),
         targetPort().absY(targetNode()), x, y) < 5.0d) ? i : -1;
  }

  //-------------

  protected byte computeSide(final Point2D s, final Point2D t) {
    return (bendCount() == 0) ? BendRouter.route(this, path, s, t)
        : BendRouter.route(this, path, s, t, TOLERANCE);
  }

  //-------------


  public void addToBounds(Rectangle2D r) {
    super.addToBounds(r);
    // With bends, the rectangle must cover every bend and both port points so that the whole
    // polyline fits inside it.
    if (hasBends()) {
      for (ListCursor c = bends.firstCell(); c != null; c = c.next()) {
        Bend bend = (Bend)c.value();
        r.add((bend.getX()), (bend.getY()));
      }

      Node2 sourceNode = sourceNode();
      Port2 sourcePort = sourcePort();

      r.add((sourcePort.absX(sourceNode)), (sourcePort.absY(sourceNode)));

      Node2 targetNode = targetNode();
      Port2 targetPort = targetPort();

      r.add((targetPort.absX(targetNode)), (targetPort.absY(targetNode)));
    }
    else {
      // only selected bends extend the bounds
      for (ListCursor c = bends.firstCell(); c != null; c = c.next()) {
        Bend bend = (Bend)c.value();
        if (bend.isSelected()) {
          r.add((bend.getX()), (bend.getY()));
        }
      }
    }
  }

  public boolean intersectsRect(Rectangle2D r) {
    if (super.intersectsRect(r)) {
      return true;
    }
    else if (hasBends()) {
      for (ListCursor c = bends.firstCell(); c != null; c = c.next()) {
        Bend bend = (Bend)c.value();
        if (r.contains((bend.getX()), (bend.getY()))) {
          return true;
        }
      }

      Node2 sourceNode = sourceNode();
      Port2 sourcePort = sourcePort();

      if (r.contains((sourcePort.absX(sourceNode)),
                     (sourcePort.absY(sourceNode)))) {
        return true;
      }

      Node2 targetNode = targetNode();
      Port2 targetPort = targetPort();

      if (r.contains((targetPort.absX(targetNode)),
                     (targetPort.absY(targetNode)))) {
        return true;
      }
    }
    else {
      // only selected bends are tested
      for (ListCursor c = bends.firstCell(); c != null; c = c.next()) {
        Bend bend = (Bend)c.value();
        if (bend.isSelected() && r.contains((bend.getX()), (bend.getY()))) {
          return true;
        }
      }
    }
    return false;
  }

  // --------------

  private static final double TOLERANCE = 0.75d;

  protected void paintHighlightedBends(Graphics2D g) {
    // Paints all bends first, then draws the highlighting over them.
    super.paintBends(g);
    super.paintHighlightedBends(g);
  }

  // --------------

  public void writeState(ObjectOutputStream oos)
      throws IOException {
    // Tag byte 0 is written before the base state; readState reads this tag first and throws
    // FormatException for any other value.
    oos.writeByte(0x0);
    super.writeState(oos);
  }

  public void readState(ObjectInputStream ois)
      throws IOException, ClassNotFoundException {
    try {
      switch (ois.readByte()) {
      case 0x0:
        super.readState(ois);
        break;
      default:
        throw new FormatException();
      }
    } catch (IOException ex) {
      throw ex;
    }
  }

}
