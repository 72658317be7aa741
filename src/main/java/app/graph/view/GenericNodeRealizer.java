package app.graph.view;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A node view configured by a named configuration (RealizerConfigs), with user data and named
 * style properties.
 */
public abstract class GenericNodeRealizer extends Node2 {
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
            case "u.s.yL": return yL.class;
            case "u.s.ip": return RouteChooser.class;
            case "u.s.Rb": return HotSpotPainter2.class;
            case "u.s.sa": return HitTestable.class;
            case "u.s.Ca": return Ca.class;
            case "u.s.Pc": return Pc.class;
            case "u.s.nd": return DecorationStyle.class;
            case "u.s.RM": return RM.class;
            case "u.s.y9": return y9.class;
            case "u.s.iA": return iA.class;
            case "u.s.n.I": return app.graph.group.I.class;
            case "u.s.yD": return yD.class;
            case "u.s.uE": return Updatable.class;
            case "u.s.OU": return OU.class;
            case "u.s.sg": return NodeFlagStore.class;
            case "u.s.OF": return OF.class;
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
