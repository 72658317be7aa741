package app.graph.view;

/**
 * The two steps of an item's passing look: the start step (hidden, faded, flag cleared) and the
 * final step that puts up the look to keep.
 */
interface ColorState {
    void hideOrShow();

    void applyVisibility();
}
