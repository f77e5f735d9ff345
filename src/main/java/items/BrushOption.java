package items;

/**
 * One brush icon of the brush picker.
 */
public final class BrushOption {
    /**
     * Id of the view in the picker layout that stands for this brush.
     */
    public final int viewId;

    public BrushOption(int viewId) {
        this.viewId = viewId;
    }
}
