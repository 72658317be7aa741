package app.graph.view;

/**
 * Reusable scratch buffer slot of a RenderScratch.
 */
final class ScratchBuffer {
}
