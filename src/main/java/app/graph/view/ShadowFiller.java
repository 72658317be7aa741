/*
 * Package-private class with only an empty constructor and no state.
 */
package app.graph.view;

class ShadowFiller {
    ShadowFiller() {
    }
}
