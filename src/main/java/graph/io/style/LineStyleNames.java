package graph.io.style;

/**
 * Names of the line type codes of StrokeStyles.getLineType.
 */
public final class LineStyleNames
{
  private LineStyleNames() {
  }

  /**
   * Unknown type codes fall back to the same name as code 0.
   */
  public static String toName(byte type) {
    switch (type) {
    case 1:
      return "dashed";
    case 2:
      return "dotted";
    case 3:
      return "dashed_dotted";
    case 127:
      return "custom";
    default:
      return "line";
    }
  }
}
