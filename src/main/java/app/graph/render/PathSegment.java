/*
 * Bundles a GeneralPath, created empty, with the fixed origin, spacing and size it is built
 * against; hasArea is computed once and is true only when both width and height are positive.
 */
package app.graph.render;

import java.awt.geom.GeneralPath;

// Path under construction together with its origin, spacing and size.
final class PathSegment {
    final GeneralPath path;
    final double originX;
    final double originY;
    final double spacing;
    final double width;
    final double height;
    final boolean hasArea;

    PathSegment(double originX, double originY, double spacing, double width,
        double height) {
        this.originX = originX;
        this.originY = originY;
        this.spacing = spacing;
        this.width = width;
        this.height = height;
        hasArea = width > 0 && height > 0;
        path = new GeneralPath();
    }
}
