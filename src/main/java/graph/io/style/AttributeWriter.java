package graph.io.style;

import java.io.IOException;

/**
 * Receives the attributes and nested elements a Serializer writes.
 */
public interface AttributeWriter
{
  void writeAttribute(String name, double value) throws IOException;

  void writeAttribute(String name, int value) throws IOException;

  void writeAttribute(String name, boolean value) throws IOException;

  void writeStringAttribute(String name, String value) throws IOException;

  /** Opens a child element; the attributes written next belong to it until endElement. */
  void startElement(String name) throws IOException;

  void endElement() throws IOException;
}
