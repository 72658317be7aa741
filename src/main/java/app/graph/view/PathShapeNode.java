/*
 * Paints a node as a path scaled into the node's bounds and hit-tests it the same way, so path
 * coordinates 0 to 1 span the node's width and height.
 */
package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class PathShapeNode extends NodePainter4 implements HitTestable{
	final private GeneralPath path;
	public PathShapeNode(GeneralPath path) {
		super();
		this.path=path;
	}
	protected void paintNode(final Node2 node, final Graphics2D graphics, boolean disable) {
		final AffineTransform originalTransform=new AffineTransform();
		originalTransform.translate(node.getX(), node.getY());
		// Translate then scale puts a path point (0.5, 0.5) at the node centre, for example x+50
		// for a node 100 wide.
		originalTransform.scale(node.getWidth(), node.getHeight());
		final Shape shapeToUse;
		// Holds the path's lock while building the transformed copy, so the copy is never made
		// while other code holding that lock changes the path.
		synchronized (path) {
            shapeToUse=path.createTransformedShape(originalTransform);
		}
		if(applyFillPaint(node, graphics)){
			graphics.fill(shapeToUse);
		}
		if(applyOutlinePaint(node, graphics)){
			graphics.draw(shapeToUse);
		}
	}
	protected Color getShadowColor(Node2 node, boolean selected) {
		// Ignores the selected flag and always asks for the unselected shadow colour.
		return super.getShadowColor(node,false);
	}
	public boolean contains2(Node2 node, double x, double y) {
		// Maps the point back into path space, the inverse of the painting transform; a zero width
		// or height yields infinity or NaN.
		x=(x-node.getX())/node.getWidth();
		y=(y-node.getY())/node.getHeight();
		return path.contains(x,y);
	}
}
