/*
 * Converts each event from view to bitmap coordinates and drives DrawingView's stroke calls in the
 * order startStroke, moveStroke, then endStroke or cancelStroke. isDrawing marks an open stroke,
 * so the stroke is ended or cancelled at most once. Pinching writes scale and translation straight
 * back into the view, and those feed the next conversion.
 */
package drawingview;

import android.view.MotionEvent;

/**
 * One finger draws (or, with fill enabled, a tap fills); two fingers pinch to zoom and pan. A
 * second finger cancels the stroke the first one started.
 */
public final class TouchHandler {
    public boolean isDrawing;
    private final DrawingView view;
    private boolean multiTouch;
    private float lastDistance;
    private float lastMidX;
    private float lastMidY;

    public TouchHandler(DrawingView view) {
        this.view = view;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Undoes the translation first, then the scale: a touch at x 300 with translation 100 and
        // scale 2 maps to bitmap x 100.
        float x = (event.getX() - view.drawingTranslationX) / view.scaleFactor;
        float y = (event.getY() - view.drawingTranslationY) / view.scaleFactor;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture clears multiTouch, so a later one-finger tap can fill again.
                multiTouch = false;
                if (!view.fillEnabled) {
                    isDrawing = true;
                    view.startStroke(x, y);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (isDrawing) {
                    isDrawing = false;
                    view.cancelStroke();
                }
                multiTouch = true;
                // A distance of 0 marks the first sample of a pinch; pinch only records the
                // fingers then, so the drawing does not jump.
                lastDistance = 0;
                pinch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrawing) {
                    view.moveStroke(x, y);
                } else if (multiTouch && event.getPointerCount() >= 2) {
                    pinch(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The next move starts a new pinch from the fingers that stay down.
                lastDistance = 0;
                break;
            case MotionEvent.ACTION_UP:
                if (isDrawing) {
                    isDrawing = false;
                    // The final move stamps up to the lift point before the stroke is recorded.
                    view.moveStroke(x, y);
                    view.endStroke();
                } else if (view.fillEnabled && !multiTouch) {
                    view.fill(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDrawing) {
                    isDrawing = false;
                    view.cancelStroke();
                }
                break;
        }
        return true;
    }

    /**
     * Scales by the change of the finger distance and keeps the drawing point under the fingers'
     * midpoint under it.
     */
    private void pinch(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        float midX = (x0 + x1) / 2;
        float midY = (y0 + y1) / 2;
        float distance = (float) Math.hypot(x1 - x0, y1 - y0);
        if (lastDistance > 0 && distance > 0) {
            float scale = view.scaleFactor;
            // The scale follows the ratio of finger distances and is clamped to 0.1–20. Example:
            // scale 2, with the distance going from 100 to 150, gives 3.
            float newScale = Math.max(0.1f, Math.min(20f, scale * distance / lastDistance));
            // Keeps the bitmap point that was under the last midpoint under the new midpoint.
            // Example: translation 0, scale 1 to 2 and midpoint 100 both times give 100 - 100 * 2
            // = -100, so bitmap x 100 stays at view x 100. A moving midpoint pans.
            view.setDrawingTranslationX(midX - (lastMidX - view.drawingTranslationX) * newScale / scale);
            view.setDrawingTranslationY(midY - (lastMidY - view.drawingTranslationY) * newScale / scale);
            view.setScaleFactor(newScale);
        }
        lastDistance = distance;
        lastMidX = midX;
        lastMidY = midY;
    }
}
