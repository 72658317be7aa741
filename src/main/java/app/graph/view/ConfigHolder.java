/*
 * Bundles the components registered under one configuration name; all fields except name are
 * package-visible, set after construction, and may be null.
 */
package app.graph.view;

/**
 * Holds the registered components of a named configuration.
 */
final class ConfigHolder {
    final String name;
    NodeRenderer2 painter;
    HitTestable hitTest;
    PointLocator pointLocator;
    DecorationStyle boundsCalculator;
    HotSpotPainter2 handlePainter;
    SizeConstraints sizeConstraints;
    UserDataHandler userDataHandler;
    
    ConfigHolder (final String name) {
        this.name = name;
    }

}
