/*
 * Owns the drawing bitmap and its canvas, draws them through the view transform, and carries out
 * the edits TouchHandler asks for: brush strokes stamped along the finger path, and flood fills.
 * When history is on, each edit saves the pixels it replaced inside a bounding rectangle as a
 * DrawingAction on the undo stack. It then calls changed(), which marks the slate as used, redraws
 * and notifies the listener. Stroke calls must run as startStroke, then any number of moveStroke,
 * then endStroke or cancelStroke; the stroke fields are valid only in between. The background
 * colour is added only when drawing or exporting, so the bitmap itself keeps its transparency.
 */
package drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import brushes.Brush;
import brushes.BrushSettings;

import com.welberel.magicslate.pro.MainActivity;

import java.util.ArrayDeque;
import java.util.Random;

/**
 * The slate: a drawing bitmap shown over the background colour, scaled by scaleFactor and moved
 * by drawingTranslationX/Y (view = bitmap * scaleFactor + translation).
 */
public class DrawingView extends View {
    public interface OnChangeListener {
        void onChanged();
    }

    /**
     * Null while undo and redo are off; see setUndoAndRedoEnable.
     */
    public ActionStack actionStack;
    public Bitmap drawingBitmap;
    public Canvas drawingCanvas;
    public final TouchHandler touchHandler = new TouchHandler(this);
    /**
     * Starts true and is set false by every change, including loading a bitmap.
     */
    public boolean cleared = true;
    public boolean fillEnabled;
    public boolean randomBrushColor;
    public float scaleFactor = 1f;
    public float drawingTranslationX;
    public float drawingTranslationY;
    /**
     * Set in the constructor and called by changed() without a null check, so it must stay
     * non-null.
     */
    public OnChangeListener listener;

    private final BrushSettings brushSettings;
    private int backgroundColor = Color.WHITE;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * SRC copies pixels as they are, transparent ones included, rather than blending them; undo
     * patches and stroke cancel rely on this.
     */
    private final Paint srcPaint = new Paint();
    private final Random random = new Random();

    // The stroke in progress: the bitmap before it, the area it touched, its brush, size and
    // colour, and the last stamped point.
    private Bitmap strokeBefore;
    private Rect strokeRect;
    private Brush strokeBrush;
    private int strokeSize;
    private int strokeColor;
    private float lastX;
    private float lastY;

    public DrawingView(Context context, MainActivity activity) {
        super(context);
        // BrushSettings decodes every brush image in its constructor, so this does resource
        // decoding on the calling thread.
        brushSettings = new BrushSettings(context);
        srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        listener = () -> activity.showDrawingDialog();
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setUndoAndRedoEnable(boolean enabled) {
        // Turning history off discards it, and turning it on always starts with empty stacks, even
        // if it was already on.
        actionStack = enabled ? new ActionStack() : null;
    }

    public void setRandomBrushColor(boolean enabled) {
        randomBrushColor = enabled;
    }

    public void setDrawingBackground(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        invalidate();
    }

    public void setDrawingTranslationX(float translationX) {
        drawingTranslationX = translationX;
        invalidate();
    }

    public void setDrawingTranslationY(float translationY) {
        drawingTranslationY = translationY;
        invalidate();
    }

    /**
     * The scale at which a w x h bitmap just fits in the view.
     */
    public float calculateFitScale(int w, int h) {
        // Example: a 1000x500 bitmap in a 500x500 view gives min(0.5, 1.0) = 0.5.
        return Math.min((float) getWidth() / w, (float) getHeight() / h);
    }

    /**
     * Replaces the drawing with a mutable copy of bitmap, drops the history (it belongs to the old
     * bitmap) and fits the new one in the view.
     */
    public void loadBitmap(Bitmap bitmap) {
        // The mutable ARGB_8888 copy can be drawn into whatever the source's config was, and the
        // caller's bitmap is left untouched.
        drawingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawingCanvas = new Canvas(drawingBitmap);
        if (actionStack != null) {
            actionStack.undoStack.clear();
            actionStack.redoStack.clear();
        }
        fitToView();
        changed();
    }

    public void restoreAction(DrawingAction action) {
        // Writes the saved patch with its top-left corner at the rect's corner, replacing those
        // pixels. Nothing is recorded here, so callers move actions between the stacks themselves.
        drawingCanvas.drawBitmap(action.bitmap, action.rect.left, action.rect.top, srcPaint);
        changed();
    }

    /**
     * A new bitmap with the background colour under the drawing.
     */
    public Bitmap exportDrawing() {
        // Same size as the drawing; transparent pixels come out in backgroundColor, and
        // drawingBitmap is not changed.
        Bitmap bitmap = Bitmap.createBitmap(drawingBitmap.getWidth(), drawingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(drawingBitmap, 0, 0, null);
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipping zero sizes avoids a call to createBitmap, which rejects a width or height of 0.
        if (w <= 0 || h <= 0) {
            return;
        }
        if (drawingBitmap == null) {
            // The first real size creates a blank, transparent bitmap the size of the view, so the
            // default drawing sits at scale 1 with no offset. Later size changes keep both the
            // bitmap and the transform.
            drawingBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawingCanvas = new Canvas(drawingBitmap);
        } else if (oldw == 0 && oldh == 0) {
            // A bitmap loaded before the first layout is fitted now that the view has a size.
            fitToView();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gray shows the part of the view outside the drawing.
        canvas.drawColor(Color.LTGRAY);
        if (drawingBitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(drawingTranslationX, drawingTranslationY);
        canvas.scale(scaleFactor, scaleFactor);
        // The clip is in bitmap units because it comes after the transform, so the background
        // colour fills only the drawing's area.
        canvas.clipRect(0, 0, drawingBitmap.getWidth(), drawingBitmap.getHeight());
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(drawingBitmap, 0, 0, bitmapPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN before a bitmap exists means the rest of that gesture is
        // not delivered to this view.
        return drawingBitmap != null && touchHandler.onTouchEvent(event);
    }

    private void fitToView() {
        // Before layout there is nothing to fit to, so the identity transform is used;
        // onSizeChanged fits again once the first real size arrives.
        if (getWidth() == 0 || getHeight() == 0) {
            scaleFactor = 1f;
            drawingTranslationX = 0;
            drawingTranslationY = 0;
            return;
        }
        scaleFactor = calculateFitScale(drawingBitmap.getWidth(), drawingBitmap.getHeight());
        // Centres the scaled bitmap. Example: a 1000x500 bitmap in a 500x500 view at scale 0.5
        // gets x offset 0 and y offset (500 - 250) / 2 = 125.
        drawingTranslationX = (getWidth() - drawingBitmap.getWidth() * scaleFactor) / 2;
        drawingTranslationY = (getHeight() - drawingBitmap.getHeight() * scaleFactor) / 2;
        invalidate();
    }

    private int nextColor() {
        // Random mode sets full alpha over 24 random RGB bits, so each stroke or fill gets one
        // opaque colour, picked once at its start.
        return randomBrushColor ? 0xFF000000 | random.nextInt(0x1000000) : brushSettings.brush.color;
    }

    /**
     * Stores the replaced pixels for undo, drops the redo history and reports the change.
     */
    private void commit(Bitmap replaced, Rect rect) {
        if (actionStack != null) {
            actionStack.push(actionStack.undoStack, new DrawingAction(replaced, rect));
            // After a new change the redo history no longer applies, so it is cleared.
            actionStack.redoStack.clear();
        }
        changed();
    }

    private void changed() {
        cleared = false;
        invalidate();
        listener.onChanged();
    }

    void startStroke(float x, float y) {
        // A full copy is taken for each stroke so that endStroke can cut the undo patch from it
        // and cancelStroke can restore everything. This costs one extra drawing-sized bitmap while
        // the stroke lasts.
        strokeBefore = drawingBitmap.copy(Bitmap.Config.ARGB_8888, false);
        strokeRect = new Rect();
        strokeBrush = brushSettings.brush;
        // Brush, size and colour are fixed for the whole stroke. Example: size 0.02 on a 1080x1920
        // bitmap gives round(21.6) = 22 px.
        strokeSize = strokeBrush.sizeInPixels(Math.min(drawingBitmap.getWidth(), drawingBitmap.getHeight()));
        strokeColor = nextColor();
        lastX = x;
        lastY = y;
        // The first stamp is placed at once, so a tap without movement still leaves a mark.
        stamp(x, y);
    }

    /**
     * Stamps the brush every spacing pixels from the last stamp towards (x, y).
     */
    void moveStroke(float x, float y) {
        // With 22 px and spacing 0.15, stamps fall every 3.3 px; the floor of 1 px stops tiny
        // brushes from stamping many times on one pixel.
        float spacing = Math.max(1f, strokeSize * strokeBrush.spacing);
        float dx = x - lastX;
        float dy = y - lastY;
        float distance = (float) Math.hypot(dx, dy);
        // Only whole steps are stamped, and lastX/lastY advance only to the last stamp, so the
        // remainder carries into the next move. Example: a distance of 10 at spacing 3.3 gives 3
        // stamps and leaves 0.1 px. A zero distance gives 0 steps, so nothing divides by it.
        int steps = (int) (distance / spacing);
        for (int i = 1; i <= steps; i++) {
            stamp(lastX + dx * i * spacing / distance, lastY + dy * i * spacing / distance);
        }
        if (steps > 0) {
            lastX += dx * steps * spacing / distance;
            lastY += dy * steps * spacing / distance;
        }
    }

    void endStroke() {
        Rect rect = strokeRect;
        // intersect clips the area to the bitmap and returns false when the stroke lay wholly
        // outside it; then nothing is recorded or reported.
        if (rect.intersect(0, 0, drawingBitmap.getWidth(), drawingBitmap.getHeight())) {
            // The undo patch is cut from the copy taken before the stroke, so undo restores only
            // the touched area.
            commit(Bitmap.createBitmap(strokeBefore, rect.left, rect.top, rect.width(), rect.height()), rect);
        }
        strokeBefore = null;
    }

    /**
     * Puts back the pixels from before the stroke; nothing is recorded.
     */
    void cancelStroke() {
        // Drawn with SRC over the whole bitmap, so painted and erased pixels alike go back.
        drawingCanvas.drawBitmap(strokeBefore, 0, 0, srcPaint);
        strokeBefore = null;
        invalidate();
    }

    private void stamp(float x, float y) {
        strokeBrush.draw(drawingCanvas, x, y, strokeSize, strokeColor);
        float half = strokeSize / 2f;
        // The area grows one pixel past the rounded stamp bounds on each side to include filtered
        // edge pixels. Example: a 22 px stamp at x 10.5 spans floor(-0.5) - 1 = -2 to ceil(21.5) +
        // 1 = 23.
        strokeRect.union((int) Math.floor(x - half) - 1, (int) Math.floor(y - half) - 1,
                (int) Math.ceil(x + half) + 1, (int) Math.ceil(y + half) + 1);
        invalidate();
    }

    /**
     * Scanline flood fill: the connected area of the touched pixel's exact colour takes the
     * brush colour.
     */
    void fill(float x, float y) {
        int width = drawingBitmap.getWidth();
        int height = drawingBitmap.getHeight();
        // Touches that land off the bitmap after the view transform do nothing.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        drawingBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The float coordinates are truncated to the pixel under the touch.
        int target = pixels[(int) y * width + (int) x];
        int color = nextColor();
        // Without this check, filled pixels would still equal target and be queued again without
        // end.
        if (target == color) {
            return;
        }
        // The pixels as they were before the fill are kept for the undo patch.
        int[] before = pixels.clone();
        // The bounds start inverted and are set by the first span, which always exists because the
        // seed pixel matches target.
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add((int) y * width + (int) x);
        while (!queue.isEmpty()) {
            int p = queue.poll();
            // A pixel can be queued more than once and may already be filled by then; it is
            // skipped.
            if (pixels[p] != target) {
                continue;
            }
            int row = p / width;
            int start = p % width;
            int end = start;
            while (start > 0 && pixels[row * width + start - 1] == target) {
                start--;
            }
            while (end < width - 1 && pixels[row * width + end + 1] == target) {
                end++;
            }
            // These flags record whether the run of matching pixels next to this span has already
            // been seeded, so each run queues one pixel rather than one per pixel.
            boolean spanAbove = false;
            boolean spanBelow = false;
            for (int i = start; i <= end; i++) {
                pixels[row * width + i] = color;
                if (row > 0) {
                    boolean match = pixels[(row - 1) * width + i] == target;
                    if (match && !spanAbove) {
                        queue.add((row - 1) * width + i);
                    }
                    spanAbove = match;
                }
                if (row < height - 1) {
                    boolean match = pixels[(row + 1) * width + i] == target;
                    if (match && !spanBelow) {
                        queue.add((row + 1) * width + i);
                    }
                    spanBelow = match;
                }
            }
            left = Math.min(left, start);
            right = Math.max(right, end);
            top = Math.min(top, row);
            bottom = Math.max(bottom, row);
        }
        // right and bottom are inclusive, hence the +1.
        Rect rect = new Rect(left, top, right + 1, bottom + 1);
        // The index of the rect's top-left in the full-width arrays; setPixels and createBitmap
        // then step through the rows with a stride of width.
        int offset = top * width + left;
        drawingBitmap.setPixels(pixels, offset, width, left, top, rect.width(), rect.height());
        // The fill writes exact colours with no blending. Only the bounding rect of the filled
        // spans is saved for undo.
        commit(Bitmap.createBitmap(before, offset, width, rect.width(), rect.height(), Bitmap.Config.ARGB_8888), rect);
    }
}
