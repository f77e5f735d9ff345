package drawingview;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One undoable change: the pixels that were in rect before the change.
 */
public final class DrawingAction {
    public final Bitmap bitmap;
    /**
     * rect is in bitmap coordinates, and its size equals the bitmap's.
     */
    public final Rect rect;

    public DrawingAction(Bitmap bitmap, Rect rect) {
        this.bitmap = bitmap;
        this.rect = rect;
    }
}
