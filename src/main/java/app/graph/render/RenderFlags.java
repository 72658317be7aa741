package app.graph.render;

/**
 * Control switch of the painting code paths; it stays 0.
 */
final class RenderFlags {
    static int flag;
}
