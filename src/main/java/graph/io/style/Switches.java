package graph.io.style;

/**
 * Control switch of the serializers' code paths; it stays false.
 */
public final class Switches
{
  public static boolean alternate;

  private Switches() {
  }
}
