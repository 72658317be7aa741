package graphml.serial;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import app.graph.util.DepthMaps;
import u.P.u.ElementKind;
import u.P.u.P.DataValueReader;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.InputHandler;

/**
 * Reads the data of the nodes into the graph's data maps. The values are read once the whole
 * document is, so they may refer to any item of the graph.
 */
class DataInput implements InputHandler {
    private final List<Object> items = new ArrayList<>();
    private final List<Element> data = new ArrayList<>();

    DataInput(GraphMLSerializer owner) {
    }

    /** The kind of element whose data this handler reads. */
    ElementKind kind() {
        return ElementKind.NODE;
    }

    public boolean accepts(DeserializationContext context, Element element, ElementKind kind) {
        return kind == kind() && DataMapping.isData(context, element, "data");
    }

    public void handle(DeserializationContext context, Element element, Object item) {
        items.add(item);
        data.add(element);
    }

    public void finish(DeserializationContext context) throws DeserializationException {
        DataValueReader values = (DataValueReader) context.lookup(DataValueReader.class);
        for (int i = 0; i < items.size(); i++) {
            for (Element value : DeserializationContext.elements(data.get(i))) {
                context.getGraph().getDataMaps().computeIfAbsent(value.getAttribute("name"), k -> DepthMaps.create())
                        .put(items.get(i), values.read(context, value));
            }
        }
    }
}
