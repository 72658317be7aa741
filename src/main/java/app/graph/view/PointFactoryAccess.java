package app.graph.view;

/**
 * The permit to create a PointFactory.
 */
interface PointFactoryAccess {
}
