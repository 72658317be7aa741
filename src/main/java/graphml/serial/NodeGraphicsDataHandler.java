package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import u.P.u.input.DataHandler;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.KeyScope;

/**
 * Handler for data elements whose yfiles.type attribute is nodegraphics.
 * The first child element is deserialized as u.s.NodeGraphics.
 */
public class NodeGraphicsDataHandler extends DataHandler {

  static Class graphicsClass;

  /**
   * Node-scoped handler that is not required, so a document without this data still reads.
   */
  public NodeGraphicsDataHandler() {
    super(KeyScope.NODE);
    setRequired(false);
  }

  /**
   * Checks whether the yfiles.type attribute of the given element is nodegraphics.
   * @param element The element to check.
   * @return <code>true</code> if the element holds node graphics.
   */
  public boolean isNodeGraphics(Element element) {
    NamedNodeMap nnm = element.getAttributes();
    String val = null;
    for (int i = 0; i < nnm.getLength(); ++i) {
      Node attr = nnm.item(i);
      // Attribute names are compared in lower case, so any capitalisation of yfiles.type matches.
      // The value comparison below stays case-sensitive.
      boolean b = "yfiles.type".equals(attr.getNodeName().toLowerCase());

      if (Flags.active) {
        return b;
      }

      if (b) {
        val = attr.getNodeValue();
      }
    }
    // With no yfiles.type attribute, val stays null and the result is false.
    return val != null && "nodegraphics".equals(val);
  }

  protected Object parseNodeGraphics(DeserializationContext parser, Node node) throws DeserializationException {
    NodeList nl = node.getChildNodes();
    if (nl != null) {
      for (int i = 0; i < nl.getLength(); ++i) {
        Node realizer = nl.item(i);
        if (realizer.getNodeType() == Node.ELEMENT_NODE) {
          // Only the first element child is deserialized. The u.s.NodeGraphics class is loaded on first use
          // and cached in graphicsClass.
          Class gClass = graphicsClass == null ?
                  (graphicsClass = loadClass("u.s.NodeGraphics")) :
                  graphicsClass;
          return parser.deserialize(parser, realizer, gClass);
        }

        if (Flags.active) break;
      }
    }
    return null;
  }

  /**
   * The parsed value is not applied to the graph.
   */
  protected void applyValue(DeserializationContext parser, Object value, Object node) {
    // Nothing to do here at all.
  }

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      // A missing class is rethrown as an Error, so callers need not handle a checked exception.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public void finish(DeserializationContext parser) {
  }
}
