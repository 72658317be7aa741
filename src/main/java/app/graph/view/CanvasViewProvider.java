package app.graph.view;

import java.awt.event.ActionEvent;

/**
 * Creates a Canvas on demand by delegating to the given Resources.
 */
class CanvasViewProvider extends ViewProvider
{
  CanvasViewProvider(final Resources resources) {
    this.resources = resources;
  }

  /**
   * Each call delegates to resources; nothing is cached here.
   */
  protected Canvas createView(final ActionEvent evt) {
    return resources.viewFor(evt);
  }

  private final Resources resources;
}
