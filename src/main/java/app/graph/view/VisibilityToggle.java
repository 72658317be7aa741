/*
 * Holds an edge and a target visibility; hideOrShow always hides the edge, while applyVisibility
 * sets it to the stored flag.
 */
package app.graph.view;

final class VisibilityToggle implements ColorState {
    private final BaseEdge painter;
    private final boolean visible;

    VisibilityToggle(BaseEdge painter, boolean visible) {
        this.painter = painter;
        this.visible = visible;
    }

    @Override
    public void hideOrShow() {
        this.painter.setVisible(false);
    }

    @Override
    public void applyVisibility() {
        this.painter.setVisible(this.visible);
    }
}
