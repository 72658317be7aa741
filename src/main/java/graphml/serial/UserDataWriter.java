package graphml.serial;

import u.P.u.n.WriteContext;
import u.P.u.n.XmlWriter;
import u.context.DataContext;

/**
 * Writes user data as its text with the name of its class; PortMapping reads it back.
 */
public final class UserDataWriter {
    private UserDataWriter() {
    }

    /** Writes value into writer; context is the write of the item the value belongs to. */
    public static void write(Object value, WriteContext context, XmlWriter writer, DataContext data) {
        writer.write("class", data.nameOf(value.getClass()));
        writer.writeText(value.toString());
    }
}
