package app.graph.view;

/**
 * A view mode that drags bends: a press on a bend selects it (alone, if it was not selected), the
 * drags move the selected bends with the mouse, and the release ends the move. Subclasses follow
 * the move through updateHover and commitArrowChange.
 */
public class EdgeEditorBase extends EditMode {
    /** Hit mask of bends in Canvas.hit. */
    private static final int BEND = 4;

    private boolean dragging;
    private double startX, startY, lastX, lastY;

    public EdgeEditorBase() {
    }

    public EdgeEditorBase(Canvas view) {
        super(view);
    }

    public void mousePressed(double x, double y) {
        InputContext hits = view.hit(x, y, BEND, true);
        dragging = !hits.isEmpty();
        if (dragging) {
            Bend bend = (Bend) hits.getFirst();
            if (!bend.isSelected()) {
                for (LayoutSource c = getGraph().getLayoutSource(); c.ok(); c.next()) {
                    c.getLayoutNode().setSelected(false);
                }
                bend.setSelected(true);
            }
            startX = lastX = x;
            startY = lastY = y;
        }
    }

    public void mouseDragged(double x, double y) {
        if (dragging) {
            for (LayoutSource c = getGraph().getLayoutSource(); c.ok(); c.next()) {
                c.getLayoutNode().moveBy(x - lastX, y - lastY);
            }
            lastX = x;
            lastY = y;
            updateHover(x, y, x - startX, y - startY);
            view.updateView();
        }
    }

    public void mouseReleased(double x, double y) {
        if (dragging) {
            dragging = false;
            commitArrowChange(x, y, x - startX, y - startY);
            view.updateView();
        }
    }

    /** Called after each drag step with the mouse at (x, y), moved by (absDx, absDy) since the press. */
    protected void updateHover(double x, double y, double absDx, double absDy) {
    }

    /** Called on the release with the mouse at (x, y), moved by (absDx, absDy) since the press. */
    protected void commitArrowChange(double x, double y, double absDx, double absDy) {
    }
}
