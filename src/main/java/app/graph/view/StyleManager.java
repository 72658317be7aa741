package app.graph.view;

/**
 * Owns the passing looks of a view's items: the states that change an item for a while and put it
 * back afterwards.
 */
class StyleManager {
}
