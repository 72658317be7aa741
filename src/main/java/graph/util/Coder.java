package graph.util;

import java.io.IOException;

/**
 * Writes values of a type as text.
 */
public interface Coder
{
  String encode(Object value, Class type) throws IOException;
}
