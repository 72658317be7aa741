/*
 * Writes Number data values as text with a class attribute naming their runtime class, and reads
 * them by handing the class name and text to the default data context.
 */
package graphml.serial;

import org.w3c.dom.Element;

import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.n.SerializationContext;
import u.P.u.n.XmlWriter;
import u.context.DataContexts;

/**
 * Numbers, as text with the name of their class, so an Integer reads back as an Integer.
 */
class NumberDataSerializer extends DataSerializer {
    protected String getType() {
        return "number";
    }

    protected boolean accepts(Object value) {
        return value instanceof Number;
    }

    protected void write(SerializationContext context, Object value, XmlWriter writer) {
        // An Integer 42 is written with class "java.lang.Integer" and text "42", so it reads back
        // as an Integer rather than as a Double.
        writer.write("class", value.getClass().getName());
        writer.writeText(value.toString());
    }

    protected Object read(DeserializationContext context, Element element) throws DeserializationException {
        try {
            return DataContexts.getDefault().decode(element.getAttribute("class"), element.getTextContent());
        } catch (ReflectiveOperationException ex) {
            throw new DeserializationException("Cannot read " + element.getAttribute("class") + ": " + ex);
        }
    }
}
