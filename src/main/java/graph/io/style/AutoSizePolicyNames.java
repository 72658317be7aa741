package graph.io.style;

/**
 * Names of a label's auto-size policies (Cell.getAutoSizePolicy).
 */
public final class AutoSizePolicyNames
{
  private AutoSizePolicyNames() {
  }

  /** 4 keeps the label's size; 0 and every other code size it to its content. */
  public static String toName(byte policy) {
    return policy == 4 ? "fixed" : "content";
  }
}
