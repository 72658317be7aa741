package app.graph.view;

/**
 * How thoroughly a paint is done; a Graphics2D carries it under GraphicsUtil.RENDER_MODE_KEY.
 */
public enum RenderMode {
   FULL, FAST;

   /** Fast mode skips antialiasing, gradients and shadows. */
   public boolean isFastMode() {
      return this == FAST;
   }
}
