package u.P.u;

import java.io.IOException;

import graph.util.Coder;

/**
 * Writes values of one type as attribute text and reads them back.
 */
public interface Codec extends Coder {
    /** The type of the values this codec writes. */
    Class getType();

    Object decode(String text) throws IOException;
}
