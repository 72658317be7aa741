package u.P.u.n;

/**
 * One value being written: the value, the writer it goes into and the write it belongs to.
 */
public class WriteContext {
    private final SerializationContext target;
    private final Object value;
    private final XmlWriter writer;
    private boolean handled;

    public WriteContext(SerializationContext target, Object value, XmlWriter writer) {
        this.target = target;
        this.value = value;
        this.writer = writer;
    }

    public Object getValue() {
        return value;
    }

    public XmlWriter getWriter() {
        return writer;
    }

    /** The write, which knows the graph and the item whose data is written. */
    public SerializationContext getTarget() {
        return target;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public boolean isHandled() {
        return handled;
    }
}
