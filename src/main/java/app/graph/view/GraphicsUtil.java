package app.graph.view;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Static helpers reading the painting options a Graphics2D carries as rendering hints.
 */
public final class GraphicsUtil {
   /** Hint holding the RenderMode of the current paint; no value means full mode. */
   public static final RenderingHints.Key RENDER_MODE_KEY = new RenderingHints.Key(0) {
      public boolean isCompatibleValue(Object val) {
         return val == null || val instanceof RenderMode;
      }
   };

   /** Hint holding the PaintTarget, the view being painted. */
   public static final RenderingHints.Key PAINT_TARGET_KEY = new RenderingHints.Key(1) {
      public boolean isCompatibleValue(Object val) {
         return val == null || val instanceof PaintTarget;
      }
   };

   /** Hint that turns off the quick box paint of nodes when set to SLOPPY_RECT_OFF; the one key of its class. */
   public static final RenderingHints.Key SLOPPY_RECT_KEY = new SloppyRectKey();
   public static final Object SLOPPY_RECT_OFF = new SloppyRectOff();

   /** The view g paints into, or null. */
   public static PaintTarget currentTarget(Graphics2D g) {
      return (PaintTarget) g.getRenderingHint(PAINT_TARGET_KEY);
   }

   /** Gradients are painted unless the render mode is fast. */
   public static boolean useGradients(Graphics2D g) {
      RenderMode mode = (RenderMode) g.getRenderingHint(RENDER_MODE_KEY);
      return mode == null || !mode.isFastMode();
   }
}
