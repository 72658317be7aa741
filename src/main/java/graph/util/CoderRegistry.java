package graph.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The coders registered for value types, one per exact class.
 */
public final class CoderRegistry
{
  private static final CoderRegistry INSTANCE = new CoderRegistry();

  private final Map<Class, Coder> coders = new HashMap<>();

  private CoderRegistry() {
  }

  public static CoderRegistry getInstance() {
    return INSTANCE;
  }

  public void register(Class type, Coder coder) {
    coders.put(type, coder);
  }

  /** The coder registered for exactly this type, or null. */
  public Coder getCoder(Class type) {
    return coders.get(type);
  }

  /** Encodes value with the coder of type; IllegalArgumentException when none is registered. */
  public String encode(Object value, Class type) throws IOException {
    Coder coder = getCoder(type);
    if (coder == null) {
      throw new IllegalArgumentException("No coder for " + type.getName());
    }
    return coder.encode(value, type);
  }
}
