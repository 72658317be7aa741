/*
 * Writes an enum constant as a class attribute naming its enum, with the constant's name as text.
 * It reads the constant back by loading that class and looking the name up.
 */
package graphml.serial;

import org.w3c.dom.Element;

import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.n.SerializationContext;
import u.P.u.n.XmlWriter;

/**
 * Enum constants, as their name with the name of their enum class.
 */
class EnumDataSerializer extends DataSerializer {
    protected String getType() {
        return "enum";
    }

    protected boolean accepts(Object value) {
        return value instanceof Enum;
    }

    protected void write(SerializationContext context, Object value, XmlWriter writer) {
        // getDeclaringClass is used rather than getClass, so a constant with its own body is still
        // stored under its enum type, which Enum.valueOf needs.
        writer.write("class", ((Enum) value).getDeclaringClass().getName());
        writer.writeText(((Enum) value).name());
    }

    protected Object read(DeserializationContext context, Element element) throws DeserializationException {
        try {
            return Enum.valueOf((Class) Class.forName(element.getAttribute("class")), element.getTextContent());
        } catch (ClassNotFoundException | IllegalArgumentException ex) {
            throw new DeserializationException("Cannot read " + element.getAttribute("class") + ": " + ex);
        }
    }
}
