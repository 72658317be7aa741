package app.graph.view;

/**
 * Creates <code>InputContext</code> instances for a position,
 * a type and a fill flag.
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
     * @param drawFill
     *            the fill flag
     */
    public InputContext create(double x, double y, int type, boolean drawFill);
}
