package u.s;

/**
 * What node graphics data is read as: a node view.
 */
public interface NodeGraphics {
}
