/*
 * Captures the edge's line color once and switches the edge between that color with alpha 0 and
 * the captured color. The edge is marked dirty after each switch. hideOrShow fades the edge and
 * applyVisibility restores it.
 */
package app.graph.view;

import java.awt.Color;

/**
 * Fades the color of an edge to full transparency and restores it again.
 */
class ColorFader implements ColorState
{
  ColorFader(final StyleManager styleManager, final BaseEdge edge) {
    this.styleManager = styleManager;
    this.edge = edge;
    // Read only here, so restoreColor always returns to the color the edge had when this fader was
    // built, even after repeated fades.
    this.originalColor = edge.getLineColor();
  }

  // colors state definition --------------------------------------------------
  public void fadeOut() {
    edge.setLineColor
        (new Color (originalColor.getRed(), originalColor.getGreen(),
                    originalColor.getBlue(), 0));
    edge.setDirty(true);
  }

  public void restoreColor() {
    edge.setLineColor(originalColor);
    edge.setDirty(true);
  }

  public void hideOrShow() {
    fadeOut();
  }

  public void applyVisibility() {
    restoreColor();
  }

  // --------------------------------------------------------------------------
  // Instance Data.
  // --------------------------------------------------------------------------

  private final Color originalColor;

  private final BaseEdge edge;

  private final StyleManager styleManager;

}
