package graphml.serial;

import org.w3c.dom.Node;

import u.P.u.input.DeserializationContext;
import app.graph.view.Port;

/**
 * Callback that receives a port, the DOM node parsed for it and the active
 * deserialization context.
 * @see app.graph.view.Port
 */
public interface PortDataCallback {

  /**
   * @param port The port the data belongs to.
   * @param parsedContent The node the data was parsed from.
   * @param context The active deserialization context.
   */
  void invoke(Port port, Node parsedContent, DeserializationContext context);
}
