/*
 * Wraps a ViewContext copier and reports each node and edge it creates back to a DelegateCore,
 * along with the original it was copied from. The wrapped copier is the core's copyFactory, or a
 * new DefaultGraphCopier when that field is null. createGraph, copyGraph and copyWithMaps pass
 * straight to the delegate without any reporting of their own.
 */
package app.graph.view;

import java.util.Map;

import app.graph.util.ViewContext;

final class DelegatingCopier implements ViewContext  {
  private final DelegateCore source;
  private final ViewContext delegate;
  
  DelegatingCopier(final DelegateCore source){
    this.source = source;
    final ViewContext copier = source.copyFactory; 
    delegate = ((copier==null)? createDefaultDelegate() : copier);
  }
  
  public app.graph.model.Node createNode(final app.graph.model.BaseGraph graph, final app.graph.model.Node original){
    // The copy is made first and reported afterwards, so nodeCopied receives the finished node
    // together with its original.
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

  public void copyGraph(final app.graph.model.BaseGraph target, final app.graph.model.BaseGraph source){
    delegate.copyGraph(target, source);
  }

  public void copyWithMaps(final app.graph.model.BaseGraph target, final app.graph.model.BaseGraph source, 
    final Map nodeMap, final Map edgeMap){
    delegate.copyWithMaps(target, source, nodeMap, edgeMap);
  }
  
  private static ViewContext createDefaultDelegate(){
    return new DefaultGraphCopier();
  }
};
