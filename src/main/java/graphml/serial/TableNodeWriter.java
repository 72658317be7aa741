package graphml.serial;

import java.util.List;

import app.graph.geom.Insets;
import app.graph.render.TableNodeRealizer;
import app.graph.render.TableNode;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;
import u.P.u.n.XmlWriter;

/**
 * Writes table node views (TableNodeRealizer) as TableNode elements: their insets, what ShapeNodeWriter
 * writes of a view, their Row elements with size and margins (a row group holds its rows) and
 * their Column elements with their size.
 */
class TableNodeWriter implements SerializerFactory {
    public void write(WriteContext context) throws SerializationException {
        if (context.getValue() instanceof TableNodeRealizer) {
            TableNodeRealizer table = (TableNodeRealizer) context.getValue();
            XmlWriter w = context.getWriter();
            w.startElement("TableNode");
            w.write("insets", format(table.getInsets()));
            ShapeNodeWriter.writeNode(table, context);
            writeRows(table.getRows(), w);
            for (Object c : table.getColumns()) {
                w.startElement("Column");
                w.writeAttribute("size", ((TableNode) c).getSize());
                w.endElement();
            }
            w.endElement();
            context.setHandled(true);
        }
    }

    private static void writeRows(List rows, XmlWriter w) {
        for (Object o : rows) {
            TableNode row = (TableNode) o;
            w.startElement("Row");
            w.writeAttribute("size", row.getSize());
            w.write("margins", format(row.getMargins()));
            writeRows(row.getChildren(), w);
            w.endElement();
        }
    }

    /** Insets as "top,left,bottom,right". */
    private static String format(Insets i) {
        return i.top + "," + i.left + "," + i.bottom + "," + i.right;
    }
}
