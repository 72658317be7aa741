package u.P.u.input;

import java.io.IOException;

/**
 * A document or a value in it could not be read.
 */
public class DeserializationException extends IOException {
    public DeserializationException(String message) {
        super(message);
    }
}
