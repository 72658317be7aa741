/*
 * A named set of role implementations for a node realizer: the name is fixed when it is created,
 * and every role field starts null until code assigns an implementation to it.
 */
package app.graph.view;

/**
 * A named configuration of GenericNodeRealizer: one implementation per role, null where none is set.
 */
final class RealizerConfig {
    /**
     * Final, so a configuration keeps the name it was created under.
     */
    final String name;
    NodeRenderer2 renderer;
    ViewElementFactory elementFactory;
    RouteChooser routeChooser;
    HotSpotPainter2 hotSpotPainter;
    HitTestable hitTestable;
    ArrowStyleRole arrowStyle;
    LabelModelRole labelModel;
    DecorationStyle decorationStyle;
    GroupStyleRole groupStyle;
    ShapeStyleRole shapeStyle;
    TextStyleRole textStyle;
    app.graph.group.GeometryRole nodeGeometry;
    SelectionStyleRole selectionStyle;
    Updatable updatable;
    HighlighterRole highlighter;
    NodeFlagStore flagStore;
    LayoutRole layout;

    RealizerConfig(final String name) {
        this.name = name;
    }
}
