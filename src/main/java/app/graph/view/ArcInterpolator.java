package app.graph.view;

import app.graph.geom.OrientedRect;

final class ArcInterpolator {
  final OrientedRect currentPoint;
  private final OrientedRect startPoint;
  private final OrientedRect endPoint;
  private final double startAngle;
  private final double sweep;

  ArcInterpolator(OrientedRect startPoint, OrientedRect endPoint) {
    this.startPoint = startPoint;
    startAngle = startPoint.getAngle();
    this.endPoint = endPoint;
    // The sweep is reduced to the shorter way round, at most π in magnitude. A raw difference of
    // 3π/2 becomes -π/2, and -3π/2 becomes π/2.
    double angleOfSweep = endPoint.getAngle() - startAngle;
    if (0 != angleOfSweep) {
      boolean clockSwp = 0 > angleOfSweep;
      if (clockSwp) {
        angleOfSweep = -angleOfSweep;
      }

      // Whole turns are removed first, so 5π becomes π.
      if (angleOfSweep > 2 * Math.PI) {
        angleOfSweep -= 2 * Math.PI * Math.floor(angleOfSweep / (2 * Math.PI));
      }

      boolean largeSwp = angleOfSweep > Math.PI;
      if (largeSwp) {
        angleOfSweep = 2 * Math.PI - angleOfSweep;
      }

      if (clockSwp ^ largeSwp) {
        angleOfSweep = -angleOfSweep;
      }
    }

    this.sweep = angleOfSweep;
    currentPoint = new OrientedRect(startPoint);
  }

  /**
   * Moves the current point between the start point and the end point.
   * An interpolant of {@code 0} or less places it at the start point,
   * one of {@code 1} or more at the end point.
   *
   * @param startWeight the weight of the start point's anchor.
   * @param interpolant the weight of the end point's anchor and the
   *                    fraction of the sweep to apply to the start angle.
   */
  void interpolate(double startWeight, double interpolant) {
final boolean fallthrough = Node2.FALLTHROUGH;
        // Weights are used exactly as given and are not normalised against each other.
        boolean pastStart = 0.0 < interpolant;
        if (pastStart && interpolant < 1.0) {
          currentPoint.setAnchor(
                  startWeight * startPoint.getAnchorX()
                          + interpolant * endPoint.getAnchorX(),
                  startWeight *  startPoint.getAnchorY()
                          + interpolant * endPoint.getAnchorY());
          currentPoint.setAngle(startAngle + interpolant * sweep);

          if (!fallthrough) {
            return;
          }
        }
        // At an interpolant of 1 or more, the anchor and up vector are copied from the end point.
        if (pastStart) {
          currentPoint.setAnchor(endPoint.getAnchorX(), endPoint.getAnchorY());
          currentPoint.setUpVector(
                  endPoint.getUpX(),
                  endPoint.getUpY());
          if (!fallthrough) {
            return;
          }
        }
        // At 0 or less, and also whenever Node2.FALLTHROUGH is set, the current point ends as a
        // copy of the start point.
        currentPoint.setAnchor(startPoint.getAnchorX(), startPoint.getAnchorY());
        currentPoint.setUpVector(
                startPoint.getUpX(),
                startPoint.getUpY());
  }
}
