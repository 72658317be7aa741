package app.graph.view;

/**
 * Something that owns object filters and decides when they apply.
 */
interface FilterOwner {
}
