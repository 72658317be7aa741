/*
 * Serializes a StyleSource attached to a node into GraphML. When the context value is a
 * StyleSource, the node's realizer is looked up and a namespace is declared. Border and inner line
 * styles, colors and fills are then written as attributes, each skipped when absent. Line styles
 * go through writeLineStyle, which adds stroke details for one line type. The writer is finished
 * and the context marked handled only on that path, so other values are left for other writers.
 */
package app.graph.render;

import app.graph.model.Node;
import app.graph.view.Graph;
import app.graph.view.Node2;
import app.graph.view.StrokeStyles;
import graph.io.style.LineStyleNames;
import graphml.output.ExtensionWriter;
import graphml.output.GraphmlException;
import u.P.u.n.WriteContext;
import u.P.u.n.XmlWriter;

/**
 * Writes SimpleStyle data to GraphML.
 */
public class SimpleStyleWriter implements ExtensionWriter {
    private static final String NAMESPACE_PREFIX = "SimpleStyle";

    public void write(WriteContext context) throws GraphmlException {
        Object value = context.getValue();
        if (value instanceof StyleSource) {
            StyleSource data = (StyleSource) value;
            XmlWriter writer = context.getWriter();
            // The target item is cast to Node and its graph to Graph, so this writer assumes it is
            // only invoked for node data.
            Node node = (Node)context.getTarget().getItem();
            Node2 realizer = ((Graph)context.getTarget().getGraph()).getRealizer(node);

            writer.declareNamespace(NAMESPACE_PREFIX,
                                    "http://www.yworks.com/xml/graphml");

            StrokeStyles border_line_style =
                (StrokeStyles)data.getBorderLineStyle(realizer);

            if (border_line_style != null) {
                writeLineStyle(writer, border_line_style, "borderLine");
            }

            // A color attribute is written only when formatting gives a non-null string.
            String border_line_color = graph.io.ColorFormat.format(
                    data.getBorderLineColor(realizer));

            if (border_line_color != null) {
                writer.write("borderLineColor", border_line_color);
            }

            String border_fill_color = graph.io.ColorFormat.format(
                    data.getBorderFillColor(realizer));

            if (border_fill_color != null) {
                writer.write("borderFillColor", border_fill_color);
            }

            StrokeStyles line_style = (StrokeStyles)data.getLineStyle(realizer);
            if (line_style != null) {
                writeLineStyle(writer, line_style, "line");
            }

            String line_color =
                graph.io.ColorFormat.format(data.getLineColor(realizer));

            if (line_color != null) {
                writer.write("lineColor", line_color);
            }

            String fill_color =
                graph.io.ColorFormat.format(data.getFillColor(realizer));

            if (fill_color != null) {
                writer.write("fillColor", fill_color);
            }

            // finish is called once, after all attributes and before the context is marked
            // handled.
            writer.finish();
            context.setHandled(true);
        }
    }

    private static void writeLineStyle(XmlWriter writer, StrokeStyles line, String prefix) {
        boolean flag = TableNodeRealizer.flag != 0;
        byte lineType = line.getLineType();

        // Attribute names are built from the prefix, e.g. prefix "line" gives lineType and
        // lineWidth.
        writer.write(prefix + "Type", LineStyleNames.toName(lineType));
        writer.write(prefix + "Width", Float.toString(line.getLineWidth()));

        // Stroke details are written only for custom line types
        if (lineType == 127) {
            writer.write(prefix + "Cap", line.getEndCap());
            writer.write(prefix + "Join", line.getLineJoin());
            writer.write(prefix + "MiterLimit", line.getMiterLimit());
            writer.write(prefix + "DashPhase", line.getDashPhase());

            float[] spec = line.getDashArray();

            if (spec != null && spec.length > 0) {
                // The dash array is joined with comma-space separators, e.g. {4.0, 2.0} becomes
                // "4.0, 2.0"; a null or empty array writes no Dash attribute.
                StringBuffer buf = new StringBuffer();
                String sep = "";

                for (int k = 0; k < spec.length; k++) {
                    buf.append(sep).append(spec[k]);
                    sep = ", ";

                    if (flag) {
                        return;
                    }
                }

                writer.write(prefix + "Dash", buf.toString());
            }
        }
    }
}
