package app.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A node view configured by a named configuration (RealizerConfigs): it paints, hit-tests and shows
 * its hot spots through the configuration's roles, and keeps user data and named style properties.
 */
public class GenericNodeRealizer extends Node2 {
    /** The named configurations of all generic nodes. */
    public static final RealizerConfigs CONFIGS = new RealizerConfigs();
    /** The role types, resolved by classFor on first use. */
    static Class nodeRenderer2Class, elementFactoryClass, routeChooserClass, hotSpotPainterClass, hitTestableClass,
            arrowStyleClass, labelModelClass, decorationStyleClass, groupStyleClass, shapeStyleClass, textStyleClass,
            nodeGeometryClass, selectionStyleClass, updatableClass, highlighterClass, flagStoreClass, layoutClass;

    /** The configuration in use. */
    RealizerConfig config = CONFIGS.getDefault();
    /** The name of the configuration in use; null for the default. */
    String configuration;
    Object userData;
    /** Style property values by name, in the order they were set. */
    final Map<String, Object> styleProperties = new LinkedHashMap<>();

    public GenericNodeRealizer() {
    }

    /** Copies the view; a generic one also passes on its configuration, user data and style properties. */
    public GenericNodeRealizer(Node2 src) {
        super(src);
        if (src instanceof GenericNodeRealizer) {
            GenericNodeRealizer g = (GenericNodeRealizer) src;
            config = g.config;
            configuration = g.configuration;
            userData = g.userData;
            styleProperties.putAll(g.styleProperties);
        }
    }

    @Override
    public Node2 createCopy(Node2 node2) {
        return new GenericNodeRealizer(node2);
    }

    /** Paints through the configuration's renderer; without one, in layers as any node view. */
    @Override
    public void paint(Graphics2D g) {
        if (config.renderer == null) {
            super.paint(g);
        } else {
            config.renderer.renderFill(this, g);
        }
    }

    /** The plain box, for a configuration without a renderer. */
    @Override
    protected void paintNode(Graphics2D g) {
        Rectangle2D r = getRectangle();
        g.setColor(getFillColor());
        g.fill(r);
        g.setColor(getLineColor());
        g.draw(r);
    }

    /** Adds the view's bounds to r, as the configuration's decoration style computes them. */
    @Override
    public void calcUnionRect(Rectangle2D r) {
        if (config.decorationStyle == null) {
            super.calcUnionRect(r);
        } else {
            config.decorationStyle.computeBounds(this, r);
        }
    }

    /** Also brings the size up to date with the content, by the configuration's node geometry. */
    @Override
    protected void refresh() {
        super.refresh();
        if (config.nodeGeometry != null) {
            config.nodeGeometry.updateLayout(this);
        }
    }

    @Override
    public void paintSelection(Graphics2D g) {
        if (config.hotSpotPainter == null) {
            super.paintSelection(g);
        } else {
            config.hotSpotPainter.paintHotSpots(this, g);
        }
    }

    @Override
    public byte hitTest(double x, double y) {
        return config.routeChooser == null ? super.hitTest(x, y) : config.routeChooser.choose(this, x, y);
    }

    @Override
    public boolean containsPoint(double x, double y) {
        return config.hitTestable == null ? super.containsPoint(x, y) : config.hitTestable.contains2(this, x, y);
    }

    public String getConfiguration() {
        return configuration;
    }

    public Object getUserData() {
        return userData;
    }

    /** The style property under name, or null. */
    public Object getStyleProperty(String name) {
        return styleProperties.get(name);
    }

    /** Keeps value as the style property under name; painters of the configuration may ask for it. */
    public void setStyleProperty(String name, Object value) {
        styleProperties.put(name, value);
    }

    /** The style properties as live name-value entries. */
    public Set<Map.Entry<String, Object>> getStyleProperties() {
        return styleProperties.entrySet();
    }

    /** The role type that a role name in RealizerConfigs stands for. */
    static Class classFor(final String name) {
        switch (name) {
            case "u.s.sT": return NodeRenderer2.class;
            case "u.s.yL": return ViewElementFactory.class;
            case "u.s.ip": return RouteChooser.class;
            case "u.s.Rb": return HotSpotPainter2.class;
            case "u.s.sa": return HitTestable.class;
            case "u.s.Ca": return ArrowStyleRole.class;
            case "u.s.Pc": return LabelModelRole.class;
            case "u.s.nd": return DecorationStyle.class;
            case "u.s.RM": return GroupStyleRole.class;
            case "u.s.y9": return ShapeStyleRole.class;
            case "u.s.iA": return TextStyleRole.class;
            case "u.s.n.I": return app.graph.group.GeometryRole.class;
            case "u.s.yD": return SelectionStyleRole.class;
            case "u.s.uE": return Updatable.class;
            case "u.s.OU": return HighlighterRole.class;
            case "u.s.sg": return NodeFlagStore.class;
            case "u.s.OF": return LayoutRole.class;
            default: throw new IllegalArgumentException(name);
        }
    }

    /** Takes over the name of the configuration now in use and drops cached layouts. */
    void resetState() {
        configuration = config.name;
        invalidate();
    }

    /** Tells the graph's listeners that the configuration changed. */
    void notifyChanged() {
        final Graph g = getGraph();
        if (g != null) {
            g.fireNodeChange(getNode(), "configuration", null, configuration);
        }
    }
}
