package u.P.u;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a write or a read is set up with: type mappings, value codecs, edge handlers, properties.
 */
public class Config {
    protected final Map<Class, Object> mappings = new HashMap<>();
    protected final List<Codec> codecs = new ArrayList<>();
    protected final List edgeHandlers = new ArrayList();
    private final Map<String, Object> properties = new HashMap<>();

    /** Registers mapping as the implementation of the type. */
    public void mapType(Class type, Object mapping) {
        mappings.put(type, mapping);
    }

    public void addCodec(Codec codec) {
        codecs.add(codec);
    }

    /** The handlers every edge goes through, in order; the list is live. */
    public List getEdgeHandlers() {
        return edgeHandlers;
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    /** Whether a property whose key ends with name is set to true. */
    public boolean isSet(String name) {
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            if (e.getKey().endsWith(name) && Boolean.TRUE.equals(e.getValue())) {
                return true;
            }
        }
        return false;
    }

    /** The first codec whose type value has, or null. */
    public Codec getCodec(Object value) {
        for (Codec c : codecs) {
            if (c.getType().isInstance(value)) {
                return c;
            }
        }
        return null;
    }
}
