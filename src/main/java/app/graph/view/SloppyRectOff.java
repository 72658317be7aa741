package app.graph.view;

/**
 * Marker object whose string form is "sloppy rect painting off".
 */
final class SloppyRectOff
{
  /**
   * The marker has no state; only this string tells it apart.
   */
  public String toString() {
    return "sloppy rect painting off";
  }
}
