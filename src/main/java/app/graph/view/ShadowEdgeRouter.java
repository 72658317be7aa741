/*
 * Computes a snapped position for an anchor point while an edge port or a text box is dragged, by
 * building snap lines from the source node and its other ports and turning nearby lines into
 * weighted constraints. One of the two init methods must run first: each clears earlier state,
 * sets the anchor and snap distance, and marks the router as routed. computeShadowBounds then
 * picks an inset from the port model, gathers constraints through addEndpointShadows and
 * addShadowCrossings, and hands them to routeShadow, which resolves them with the inherited
 * computeSnapPoint. Until an init method runs, or after reset, routeShadow returns the anchor
 * unchanged.
 */
package app.graph.view;

import app.graph.geom.OrientedRect;
import app.graph.geom.Geometry;
import app.graph.geom.RectD;
import app.model.InsetPortModel;
import app.model.PortModel;
import app.graph.base.ElementList;
import java.awt.geom.Rectangle2D;
import java.util.List;

public class ShadowEdgeRouter extends ArrowEdgeLayout {
   /**
    * Snap distance applied by initFromEdge; 5 by default.
    */
   private double shadowThickness;
   /**
    * Snap distance applied by initFromRoute; 30 by default.
    */
   private double shadowDistance;
   /**
    * Box whose width and height set the half sizes used when matching lines; set by both init
    * methods.
    */
   private OrientedRect nodeRect;
   private PortModel portModel;
   private Node2 sourceNode;
   private Port port;
   /**
    * True only between an init method and the next clearState; while false, routeShadow returns
    * the anchor as it is.
    */
   private boolean routed;

   public ShadowEdgeRouter() {
      this(null);
   }

   public ShadowEdgeRouter(Canvas canvas) {
      super(canvas);
      this.setShadowDistance(30.0);
      this.setShadowThickness(5.0);
      this.routed = false;
   }

   /**
    * Drops the inherited state and the port binding, so later calls to routeShadow fall back to
    * returning the anchor.
    */
   public void reset() {
      super.reset();
      this.clearState();
   }

   private void clearState() {
      this.port = null;
      this.sourceNode = null;
      this.portModel = null;
      this.routed = false;
      this.nodeRect = null;
   }

   /**
    * Leaves port, source node and port model null, so computeShadowBounds adds no endpoint
    * constraints and routeShadow receives an empty list.
    */
   public void initFromRoute(Geometry anchor, EdgeText text) {
      // Clearing first drops any port left over from an earlier initFromEdge.
      this.clearState();
      this.setAnchor(anchor);
      this.setSnapDistance(this.getShadowDistance());
      this.update();
      this.nodeRect = text.getBox();
      this.routed = true;
   }

   /**
    * Binds the port, its node, box and model; addEndpointShadows and both crossing collectors read
    * these fields, so they work only after this init.
    */
   public void initFromEdge(Geometry anchor, Port edgePort) {
      this.clearState();
      this.setAnchor(anchor);
      this.setSnapDistance(this.getShadowThickness());
      this.update();
      this.port = edgePort;
      this.sourceNode = edgePort.getNode();
      this.nodeRect = edgePort.getBox();
      this.portModel = edgePort.getModel();
      this.routed = true;
   }

   /**
    * A DistancePortModel grows the box by its distance and routes at once; an InsetPortModel uses
    * the port's inset; any other model, or none, routes with an empty constraint list.
    */
   public Geometry computeShadowBounds(Geometry anchor) {
      ElementList constraints = new ElementList();
      if (this.portModel instanceof DistancePortModel) {
         DistancePortModel model = (DistancePortModel)this.portModel;
         this.addEndpointShadows(model.getDistance(), anchor, constraints);
         if (!Node2.DEBUG) {
            return this.routeShadow(constraints, anchor);
         }
      }

      if (this.portModel instanceof InsetPortModel) {
         this.addEndpointShadows(this.port.getInset(), anchor, constraints);
      }

      return this.routeShadow(constraints, anchor);
   }

   /**
    * Clears the inherited items on every call, even when the anchor is returned unchanged.
    */
   public Geometry routeShadow(List constraints, Geometry anchor) {
      this.clearItems();
      if (!this.routed) {
         return anchor;
      } else {
         return this.computeSnapPoint(constraints, anchor);
      }
   }

   /**
    * Builds three groups of constraints: node crossings measured with the box grown by distance on
    * every side, then neighbor-port crossings and two lines joining the box center to the port
    * frame center, both measured with the plain box. Example: a 40 by 20 box with distance 5 grows
    * to 50 by 30, giving half sizes 25 and 15 for the first group and 20 and 10 for the others.
    */
   private void addEndpointShadows(double distance, Geometry anchor, List constraints) {
      OrientedRect box = this.nodeRect;
      OrientedRect grown = new OrientedRect(box.getSize());
      grown.setSize(grown.getWidth() + distance * 2.0, grown.getHeight() + distance * 2.0);
      grown.setCenter(anchor);
      List lines = this.collectNodeCrossings();
      if (lines != null && !lines.isEmpty()) {
         this.addShadowCrossings(anchor, new Geometry(grown.getWidth() * 0.5D, grown.getHeight() * 0.5D), lines, constraints);
      }

      lines = this.collectNeighborCrossings();
      if (lines != null && !lines.isEmpty()) {
         this.addShadowCrossings(anchor, new Geometry(box.getWidth() * 0.5D, box.getHeight() * 0.5D), lines, constraints);
      }

      ElementList portLines = new ElementList();
      RectD portBounds = this.port.getFrame();
      double portCenterX = portBounds.getX() + portBounds.getWidth() * 0.5D;
      double portCenterY = portBounds.getY() + portBounds.getHeight() * 0.5D;
      Geometry center = box.getCenter();
      // The orientation 1 line is matched on x and spans the y range between the two centers; the
      // orientation 0 line is matched on y and spans the x range.
      portLines.add(new PortSnapLine((byte)1, center, Math.min(center.getY(), portCenterY), Math.max(center.getY(), portCenterY)));
      portLines.add(new PortSnapLine((byte)0, center, Math.min(center.getX(), portCenterX), Math.max(center.getX(), portCenterX)));
      this.addShadowCrossings(anchor, new Geometry(box.getWidth() * 0.5D, box.getHeight() * 0.5D), portLines, constraints);
   }

   // Adds a constraint for every snap line within the zoom-adjusted snap distance.
   private void addShadowCrossings(Geometry anchor, Geometry halfSize, List lines, List constraints) {
      boolean debug = Node2.DEBUG;
      // Dividing by zoom keeps the threshold fixed on screen: a snap distance of 30 at zoom 2
      // becomes 15 in the coordinates compared below.
      double snapDistance = this.getSnapDistance() / this.getView().getZoom();
      for (SnapLine line : (List<SnapLine>)lines) {
         // Orientation 1 lines are compared on x, all others on y; with Node2.DEBUG false each
         // line yields at most one constraint, and an orientation 1 line never reaches the y
         // checks.
         if (line.getOrientation() == 1) {
            double lineX = line.getPoint().getX();
            double anchorX = anchor.getX();
            // Type 16 lines are matched against the anchor itself, type 4 against the anchor plus
            // the half width, type 8 against the anchor minus it.
            if (line.getType() == 16) {
               double delta = lineX - anchorX;
               // The comparison is strict, so a gap exactly equal to the snap distance adds
               // nothing.
               if (!(Math.abs(delta) < snapDistance)) {
                  continue;
               }
               // The weight is the snap distance minus the gap, so closer lines weigh more; the
               // target is the anchor x that puts the matched point on the line.
               constraints.add(Constraint.create(snapDistance - Math.abs(delta), line, true, anchorX + delta));
               if (!debug) {
                  continue;
               }
            }
            double halfWidth = halfSize.getX();
            if (line.getType() == 4) {
               // Example: anchor x 100, half width 20, line at 125 gives delta 5 and target 105,
               // which puts the right half edge at 125.
               double delta = lineX - (anchorX + halfWidth);
               if (!(Math.abs(delta) < snapDistance)) {
                  continue;
               }
               constraints.add(Constraint.create(snapDistance - Math.abs(delta), line, true, anchorX + delta));
               if (!debug) {
                  continue;
               }
            }
            if (line.getType() != 8) {
               continue;
            }
            double delta = lineX - (anchorX - halfWidth);
            if (!(Math.abs(delta) < snapDistance)) {
               continue;
            }
            constraints.add(Constraint.create(snapDistance - Math.abs(delta), line, true, anchorX + delta));
            if (!debug) {
               continue;
            }
         }
         double lineY = line.getPoint().getY();
         double anchorY = anchor.getY();
         if (line.getType() == 16) {
            double delta = lineY - anchorY;
            if (!(Math.abs(delta) < snapDistance)) {
               continue;
            }
            constraints.add(Constraint.create(snapDistance - Math.abs(delta), line, false, anchorY + delta));
            if (!debug) {
               continue;
            }
         }
         double halfHeight = halfSize.getY();
         // Type 1 lines match the anchor plus the half height and type 2 the anchor minus it,
         // mirroring the x checks.
         if (line.getType() == 1) {
            double delta = lineY - (anchorY + halfHeight);
            if (!(Math.abs(delta) < snapDistance)) {
               continue;
            }
            constraints.add(Constraint.create(snapDistance - Math.abs(delta), line, false, anchorY + delta));
            if (!debug) {
               continue;
            }
         }
         if (line.getType() != 2) {
            continue;
         }
         double delta = lineY - (anchorY - halfHeight);
         if (!(Math.abs(delta) < snapDistance)) {
            continue;
         }
         constraints.add(Constraint.create(snapDistance - Math.abs(delta), line, false, anchorY + delta));
         if (debug) {
            break;
         }
      }
   }

   /**
    * Returns an empty list when intersectsVisible rejects the source node. Otherwise it adds seven
    * lines matched on x, at the node's center x and at its left and right sides, each spanning y
    * from the node center to the port box center, and seven matched on y at its center y and its
    * top and bottom sides, spanning x the same way. The sides carry types 4, 16 and 8, so either
    * half edge or the center of the dragged box can snap to them.
    */
   private List collectNodeCrossings() {
      ElementList lines = new ElementList();
      Node2 node = this.sourceNode;
      if (this.intersectsVisible(node)) {
         double x = node.getX();
         double y = node.getY();
         double width = node.getWidth();
         double height = node.getHeight();
         double centerX = x + width * 0.5D;
         double centerY = y + height * 0.5D;
         Geometry boxCenter = this.port.getBox().getCenter();
         double min = Math.min(centerY, boxCenter.getY());
         double max = Math.max(centerY, boxCenter.getY());
         lines.add(newEdgeCrossing((byte)16, centerX, centerY, min, max));
         lines.add(newEdgeCrossing((byte)4, x, centerY, min, max));
         lines.add(newEdgeCrossing((byte)16, x, centerY, min, max));
         lines.add(newEdgeCrossing((byte)8, x, centerY, min, max));
         lines.add(newEdgeCrossing((byte)4, x + width, centerY, min, max));
         lines.add(newEdgeCrossing((byte)16, x + width, centerY, min, max));
         lines.add(newEdgeCrossing((byte)8, x + width, centerY, min, max));
         min = Math.min(centerX, boxCenter.getX());
         max = Math.max(centerX, boxCenter.getX());
         lines.add(newSideCrossing((byte)16, centerX, centerY, min, max));
         lines.add(newSideCrossing((byte)1, centerX, y, min, max));
         lines.add(newSideCrossing((byte)16, centerX, y, min, max));
         lines.add(newSideCrossing((byte)2, centerX, y, min, max));
         lines.add(newSideCrossing((byte)1, centerX, y + height, min, max));
         lines.add(newSideCrossing((byte)16, centerX, y + height, min, max));
         lines.add(newSideCrossing((byte)2, centerX, y + height, min, max));
      }

      return lines;
   }

   /**
    * For each port of the source node whose box differs from this port's box and intersects the
    * visible area, adds three lines matched on x and three matched on y at that port's frame sides
    * and center, each spanning to this port's frame center. Types 8 and 2 sit on the left and top
    * and types 4 and 1 on the right and bottom, so like sides align with like sides; any port
    * whose box equals this one is skipped too.
    */
   private List collectNeighborCrossings() {
      boolean debug = Node2.DEBUG;
      ElementList lines = new ElementList();
      Node2 node = this.sourceNode;
      OrientedRect ownBox = this.port.getBox();
      RectD portBounds = this.port.getFrame();
      double portCenterX = portBounds.getX() + portBounds.getWidth() * 0.5D;
      double portCenterY = portBounds.getY() + portBounds.getHeight() * 0.5D;
      int index = 0;

      // Walks the ports by index; with Node2.DEBUG false it acts as a plain loop and returns once
      // the index reaches the port count.
      while(true) {
         if (index < node.getPortCount()) {
            Port neighbor = node.getPort(index);
            OrientedRect neighborBox = neighbor.getBox();
            if (!ownBox.equals(neighborBox) && this.intersectsNodeBounds(neighborBox)) {
               RectD bounds = neighbor.getFrame();
               double x = bounds.getX();
               double y = bounds.getY();
               double width = bounds.getWidth();
               double height = bounds.getHeight();
               double centerX = x + width * 0.5D;
               double centerY = y + height * 0.5D;
               double min = Math.min(centerY, portCenterY);
               double max = Math.max(centerY, portCenterY);
               lines.add(newEdgeCrossing((byte)8, x, centerY, min, max));
               lines.add(newEdgeCrossing((byte)16, centerX, centerY, min, max));
               lines.add(newEdgeCrossing((byte)4, x + width, centerY, min, max));
               min = Math.min(centerX, portCenterX);
               max = Math.max(centerX, portCenterX);
               lines.add(newSideCrossing((byte)2, centerX, y, min, max));
               lines.add(newSideCrossing((byte)16, centerX, centerY, min, max));
               lines.add(newSideCrossing((byte)1, centerX, y + height, min, max));
            }

            ++index;
            if (!debug) {
               continue;
            }
         }

         return lines;
      }
   }

   /**
    * Side crossings get orientation 0 and are compared on y; edge crossings get orientation 1 and
    * are compared on x.
    */
   private static SnapLine newSideCrossing(byte type, double x, double y, double min, double max) {
      return newCrossing((byte)0, type, x, y, min, max);
   }

   private static SnapLine newEdgeCrossing(byte type, double x, double y, double min, double max) {
      return newCrossing((byte)1, type, x, y, min, max);
   }

   private static SnapLine newCrossing(byte orientation, byte type, double x, double y, double min, double max) {
      return new SnapLine(orientation, type, new Geometry(x, y), min, max, null, 1.0);
   }

   /**
    * Tests the box against the view's visible rectangle with zero margin, so ports scrolled out of
    * view add no lines.
    */
   private boolean intersectsNodeBounds(OrientedRect box) {
      Rectangle2D visible = this.getView().getVisibleRect();
      RectD area = new RectD(visible.getX(), visible.getY(), visible.getWidth(), visible.getHeight());
      return OrientedRect.intersects(box, area, 0.0);
   }

   public double getShadowThickness() {
      return this.shadowThickness;
   }

   public void setShadowThickness(double shadowThickness) {
      this.shadowThickness = shadowThickness;
   }

   public double getShadowDistance() {
      return this.shadowDistance;
   }

   public void setShadowDistance(double shadowDistance) {
      this.shadowDistance = shadowDistance;
   }
}
