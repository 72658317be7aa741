package app.graph.view;

import java.awt.Component;

/**
 * The editor in which graph items are shown and edited.
 */
public interface EditorContext {
    /** The component that gets the mouse and wheel events. */
    Component getCanvasComponent();

    /**
     * Scrolls by amount units, or blocks with block set; all tells that the wheel's modifier was
     * held, horizontal the axis, back the direction towards smaller coordinates.
     */
    void scroll(int amount, boolean block, boolean all, boolean horizontal, boolean back);

    /** The context of the component source or of its nearest ancestor that is one, or null. */
    static EditorContext fromSource(Object source) {
        for (Object c = source; c instanceof Component; c = ((Component) c).getParent()) {
            if (c instanceof EditorContext) {
                return (EditorContext) c;
            }
        }
        return null;
    }
}
