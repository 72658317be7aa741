/*
 * Callback that receives UiItem cells, on top of the DragCell contract.
 */
package app.graph.view;

public interface UiVisitor extends DragCell {

        public void accept(UiItem cell);
}
