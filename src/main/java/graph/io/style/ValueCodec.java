package graph.io.style;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Base64;

import graph.util.Coder;

/**
 * Writes a value as the Base64 text of its Java serialized form (used for Externalizable values).
 */
public final class ValueCodec implements Coder
{
  private static final ValueCodec INSTANCE = new ValueCodec();

  public static ValueCodec getInstance() {
    return INSTANCE;
  }

  /** A class name as written; names are written as they are. */
  public static String encodeName(String name) {
    return name;
  }

  public String encode(Object value, Class type) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(value);
    }
    return Base64.getEncoder().encodeToString(bytes.toByteArray());
  }
}
