package app.graph.view;

import java.util.Map;

import app.graph.util.ViewContext;

/**
 * Wraps a copier and reports each node and edge copied through this object back to source.
 * Graph-level methods pass straight to the delegate.
 */
final class DelegatingCopier implements ViewContext  {
  private final DelegateCore source;
  private final ViewContext delegate;
  
  DelegatingCopier(final DelegateCore source){
    this.source = source;
    // The factory is read once here, so later changes to source.copyFactory do not affect this
    // copier.
    final ViewContext copier = source.copyFactory; 
    delegate = ((copier==null)? createDefaultDelegate() : copier);
  }
  
  public app.graph.model.Node createNode(final app.graph.model.BaseGraph graph, final app.graph.model.Node original){
    app.graph.model.Node copied = delegate.createNode(graph, original);
    source.nodeCopied(original, copied);
    return copied;
  }
  
  public app.graph.model.Edge createEdge(final app.graph.model.BaseGraph graph, final app.graph.model.Node start, 
    final app.graph.model.Node end, final app.graph.model.Edge original){
    app.graph.model.Edge copied = delegate.createEdge(graph, start, end, original);
    source.edgeCopied(original, copied);
    return copied;
  }
  
  public app.graph.model.BaseGraph createGraph(){
    return delegate.createGraph();
  }

  public void copyGraph(final app.graph.model.BaseGraph g1, final app.graph.model.BaseGraph g2){
    delegate.copyGraph(g1, g2);
  }

  public void copyWithMaps(final app.graph.model.BaseGraph g1, final app.graph.model.BaseGraph g2, 
    final Map nodeMap, final Map edgeMap){
    delegate.copyWithMaps(g1, g2, nodeMap, edgeMap);
  }
  
  private static ViewContext createDefaultDelegate(){
    return new DefaultGraphCopier();
  }
};
