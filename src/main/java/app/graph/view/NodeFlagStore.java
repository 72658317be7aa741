/*
 * Reads and writes a byte of flags for each Node2.
 */
package app.graph.view;

public interface NodeFlagStore {

    byte getFlags(Node2 v);

    void setFlags(Node2 v, byte newValue);
}
