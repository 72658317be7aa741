package u.P.u.n;

import java.io.IOException;

/**
 * A value or a document could not be written.
 */
public class SerializationException extends IOException {
    public SerializationException(String message) {
        super(message);
    }
}
