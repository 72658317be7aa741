package app.graph.view;

/**
 * Creates <code>InputContext</code> instances for a position,
 * a type and a first-hit flag.
 */
public interface ShapeFactory {

    /**
     * Creates an <code>InputContext</code> object.
     *
     * @param x
     *            the X coordinate
     * @param y
     *            the Y coordinate
     * @param type
     *            a factory parameter which specifies what is to be created
     * @param first
     *            whether only the first hit is kept
     */
    public InputContext create(double x, double y, int type, boolean first);
}
