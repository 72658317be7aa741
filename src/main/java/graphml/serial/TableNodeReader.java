package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.geom.Insets;
import app.graph.render.TableNodeRealizer;
import app.graph.render.TableNode;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;

/**
 * Reads TableNode elements as table node views (TableNodeRealizer) with their insets, rows and columns.
 */
class TableNodeReader implements DeserializerFactory {
    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        if (!"TableNode".equals(node.getLocalName())) {
            return null;
        }
        Element e = (Element) node;
        TableNodeRealizer table = new TableNodeRealizer();
        table.setInsets(parse(e.getAttribute("insets")));
        // the rows and columns are read here and taken out, so that readNode sees only view parts
        for (Element child : DeserializationContext.elements(e)) {
            if ("Row".equals(child.getLocalName()) || "Column".equals(child.getLocalName())) {
                read(table, null, child);
                e.removeChild(child);
            }
        }
        ShapeNodeReader.readNode(table, e, context);
        return table;
    }

    /** Adds the column, or the row of element to table in group and then its rows. */
    private static void read(TableNodeRealizer table, TableNode group, Element element) {
        double size = Double.parseDouble(element.getAttribute("size"));
        TableNode n = "Column".equals(element.getLocalName()) ? table.addColumn(size)
                : table.addRow(group, size, parse(element.getAttribute("margins")));
        for (Element child : DeserializationContext.elements(element)) {
            read(table, n, child);
        }
    }

    /** Insets from "top,left,bottom,right". */
    private static Insets parse(String text) {
        String[] v = text.split(",");
        return new Insets(Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2]),
                Double.parseDouble(v[3]));
    }
}
