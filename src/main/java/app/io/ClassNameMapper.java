package app.io;

/**
 * Maps class names to the names written in state streams and back.
 */
public final class ClassNameMapper {
    private ClassNameMapper() {
    }

    /** The stream name of a class; names are written as they are. */
    public static String encode(String className) {
        return className;
    }

    /** The class name of a stream name written by encode. */
    public static String decode(String name) {
        return name;
    }
}
