/*
 * Builds a java.awt Shape from a node's bounds and a byte shape type, and uses that one outline
 * for both painting and hit testing. paintNode, shapeOf and contains2 all call createShape, which
 * reads the node's current x, y, width and height and passes them with shapeType to the static
 * buildShape. Nothing is cached, so a change to the type or the bounds shows on the next paint or
 * test. Painting fills the shape and then strokes its outline, while the alternate rectangle type
 * gets a one-pixel bevel in the shadow colour. With colour grouping on, nested group nodes get
 * darker shadows.
 */
package app.graph.view;

import app.graph.group.NodeFactory;
import app.graph.model.Node;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * A flavour of {@link NodePainter4} that draws various shapes, based on
 * its shape type.
 *
 */
public class ShapeNodePainter extends NodePainter4 implements HitTestable {

        /**
         * buildShape draws a plain rectangle for this value, for SHAPE_RECTANGLE_ALT and for any
         * value not listed here.
         */
        public static final byte SHAPE_RECTANGLE = 0;

        public static final byte SHAPE_ROUND_RECTANGLE = 1;

        public static final byte SHAPE_ELLIPSE = 2;

        public static final byte SHAPE_PARALLELOGRAM_ALT = 3;

        public static final byte SHAPE_HEXAGON_SIDE = 4;

        public static final byte SHAPE_TRIANGLE_UP = 5;

        public static final byte SHAPE_RECTANGLE_ALT = 6;

        public static final byte SHAPE_OCTAGON = 7;

        public static final byte SHAPE_DIAMOND = 8;

        public static final byte SHAPE_TRAPEZOID_UP = 9;

        public static final byte SHAPE_TRAPEZOID_FLIPPED = 10;

        public static final byte SHAPE_TRIANGLE_DOWN = 11;

        public static final byte SHAPE_PARALLELOGRAM = 12;

        public static final byte SHAPE_PENTAGON = 13;

        public static final byte SHAPE_HEXAGON = 14;

        public static final byte SHAPE_STAR = 15;

        public static final byte SHAPE_HEXAGON_FLAT = 16;

        public static final byte SHAPE_HEXAGON_ALT = 17;

        /**
         * Read on every paint and hit test; the resulting Shape is never stored.
         */
        private byte shapeType;

        /**
         * When true, getShadowColor darkens the shadows of nested group nodes.
         */
        private boolean colorGrouping = true;


        public ShapeNodePainter() {

                this(SHAPE_RECTANGLE);
        }

        public ShapeNodePainter(byte shapeType) {

                this.shapeType = shapeType;
        }

        /**
         * The fill goes first so the outline is painted over it; both steps use the same Shape
         * instance.
         */
        protected void paintNode(Node2 node, Graphics2D g, boolean sloppy) {
                Shape shape = createShape(node);
                paintFill(node, g, shape);
                paintOutline(node, g, shape);
        }

        /**
         * A null node gives the shape in a unit box at the origin, so contains2 and shapeOf still
         * have a shape to work with.
         */
        private Shape createShape(Node2 dataNode) {
                double x;
                double y;
                double w;
                double h;
                if (dataNode != null) {
                        x = dataNode.getX();
                        y = dataNode.getY();
                        w = dataNode.getWidth();
                        h = dataNode.getHeight();
                        if (!Node2.FALLTHROUGH)
                                return buildShape(shapeType, x, y, w, h);
                }
                x = y = 0;
                w = h = 1;
                return buildShape(shapeType, x, y, w, h);
        }

        /**
         * Each path is closed and uses the even-odd rule. Coordinates are narrowed to float for
         * GeneralPath, and its second argument is only an initial capacity.
         */
        static Shape buildShape(byte type, double x, double y, double w, double h) {
                Shape drawRect;
                switch (type) {
                        // The vertices sit on the midpoints of the four box edges.
                        case SHAPE_DIAMOND:
                                GeneralPath diamond = new GeneralPath(Path2D.WIND_EVEN_ODD, 9);
                                diamond.moveTo((float) x, (float) (y + h * 0.5));
                                diamond.lineTo((float) (x + w * 0.5), (float) y);
                                diamond.lineTo((float) (x + w), (float) (y + h * 0.5));
                                diamond.lineTo((float) (x + w * 0.5), (float) (y + h));
                                diamond.closePath();
                                drawRect = diamond;
                                break;
                        // Apex at the top centre, base along the bottom edge.
                        case SHAPE_TRIANGLE_UP:
                                GeneralPath triangle = new GeneralPath(Path2D.WIND_EVEN_ODD, 9);
                                triangle.moveTo((float) (x + w / 2.0), (float) y);
                                triangle.lineTo((float) (x + w), (float) (y + h));
                                triangle.lineTo((float) x, (float) (y + h));
                                triangle.closePath();
                                drawRect = triangle;
                                break;
                        // Base along the top edge, apex at the bottom centre.
                        case SHAPE_TRIANGLE_DOWN:
                                GeneralPath downTriangle = new GeneralPath(Path2D.WIND_EVEN_ODD, 3);
                                downTriangle.moveTo((float) x, (float) y);
                                downTriangle.lineTo((float) (x + w), (float) y);
                                downTriangle.lineTo((float) (x + 0.5*w), (float) (y + h));
                                downTriangle.closePath();
                                drawRect = downTriangle;
                                break;
                        // The top edge spans the middle half of the width, so 25 to 75 for a box 0
                        // to 100 wide; the bottom edge spans the full width.
                        case SHAPE_TRAPEZOID_UP:
                                GeneralPath trapezoid = new GeneralPath(Path2D.WIND_EVEN_ODD, 9);
                                trapezoid.moveTo((float) x, (float) (y + h));
                                trapezoid.lineTo((float) (x + w * 0.25), (float) y);
                                trapezoid.lineTo((float) (x + w * 0.75), (float) y);
                                trapezoid.lineTo((float) (x + w), (float) (y + h));
                                trapezoid.closePath();
                                drawRect = trapezoid;
                                break;
                        // The same inset mirrored vertically: full top edge, with the bottom edge
                        // from w * 0.25 to w * 0.75.
                        case SHAPE_TRAPEZOID_FLIPPED:
                                GeneralPath trapezoidFl = new GeneralPath(Path2D.WIND_EVEN_ODD, 9);
                                trapezoidFl.moveTo((float) x, (float) y);
                                trapezoidFl.lineTo((float) (x + w), (float) y);
                                trapezoidFl.lineTo((float) (x + w * 0.75), (float) (y + h));
                                trapezoidFl.lineTo((float) (x + w * 0.25), (float) (y + h));
                                trapezoidFl.closePath();
                                drawRect = trapezoidFl;
                                break;
                        // The corner arcs are a fixed 8 by 8 whatever the box size, so small boxes
                        // look rounder than large ones.
                        case SHAPE_ROUND_RECTANGLE:
                                drawRect = new RoundRectangle2D.Double(x, y, w, h, 8, 8);
                                break;
                        case SHAPE_ELLIPSE:
                                drawRect = new Ellipse2D.Double(x, y, w, h);
                                break;
                        // The right side points out to (x + w, mid-height) and the left side is
                        // notched in to x + 0.1w, giving an arrow that points right.
                        case SHAPE_HEXAGON_FLAT:
                                GeneralPath hexaFlat = new GeneralPath(Path2D.WIND_EVEN_ODD, 6);
                                hexaFlat.moveTo((float) x, (float) y);
                                hexaFlat.lineTo((float) (x + 0.9 * w), (float) y);
                                hexaFlat.lineTo((float) (x + w), (float) (y + 0.5 * h));
                                hexaFlat.lineTo((float) (x + 0.9 * w), (float) (y + h));
                                hexaFlat.lineTo((float) x, (float) (y + h));
                                hexaFlat.lineTo((float) (x + 0.1 * w), (float) (y + 0.5 * h));
                                hexaFlat.closePath();
                                drawRect = hexaFlat;
                                break;
                        // Mirror of the flat hexagon: the point is on the left at x and the notch
                        // on the right at x + 0.9w.
                        case SHAPE_HEXAGON_ALT:
                                GeneralPath hexaAlt = new GeneralPath(Path2D.WIND_EVEN_ODD, 6);
                                hexaAlt.moveTo((float) (x + 0.1 * w), (float) y);
                                hexaAlt.lineTo((float) (x + w), (float) y);
                                hexaAlt.lineTo((float) (x + 0.9 * w), (float) (y + 0.5 * h));
                                hexaAlt.lineTo((float) (x + w), (float) (y + h));
                                hexaAlt.lineTo((float) (x + 0.1 * w), (float) (y + h));
                                hexaAlt.lineTo((float) x, (float) (y + 0.5 * h));
                                hexaAlt.closePath();
                                drawRect = hexaAlt;
                                break;
                        // Points at both ends at mid-height, with the top and bottom edges inset
                        // by a tenth of the width at each end.
                        case SHAPE_HEXAGON_SIDE:
                                GeneralPath hexagon = new GeneralPath(Path2D.WIND_EVEN_ODD, 9);
                                hexagon.moveTo((float) x, (float) (y + h / 2.0));
                                hexagon.lineTo((float) (x + w * 0.1), (float) y);
                                hexagon.lineTo((float) (x + w * 0.9), (float) y);
                                hexagon.lineTo((float) (x + w), (float) (y + h / 2.0));
                                hexagon.lineTo((float) (x + w * 0.9), (float) (y + h));
                                hexagon.lineTo((float) (x + w * 0.1), (float) (y + h));
                                hexagon.closePath();
                                drawRect = hexagon;
                                break;
                        case SHAPE_HEXAGON:
                                drawRect = buildPolygon(6, x, y, w, h);
                                break;
                        case SHAPE_OCTAGON:
                                // The corner cut is side / (2 + √2) on each axis, which makes all
                                // eight edges equal in a square box: for w = 100 the cut is about
                                // 29.29, the straight edge 100 − 2 × 29.29 ≈ 41.42 and the
                                // diagonal 29.29 × √2 ≈ 41.42.
                                double docto = Math.sqrt(2);

                                double lsq = w / (2 + docto);
                                // docto is reused here: from this line on it holds the vertical
                                // cut, not √2.
                                docto = h / (2 + docto);
                                GeneralPath octagon = new GeneralPath(Path2D.WIND_EVEN_ODD, 9);
                                octagon.moveTo((float) x, (float) (y + docto));
                                octagon.lineTo((float) (x + lsq), (float) y);
                                octagon.lineTo((float) (x + w - lsq), (float) y);
                                octagon.lineTo((float) (x + w), (float) (y + docto));
                                octagon.lineTo((float) (x + w), (float) (y + h - docto));
                                octagon.lineTo((float) (x + w - lsq), (float) (y + h));
                                octagon.lineTo((float) (x + lsq), (float) (y + h));
                                octagon.lineTo((float) x, (float) (y + h - docto));
                                octagon.closePath();
                                drawRect = octagon;
                                break;
                        case SHAPE_PENTAGON:
                                drawRect = buildPolygon(5, x, y, w, h);
                                break;
                        // Eight outer points, with inner points at 60% of the radii, give a star
                        // of 16 vertices.
                        case SHAPE_STAR:

                                drawRect = buildPolygon(8, x, y, w, h);
                                break;
                        // The bottom edge is shifted a tenth of the width to the right of the top
                        // edge.
                        case SHAPE_PARALLELOGRAM:
                                GeneralPath para = new GeneralPath(Path2D.WIND_EVEN_ODD, 5);
                                para.moveTo((float) x, (float) y);
                                para.lineTo((float) (x + w * 0.9), (float) y);
                                para.lineTo((float) (x + w), (float) (y + h));
                                para.lineTo((float) (x + w * 0.1), (float) (y + h));
                                para.closePath();
                                drawRect = para;
                                break;
                        // The top edge is shifted a tenth of the width to the right of the bottom
                        // edge.
                        case SHAPE_PARALLELOGRAM_ALT:
                                GeneralPath paraAlt = new GeneralPath(Path2D.WIND_EVEN_ODD, 9);
                                paraAlt.moveTo((float) (x + w * 0.1), (float) y);
                                paraAlt.lineTo((float) (x + w), (float) y);
                                paraAlt.lineTo((float) (x + w * 0.9), (float) (y + h));
                                paraAlt.lineTo((float) x, (float) (y + h));
                                paraAlt.closePath();
                                drawRect = paraAlt;
                                break;
                        // Same geometry as the plain rectangle; paintOutline is where the
                        // alternate type is treated differently, by painting a bevel.
                        case SHAPE_RECTANGLE_ALT:
                        case SHAPE_RECTANGLE:
                                default:
                                drawRect = new Rectangle2D.Double(x, y, w, h);
                }
                return drawRect;
        }

        /**
         * Traces 2 × sides vertices on the ellipse inscribed in the box. Outer vertices on the
         * ellipse alternate with inner ones half a step further round: at 60% of the radii for the
         * eight-pointed star, and at cos(π / sides) for the hexagon and pentagon, which puts them
         * on the edge midpoints so those outlines are the plain polygons.
         */
        private static Shape buildPolygon(int sides, double x, double y, double w, double h) {
                double r1 = w * 0.5;
                double r2 = h * 0.5;
                double cx = x + r1;
                double cy = y + r2;
                // x uses sin and y uses cos, so angles are measured from straight down: angle 0
                // puts the first outer vertex at (cx, cy + r2), the bottom centre.
                double ang = 2.0 * Math.PI / sides;
                double starAng = Math.PI / sides;
                double inner = sides == 8 ? 0.6 : Math.cos(starAng);
                GeneralPath path = new GeneralPath(Path2D.WIND_EVEN_ODD, sides * 2);
                // For a pentagon the outer points are at 0°, 72°, 144°, 216° and 288°, so one
                // vertex is at the bottom and the edge between 144° and 216° runs flat along the
                // top; a hexagon has vertices at both the bottom and the top centre.
                for (int i = 0; i < sides; i++) { // build a closed polygon
                        double a = i * ang;
                        double xx = cx + r1 * Math.sin(a);
                        double yy = cy + r2 * Math.cos(a);
                        if (i == 0)
                                path.moveTo((float) xx, (float) yy);
                        else
                                path.lineTo((float) xx, (float) yy);
                        // The inner vertex lies half a step further round and is pulled toward the
                        // centre by inner; for the star at i = 0 it is 22.5° from straight down,
                        // at 60% of each radius.
                        xx = cx + r1 * inner * Math.sin(a + starAng);
                        yy = cy + r2 * inner * Math.cos(a + starAng);
                        path.lineTo((float) xx, (float) yy);
                }
                // Closing the path joins the last inner vertex back to the first outer one.
                path.closePath();
                return path;
        }

        protected void paintFill(Node2 dataNode, Graphics2D g, Shape shape) {

                // A transparent node and a null paint from resolveFillPaint both skip the fill;
                // any paint set on g is left in place afterwards.
                if (!dataNode.isTransparent()) {
                        Paint fillPaint = resolveFillPaint(dataNode, g);
                        if (fillPaint != null) {
                                g.setPaint(fillPaint);
                                g.fill(shape);
                        }
                }

        }

        protected Color getShadowColor(Node2 dataNode, boolean selected) {
                Color shadowColor = super.getShadowColor(dataNode, selected);

                // Each nesting level of a group node takes 20 from every channel, clamped at 0,
                // and alpha is kept: (120, 100, 60) at depth 3 becomes (60, 40, 0).
                if (isColorGrouping() && shadowColor != null) {
                        Node group = dataNode.getNode();
                        // Plain nodes, a missing factory and depth 0 all keep the inherited
                        // colour.
                        if (group != null) {
                                NodeFactory factory = NodeFactory.forGraph(group.getGraph());
                                if (factory != null && factory.isGroupNode(group)) {
                                        int level = factory.getDepth(group);
                                        if (level > 0)
                                                return new Color(Math.max(0, shadowColor.getRed() - 20 * level), Math.max(0, shadowColor.getGreen() - 20 * level),
                                                        Math.max(0, shadowColor.getBlue() - 20 * level), shadowColor.getAlpha());
                                }
                        }
                }

                return shadowColor;

        }


        protected void paintOutline(Node2 dataNode, Graphics2D g2d, Shape shape) {
                final boolean fallthrough = Node2.FALLTHROUGH;
                // The alternate rectangle draws a bevel in the shadow colour, and draws nothing
                // when that colour is null.
                if (shapeType == SHAPE_RECTANGLE_ALT) {

                        Color shadow = getShadowColor(dataNode, isSelected(dataNode, g2d));
                        if (shadow == null)
                                return;
                        g2d.setColor(shadow);
                        paintBevel(dataNode, g2d, true);
                        if (!fallthrough)
                                return;
                }
                // The outline colour comes from getFillColor for the current selection state, and
                // a null colour skips the outline; the node's line stroke is swapped in and the
                // previous stroke restored afterwards.
                Color lineColor = getFillColor(dataNode, isSelected(dataNode, g2d));
                if (lineColor != null) {
                        Stroke oldStroke = g2d.getStroke();
                        g2d.setStroke(dataNode.getLineStroke());
                        g2d.setColor(lineColor);
                        // Ellipses are drawn with antialiasing even when it is off, unless the
                        // render mode asks for fast painting; the previous hint value is put back
                        // after drawing.
                        if (shapeType == SHAPE_ELLIPSE) {

                                RenderMode renderHint = (RenderMode) g2d.getRenderingHint(GraphicsUtil.RENDER_MODE_KEY);
                                Object antialiasHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
                                if (RenderingHints.VALUE_ANTIALIAS_ON.equals(antialiasHint) || (renderHint != null && renderHint.isFastMode())) {

                                        g2d.draw(shape);
                                } else {
                                        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                                        g2d.draw(shape);
                                        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
                                        if (fallthrough)
                                                g2d.draw(shape);
                                }
                                if (fallthrough) {

                                        g2d.draw(shape);
                                }
                        } else {
                                g2d.draw(shape);
                        }
                        g2d.setStroke(oldStroke);
                }
        }

        /**
         * Paints a one-pixel frame in shades of the colour currently set on g2d: lighter left and
         * top edges with darker bottom and right edges when flushLeft is true, and the reverse
         * otherwise. The four strips do not overlap: for a 10 by 6 box at (0, 0) they are (0, 0,
         * 1, 6), (1, 0, 8, 1), (1, 5, 9, 1) and (9, 0, 1, 5).
         */
        private void paintBevel(Node2 dataNode, Graphics2D g2d, boolean flushLeft) {
                double rx = dataNode.getX();
                double ry = dataNode.getY();
                double w = dataNode.getWidth();
                double h = dataNode.getHeight();
                // The paint is saved and put back at the end, because each setColor call also
                // replaces the paint of g2d.
                Paint savePaint = g2d.getPaint();

                Color fill = g2d.getColor();
                Color lighter = fill.brighter();
                Color darker = fill.darker();
                if (!flushLeft) {

                        g2d.setColor(darker);
                        if (Node2.FALLTHROUGH && savePaint != fill)
                                g2d.setColor(fill);
                } else if (savePaint != fill)
                        g2d.setColor(fill);
                g2d.setColor(flushLeft ? lighter : darker);
                // The scratch rectangle is shared, so each strip sets its frame again right before
                // it is filled.
                Rectangle2D.Double oneTimeRect = RenderScratch.current().rect2;
                oneTimeRect.setFrame(rx, ry, 1.0, h);
                g2d.fill(oneTimeRect);
                oneTimeRect.setFrame(rx + 1.0, ry, w - 2.0, 1.0);
                g2d.fill(oneTimeRect);

                g2d.setColor(flushLeft ? darker : lighter);
                oneTimeRect.setFrame(rx + 1.0, ry + h - 1.0, w - 1.0, 1.0);
                g2d.fill(oneTimeRect);
                oneTimeRect.setFrame(rx + w - 1.0, ry, 1.0, h - 1.0);
                g2d.fill(oneTimeRect);
                g2d.setPaint(savePaint);
        }

        /**
         * Takes effect on the next paint or hit test, since the shape is rebuilt each time.
         */
        public void setShapeType(byte shapeType) {
                this.shapeType = shapeType;
        }

        public byte getShapeType() {
                return shapeType;
        }

        public void setColorGrouping(boolean colorGrouping) {
                this.colorGrouping = colorGrouping;
        }

        public boolean isColorGrouping() {
                return this.colorGrouping;
        }

        protected Shape shapeOf(Node2 dataNode) {
                return createShape(dataNode);
        }

        /**
         * Rebuilds the shape from the node's current bounds on every test, so the test matches
         * what the next paint would draw.
         */
        public boolean contains2(Node2 dataNode, double x, double y) {

                Shape shape = createShape(dataNode);
                return shape.contains(x, y);
        }

}
