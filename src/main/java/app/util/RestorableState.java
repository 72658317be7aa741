package app.util;

/**
 * A kept state that can be put back, with the offset it was kept at.
 */
public interface RestorableState {
    void restoreState();

    double getOffsetX();

    double getOffsetY();
}
