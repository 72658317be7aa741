package graph.util;

import java.util.logging.Logger;

/**
 * Logs the problems a write skips over, to the java.util.logging logger "graph".
 */
public final class Log
{
  private static final Logger LOGGER = Logger.getLogger("graph");

  private Log() {
  }

  public static void warn(String message) {
    LOGGER.warning(message);
  }
}
