package graphml.serial;

/**
 * Control switch of the code paths; it stays false.
 */
final class Flags {
    static boolean active;

    private Flags() {
    }
}
