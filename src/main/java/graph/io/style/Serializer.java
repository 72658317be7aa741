package graph.io.style;

import java.io.IOException;

/**
 * Writes the attributes of one kind of object to an AttributeWriter.
 */
public interface Serializer
{
  void write(Object obj, AttributeWriter writer) throws IOException;
}
