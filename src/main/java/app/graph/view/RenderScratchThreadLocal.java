package app.graph.view;

/**
 * Gives each thread its own RenderScratch.
 */
final class RenderScratchThreadLocal extends ThreadLocal<RenderScratch> {
   protected RenderScratch initialValue() {
      return new RenderScratch();
   }
}
