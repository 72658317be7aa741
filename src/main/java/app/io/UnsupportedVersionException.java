package app.io;

import java.io.IOException;

/**
 * Thrown when a state stream carries a format version the reader does not know.
 */
public class UnsupportedVersionException extends IOException {
    public UnsupportedVersionException(byte expected, byte found) {
        super("Unsupported version " + found + ", expected " + expected);
    }
}
