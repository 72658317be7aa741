package app.graph.view;

/**
 * Role of a node configuration: handles the user data of its nodes.
 */
interface UserDataHandler {
}
