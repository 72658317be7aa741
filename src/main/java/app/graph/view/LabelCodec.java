/*
 * Maps node labels (Port) to and from NodeLabel elements. write emits the shared cell attributes
 * and text through writeCell, then a placement model element pair when the model is known, then
 * any user data. deserialize builds a fresh Port, fills the shared fields with readCell, lets
 * LabelModelParser restore the model from the same element, and hands UserData children to the
 * label callback found in the context. writeCell and readCell are static and take any Cell, and
 * readCell expects writeCell's habit of leaving default values out.
 */
package app.graph.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

import app.model.InsetPortModel;
import graphml.serial.LabelModelParser;
import graphml.serial.UserDataWriter;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;
import u.P.u.n.XmlWriter;
import u.context.DataContexts;

/**
 * Writes node labels as NodeLabel elements and reads them back, with their placement model (the
 * LabelModel and ModelParameter elements); their user data goes through the label callback of
 * the read. Also writes and reads what all labels share.
 */
public class LabelCodec implements SerializerFactory, DeserializerFactory {
    public void write(WriteContext context) throws SerializationException {
        // Values other than node labels are not written here and are not marked as handled.
        if (context.getValue() instanceof Port) {
            Port label = (Port) context.getValue();
            XmlWriter w = context.getWriter();
            w.startElement("NodeLabel");
            // The cell attributes and text come first; readCell later joins only this element's
            // own text children, so the child elements written below do not end up in the label
            // text.
            writeCell(label, context);
            // A distance model keeps its distance as an attribute of its element. An inset model
            // element has no attributes, and the label's inset goes into a separate ModelParameter
            // element. A label with any other model gets no LabelModel element at all.
            if (label.model instanceof DistancePortModel) {
                w.startElement("LabelModel");
                w.startElement("DistancePortModel");
                w.writeAttribute("distance", ((DistancePortModel) label.model).getDistance());
                w.endElement();
                w.endElement();
            } else if (label.model instanceof InsetPortModel) {
                w.startElement("LabelModel");
                w.startElement("InsetPortModel");
                w.endElement();
                w.endElement();
                w.startElement("ModelParameter");
                w.startElement("InsetParameter");
                w.writeAttribute("inset", label.inset);
                w.endElement();
                w.endElement();
            }
            // Written only when the label carries user data; on reading it goes to the label
            // callback.
            if (label.userData != null) {
                w.startElement("UserData");
                UserDataWriter.write(label.userData, context, w, DataContexts.getDefault());
                w.endElement();
            }
            w.endElement();
            context.setHandled(true);
        }
    }

    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        // Elements of any other name yield null.
        if (!"NodeLabel".equals(node.getLocalName())) {
            return null;
        }
        Port label = new Port();
        readCell(label, (Element) node, context);
        // The shared fields are set first, and the placement model is then read from the same
        // element.
        LabelModelParser.read(label, node);
        for (Element e : DeserializationContext.elements(node)) {
            // Each UserData child goes to the callback the context looks up; other children are
            // skipped here.
            if ("UserData".equals(e.getLocalName())) {
                ((graphml.serial.PortDataCallback) context.lookup(u.P.u.P.LabelDataCallback.class)).invoke(label, e, context);
            }
        }
        return label;
    }

    /** Writes the text, font, colours, alignment, insets, rotation and flags of a label. */
    public static void writeCell(Cell label, WriteContext context) throws SerializationException {
        XmlWriter w = context.getWriter();
        SerializationContext s = context.getTarget();
        w.write("font", s.encode(label.font));
        w.write("textColor", s.encode(label.textColor));
        w.write("fill", s.encode(label.fillColor));
        w.write("line", s.encode(label.lineColor));
        w.write("alignment", s.encode(label.textAlign));
        w.write("insets", s.encode(label.insets));
        // Defaults are left out: rotation only when non-zero, underline only when set, visible
        // only when hidden. readCell reads a missing attribute back as 0, false and true.
        if (label.rotationAngle != 0) {
            w.write("rotation", Double.toString(label.rotationAngle));
        }
        if (label.underline) {
            w.write("underline", "true");
        }
        if (!label.visible) {
            w.write("visible", "false");
        }
        w.writeText(label.text);
    }

    /** Reads what writeCell writes. */
    public static void readCell(Cell label, Element e, DeserializationContext context) throws DeserializationException {
        // Font and alignment keep the label's current values when decoding gives null, but the
        // colours and insets below are overwritten even with null.
        Font font = (Font) context.decode(e.getAttribute("font"), Font.class);
        if (font != null) {
            label.font = font;
        }
        label.textColor = (Color) context.decode(e.getAttribute("textColor"), Color.class);
        label.fillColor = (Color) context.decode(e.getAttribute("fill"), Color.class);
        label.lineColor = (Color) context.decode(e.getAttribute("line"), Color.class);
        Byte align = (Byte) context.decode(e.getAttribute("alignment"), Byte.class);
        if (align != null) {
            label.textAlign = align;
        }
        label.insets = (Insets) context.decode(e.getAttribute("insets"), Insets.class);
        // A missing rotation reads as 0, and a written 45.0 comes back as 45.0.
        label.rotationAngle = e.getAttribute("rotation").isEmpty() ? 0 : Double.parseDouble(e.getAttribute("rotation"));
        label.underline = "true".equals(e.getAttribute("underline"));
        label.visible = !"false".equals(e.getAttribute("visible"));
        StringBuilder text = new StringBuilder();
        // Only direct text children are joined, so text inside child elements such as UserData is
        // not added to the label text.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Text) {
                text.append(n.getNodeValue());
            }
        }
        label.text = text.toString();
    }
}
