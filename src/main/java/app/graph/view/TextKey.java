package app.graph.view;

/**
 * A text key wrapper for Strings whose string form is the wrapped text.
 */
final class TextKey
{
  /** The stored plain text. */
  private final String text;

  // -------------------------------------------------------------------------
  // Construction.
  // -------------------------------------------------------------------------

  /**
   * Creates a new text key for the given string.
   *
   * @param text a <code>String</code> object.
   */

  TextKey(final String text) {
    // null is stored as given, and toString then returns null.
    this.text = text;
  }

  // -------------------------------------------------------------------------
  // Implementation of Object Contract.
  // -------------------------------------------------------------------------

  /**
   * Returns the plain text that is forwarded by this key.
   *
   * @return a <code>String</code> object.
   */
  public String toString() {
    // The wrapped text is the key's only state and its whole string form.
    return text;
  }
}
