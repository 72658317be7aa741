package app.graph.view;

import java.util.Map;

import u.util.ViewContext;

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
  
  public u.graph.Node2 copyNode(final u.graph.Graph graph, final u.graph.Node2 original){
    u.graph.Node2 copied = delegate.copyNode(graph, original);
    source.nodeCopied(original, copied);
    return copied;
  }
  
  public u.graph.Edge copyEdge(final u.graph.Graph graph, final u.graph.Node2 start, 
    final u.graph.Node2 end, final u.graph.Edge original){
    u.graph.Edge copied = delegate.copyEdge(graph, start, end, original);
    source.edgeCopied(original, copied);
    return copied;
  }
  
  public u.graph.Graph newGraph(){
    return delegate.newGraph();
  }

  public void copyGraph(final u.graph.Graph g1, final u.graph.Graph g2){
    delegate.copyGraph(g1, g2);
  }

  public void copyGraphMapped(final u.graph.Graph g1, final u.graph.Graph g2, 
    final Map nodeMap, final Map edgeMap){
    delegate.copyGraphMapped(g1, g2, nodeMap, edgeMap);
  }
  
  private static ViewContext createDefaultDelegate(){
    return new DefaultGraphCopier();
  }
};
