package app.graph.view;

/**
 * Callback interface for client code that is called with a node.
 */
public interface Updatable {
    
    /**
     * Called with the given node.
     * 
     * @param n the node.
     */
    public void update( Node2 n );
}
