package u.P.u.P;

/**
 * The nodes read so far, by id.
 */
public interface NodeIdMap extends IdMap {
}
