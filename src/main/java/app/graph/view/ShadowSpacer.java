/*
 * Package-private class that declares no members.
 */
package app.graph.view;

class ShadowSpacer {
}
