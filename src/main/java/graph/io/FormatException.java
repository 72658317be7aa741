package graph.io;

import java.io.IOException;

/**
 * Thrown when stored state has a format version that the reader does not know.
 */
public class FormatException extends IOException {
    public FormatException() {
        super("unknown format version");
    }
}
