/*
 * Turns the SimpleStyle-prefixed attributes of one XML element into a node style whose six getters
 * return the same strokes and colours for any node. deserialize collects those attributes by
 * prefix into a map keyed by local name. It then builds the two strokes through line and the four
 * colours through the context's decode, and wraps all six in Style. An element with no such
 * attributes yields null instead of a style.
 */
package u.s.render;

import java.awt.Color;
import java.awt.Stroke;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import app.graph.render.StyleSource;
import app.graph.view.Node2;
import app.graph.view.StrokeStyles;
import graphml.serial.StrokeCodec;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;

/**
 * Reads the SimpleStyle attributes SimpleStyleWriter writes as a style of those fixed values.
 */
public class SimpleStyleReader implements DeserializerFactory {
    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        // Keys are local names without the prefix, so SimpleStyle:lineWidth is stored as
        // lineWidth.
        Map<String, String> v = new HashMap<>();
        NamedNodeMap attributes = node.getAttributes();
        // The null check covers nodes that have no attribute map; such a node leaves the map empty
        // and so returns null below.
        for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
            if ("SimpleStyle".equals(attributes.item(i).getPrefix())) {
                v.put(attributes.item(i).getLocalName(), attributes.item(i).getNodeValue());
            }
        }
        if (v.isEmpty()) {
            return null;
        }
        try {
            // line reads the border stroke from the borderLine keys and the inner stroke from the
            // line keys; either stroke is null when its Type key is absent.
            return new Style(line(v, "borderLine", context), (Color) context.decode(v.get("borderLineColor"), Color.class),
                    (Color) context.decode(v.get("borderFillColor"), Color.class), line(v, "line", context),
                    (Color) context.decode(v.get("lineColor"), Color.class), (Color) context.decode(v.get("fillColor"), Color.class));
        } catch (NumberFormatException ex) {
            // Number parse failures from line are rethrown as the reader's checked exception,
            // carrying the parser's message.
            throw new DeserializationException("Bad SimpleStyle value: " + ex.getMessage());
        }
    }

    /**
     * Keys are the prefix plus a suffix, such as borderLineWidth for the prefix borderLine. The
     * Type code decides how many keys are read: any code other than 127 needs only Width, while
     * 127 also needs Cap, Join, MiterLimit, Dash and DashPhase.
     */
    private static StrokeStyles line(Map<String, String> v, String prefix, DeserializationContext context)
            throws DeserializationException {
        if (v.get(prefix + "Type") == null) {
            return null;
        }
        byte type = StrokeCodec.lineType(v.get(prefix + "Type"));
        float width = Float.parseFloat(v.get(prefix + "Width"));
        if (type != 127) {
            return new StrokeStyles(width, type);
        }
        // Cap and Join are parsed as integers, and Dash is decoded as a float array through the
        // context.
        return new StrokeStyles(width, Integer.parseInt(v.get(prefix + "Cap")), Integer.parseInt(v.get(prefix + "Join")),
                Float.parseFloat(v.get(prefix + "MiterLimit")), (float[]) context.decode(v.get(prefix + "Dash"), float[].class),
                Float.parseFloat(v.get(prefix + "DashPhase")));
    }

    /** A style of fixed values, the same for every node. */
    private static final class Style implements StyleSource {
        /**
         * All six fields are set once in the constructor, and each may be null when its attributes
         * were absent.
         */
        private final Stroke borderLine, line;
        private final Color borderLineColor, borderFillColor, lineColor, fillColor;

        Style(Stroke borderLine, Color borderLineColor, Color borderFillColor, Stroke line, Color lineColor, Color fillColor) {
            this.borderLine = borderLine;
            this.borderLineColor = borderLineColor;
            this.borderFillColor = borderFillColor;
            this.line = line;
            this.lineColor = lineColor;
            this.fillColor = fillColor;
        }

        public Stroke getBorderLineStyle(Node2 node) {
            return borderLine;
        }

        public Color getBorderLineColor(Node2 node) {
            return borderLineColor;
        }

        public Color getBorderFillColor(Node2 node) {
            return borderFillColor;
        }

        public Stroke getLineStyle(Node2 node) {
            return line;
        }

        public Color getLineColor(Node2 node) {
            return lineColor;
        }

        public Color getFillColor(Node2 node) {
            return fillColor;
        }
    }
}
