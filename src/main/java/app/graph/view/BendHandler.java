package app.graph.view;

/**
 * Policy for editing the bends of an edge view: create, insert, find and remove them.
 */
public interface BendHandler {
    int layerOf(BaseEdge edge);

    void onMove(BaseEdge edge, Obstacles bends, Bend bend, double x, double y);

    Bend placeAt(BaseEdge edge, Obstacles bends, double x, double y, Bend ref, int dir);

    void arrange(BaseEdge edge, Obstacles bends, Bend bend, Bend ref, int dir);

    Bend findAt(BaseEdge edge, Obstacles bends, double x, double y);

    Bend removeNode(BaseEdge edge, Obstacles bends, Bend bend);
}
