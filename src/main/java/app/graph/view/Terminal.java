package app.graph.view;

/**
 * The end a Connection starts at.
 */
interface Terminal {
}
