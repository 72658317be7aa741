package app.graph.view;

import java.util.Map;

/**
 * Implementation of the {@link app.graph.util.ViewContext} interface that
 * creates nodes and edges through the enclosing {@link GraphCopier}
 * and delegates all graph related calls to an inner factory.
 */
class FactoryDelegate implements app.graph.util.ViewContext {
    //The wrapped factory
    private final app.graph.util.ViewContext innerFactory;
    private final GraphCopier owner; //The enclosing copier

    /**
     * Creates new FactoryDelegate
     * @param copier The enclosing copier
     * @param inner  The inner factory
     */
    FactoryDelegate(final GraphCopier copier, final app.graph.util.ViewContext inner) {
        owner = copier;
        innerFactory = inner;
    }

    /**
     * Node and edge creation go to the enclosing copier, not to the inner factory, so every copied
     * element passes through the copier.
     */
    public app.graph.model.Node createNode(final app.graph.model.BaseGraph targetGraph, final app.graph.model.Node sourceNode) {
        return owner.copyNode(targetGraph, sourceNode);
    }

    public app.graph.model.Edge createEdge(final app.graph.model.BaseGraph targetGraph, final app.graph.model.Node sourceStart, final app.graph.model.Node sourceEnd, final app.graph.model.Edge sourceEdge) {
        return owner.copyEdge(targetGraph, sourceStart, sourceEnd, sourceEdge);
    }

    /**
     * Graph creation and the connect calls reach the inner factory with their arguments unchanged.
     */
    public app.graph.model.BaseGraph createGraph() {
        return innerFactory.createGraph();
    }

    public void copyGraph(final app.graph.model.BaseGraph target, final app.graph.model.BaseGraph source) {
        innerFactory.copyGraph(target, source);
    }

    public void copyWithMaps(final app.graph.model.BaseGraph target, final app.graph.model.BaseGraph source,
                                      final Map nodeMap, final Map edgeMap) {
        innerFactory.copyWithMaps(target, source, nodeMap, edgeMap);
    }
}
