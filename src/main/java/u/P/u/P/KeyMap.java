package u.P.u.P;

import org.w3c.dom.Element;

/**
 * The keys of the document being read, by id.
 */
public interface KeyMap {
    void addKey(Element key);

    /** The key of the given id, or null. */
    Element getKey(String id);
}
