/*
 * Callback contract for node additions, removals, changes and a full reset.
 */
package app.graph.view;

public interface NodeListener {
   void onNodeAdded(ViewItem item);

   void onNodeRemoved(ViewItem item);

   void onNodeChanged(ViewItem item);

   void onReset();
}
