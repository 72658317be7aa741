/*
 * Keeps one edge's flag, width, color, style and paint matching another edge's. hideOrShow only
 * clears the target's flag, while applyVisibility copies all five settings.
 */
package app.graph.view;

/**
 * Copies the settings of one edge onto another.
 */
final class SettingsCopier implements ColorState {
    private final BaseEdge src, dest;

	/**
	 * The target edge comes first and the source second.
	 */
	public SettingsCopier(BaseEdge dest, BaseEdge source) {
        this.dest = dest;
        this.src = source;
    }

    public void clearFlag() {
        dest.setFlag(false);
    }

    public void hideOrShow() {
        clearFlag();
    }

    public void applyVisibility() {
        copySettings();
    }

    /**
     * {@inheritDoc}
     */
    public void copySettings() {
        dest.setFlag(src.isFlag());
        dest.setWidth(src.getWidth());
        dest.setColor(src.getColor());
        dest.setStyle(src.getStyle());
        dest.setPaint(src.getPaint());
    }

}
