package app.graph.view;

/**
 * A nesting level of antialiasing, kept as a rendering hint value.
 */
final class AntialiasLevel {
    final int level;

    AntialiasLevel(int level) {
        this.level = level;
    }
}
