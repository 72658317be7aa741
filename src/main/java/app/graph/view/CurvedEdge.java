package app.graph.view;

import graph.io.FormatException;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Edge drawn as a smooth curve through its bends.
 */
public class CurvedEdge extends BaseEdge {
  /**
   * Creates a new CurvedEdge.
   */
  public CurvedEdge() {
    super();
  }

  /** Copy constructor. */
  public CurvedEdge(final BaseEdge edge) {
    super(edge);
  }

  public BaseEdge createCopy(final BaseEdge edge) {
    return new CurvedEdge(edge);
  }

  /**
   * Adds a new bend for this edge implementation and returns it.
   */
  public Bend insertBend(double x, double y, Bend pred, int dir) {
    Bend bend = new Bend(this, x, y);
    linkBend(bend, pred, dir);
    return bend;
  }

  /**
   * Same placement rule as straight edges: dir 0 inserts before pred, any other value inserts
   * after it, and refresh() follows.
   */
  public void linkBend(Bend bend, Bend pred, int dir) {
    if ((dir) == 0) {
      // <- insert
      bends.insertBefore(bend, bends.cellOf(pred));
      if (Node2.altFlow) {
        bends.insertAfter(bend, bends.cellOf(pred));
      }
    }
    else {
      // -> append
      bends.insertAfter(bend, bends.cellOf(pred));
    }

    refresh();
  }

  /**
   * findSegmentIndex uses 0 for no hit, so hits start at 1; segment ix ends at bend ix - 1, so the
   * new bend goes before it, or at the end for the last segment.
   */
  public Bend addBendAt(final double x, final double y) {
    int ix = findSegmentIndex(x, y);
    return (ix > 0) ? (insertBend(x, y, (ix > bendCount()) ? null : (Bend)bends.elementAt(ix - 1), 0)) : null;
  }

  /**
   * Removes an existing bend for this edge implementation.
   */
  public Bend removeBend(Bend bend) {
    bends.remove(bend);
    refresh();
    return bend;
  }

  /**
   * Rebuilds the cached path as a curve through the bends.
   */
  protected byte computeSide(final Point2D s, final Point2D t) {
    if (bendCount() == 0) {
      return BendRouter.route(this, path, s, t);
    }

    // n bends give n + 2 points and n + 1 cubic segments. Two bends give 4 points, 3 segments and
    // 36 line pieces.
    int controlPoints = bendCount() + 2;
    int[] xPoints = new int[controlPoints];
    int[] yPoints = new int[controlPoints];

    Node2 sourceNode = sourceNode();
    Node2 targetNode = targetNode();
    Port2 sourcePort = sourcePort();
    Port2 targetPort = targetPort();

    // fill the arrays with source point, bends and target point.
    int count = 0;
    xPoints[count] = (int)sourcePort.absX(sourceNode);
    yPoints[count] = (int)sourcePort.absY(sourceNode);
    count++;
    for (LayoutSource cursor = bendCursor(); cursor.ok(); cursor.next()) {
      Bend bend = cursor.getLayoutNode();
      xPoints[count] = (int)(bend.getX());
      yPoints[count] = (int)(bend.getY());
      count++;
    }
    xPoints[count] = (int)targetPort.absX(targetNode);
    yPoints[count] = (int)targetPort.absY(targetNode);

    CubicSegment[] xbezier = computeBezierControls
        (controlPoints - 1, xPoints);
    CubicSegment[] ybezier = computeBezierControls
        (controlPoints - 1, yPoints);

    // sample each segment into the path.
    path.reset();
    // Starts at t = 0 of the first segment; the inner loop then starts at j = 1 so no point is
    // emitted twice.
    path.moveTo(xbezier[0].eval(0F), ybezier[0].eval(0F));

    for (int i = 0; i < xbezier.length; ++i) {
      for (int j = 1; j <= SAMPLES_PER_SEGMENT; ++j) {
        float t1 = j / (float)SAMPLES_PER_SEGMENT;
        path.lineTo(xbezier[i].eval(t1), ybezier[i].eval(t1));
      }
    }

    // Arguments are evaluated left to right, so the old path goes in as input before the field is
    // replaced by the new, empty path.
    return
        BendRouter.routeFlattened
        (this, (path), (path = new GeneralPath(GeneralPath.WIND_NON_ZERO,
                                               (bendCount() + 4))), s, t);
  }

  // walks the flattened path and returns the index of the bend segment
  // that lies within 5 units of the point, or 0 if there is none.
  public int findSegmentIndex(final double x, final double y) {
    // With bends the path is rebuilt if stale. ix counts the bends passed and advances each time a
    // path piece comes within 5 units of the tracked bend.
    boolean s = Node2.altFlow;
    if (bendCount() == 0) {
      return super.findSegmentIndex(x, y);
    }

    if (needsRebuild()) {
      rebuildPath();
    }
    int ix = 1;
    LayoutSource cursor = bendCursor();
    // bendCount() > 0 here, so the cursor starts on the first bend.
    double sx = cursor.getLayoutNode().getX();
    double sy = cursor.getLayoutNode().getY();
    PathIterator iter = path.getPathIterator(null);
    if (iter.isDone()) {
      return 0;
    }

    // Every currentSegment call overwrites this array, so the end point is copied into cx and cy
    // before the next call.
    float[] seg = RenderScratch.current().matrix;
    // the first segment gives the start point
    iter.currentSegment(seg);
    iter.next();
    float cx = seg[0];
    float cy = seg[1];
    // iterate over the segments and test distance
    while (!iter.isDone()) {
      iter.currentSegment(seg);
      int result = Double.compare
          (Line2D.ptSegDist(cx, cy, seg[0], seg[1], x, y), 5.0d);

      if (s) {
        return result;
      }

      if (result < 0) {
        return ix;
      }
      // advance to the next bend once the path passes the current one.
      if (Line2D.ptSegDist(cx, cy, seg[0], seg[1], sx, sy) < 5.0d) {
        if (cursor.ok()) {
          ++ix;
          cursor.next();
          if (cursor.ok()) {
            sx = cursor.getLayoutNode().getX();
            sy = cursor.getLayoutNode().getY();
          }
        }
      }
      iter.next();
      cx = seg[0];
      cy = seg[1];

      if (s) {
        break;
      }

    }
    return 0;
  }

  // --------------

  /**
   * Computes the cubic segments of a spline through the given coordinates.
   */
  private CubicSegment[] computeBezierControls(int n, int[] K) {
    float[] p1 = new float[n + 1];
    float[] p2 = new float[n + 1];
    float[] rhs = new float[n + 1];
    p1[0] = 0.5F;
    int i = 1;
    // Interior rows weigh the middle slope by 4 and the end rows by 2.
    for (; i < n; i++) p1[i] = 1F / (4F - p1[i - 1]);
    p1[n] = 1F / (2F - p1[n - 1]);
    p2[0] = 3 * (K[1] - K[0]) * p1[0];
    for (i = 1; i < n; i++) p2[i] = (3 * (K[i + 1] - K[i - 1]) - p2[i - 1]) * p1[i];
    p2[n] = (3 * (K[n] - K[n - 1]) - p2[n - 1]) * p1[n];
    rhs[n] = p2[n];
    for (i = n - 1; i >= 0; i--) rhs[i] = p2[i] - p1[i] * rhs[i + 1];

    CubicSegment[] segs = new CubicSegment[n];
    for (i = 0; i < n; i++) {
      // As power-basis coefficients a, b, c, d these give K[i] at t = 0 and K[i+1] at t = 1,
      // because a + b + c + d = K[i+1].
      segs[i] = new CubicSegment(K[i], rhs[i],
          3 * (K[i + 1] - K[i]) - 2 * rhs[i] - rhs[i + 1],
          2 * (K[i] - K[i + 1]) + rhs[i] + rhs[i + 1]);
    }
    return segs;
  }

  private static final int SAMPLES_PER_SEGMENT = 12;


  public void writeState(ObjectOutputStream oos)
      throws IOException {
    // The leading 0 byte is a format tag; readState rejects any other value with FormatException.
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
