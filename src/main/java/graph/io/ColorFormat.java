package graph.io;

import java.awt.Color;

/**
 * Writes colours as text: "#RRGGBB", with "AA" appended for a colour that is not opaque.
 */
public final class ColorFormat
{
  private ColorFormat() {
  }

  /** Null for a null colour. */
  public static String format(Color c) {
    if (c == null) {
      return null;
    }
    String s = String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
    return c.getAlpha() == 255 ? s : s + String.format("%02X", c.getAlpha());
  }
}
