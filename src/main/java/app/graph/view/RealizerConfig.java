package app.graph.view;

/**
 * A named configuration of GenericNodeRealizer: one implementation per role, null where none is set.
 */
final class RealizerConfig {
    final String name;
    NodeRenderer2 renderer;
    yL elementFactory;
    RouteChooser routeChooser;
    HotSpotPainter2 hotSpotPainter;
    HitTestable hitTestable;
    Ca arrowStyle;
    Pc labelModel;
    DecorationStyle decorationStyle;
    RM groupStyle;
    y9 shapeStyle;
    iA textStyle;
    app.graph.group.I nodeGeometry;
    yD selectionStyle;
    Updatable updatable;
    OU highlighter;
    NodeFlagStore flagStore;
    OF layout;

    RealizerConfig(final String name) {
        this.name = name;
    }
}
