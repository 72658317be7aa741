package u.P.u.P;

/**
 * The label data callback of a read, registered under this type.
 */
public interface LabelDataCallback extends graphml.serial.PortDataCallback {
}
