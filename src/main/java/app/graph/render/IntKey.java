package app.graph.render;

// Integer wrapper; instances are equal when they have the same class and the same value
public final class IntKey {
  private final int value;

  private IntKey(int value) {
    this.value = value;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;
    IntKey that = (IntKey) other;
    if (this.value != that.value) return false;
    return true;
  }

  /**
   * Equal instances share a value, so returning the value keeps hashCode consistent with equals.
   */
  public int hashCode() {
    return value;
  }
}
