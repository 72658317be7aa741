package graphml.serial;

import org.w3c.dom.Element;

import u.P.u.P.DataValueReader;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;

/**
 * Reads a data value by the data serializer of its type; an element without a type is null.
 */
class DataMapMapping implements DataValueReader {
    private final GraphMLSerializer owner;

    DataMapMapping(GraphMLSerializer owner) {
        this.owner = owner;
    }

    public Object read(DeserializationContext context, Element value) throws DeserializationException {
        String type = value.getAttribute("type");
        if (type.isEmpty()) {
            return null;
        }
        for (Object o : GraphMLSerializer.getSerializers(owner)) {
            if (((DataSerializer) o).getType().equals(type)) {
                return ((DataSerializer) o).read(context, value);
            }
        }
        throw new DeserializationException("Unknown data type " + type);
    }
}
