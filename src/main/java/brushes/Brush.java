package brushes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * A brush stamps its image, tinted with its colour and scaled to its size, along the stroke. The
 * eraser stamps with PorterDuff CLEAR. spacing is the distance between stamps as a fraction of
 * the stamp size.
 */
public final class Brush {
    public final int drawableId;
    public final float spacing;
    public final boolean eraser;
    public Bitmap image;
    public float size;
    public int color = Color.BLACK;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap stamp;
    private int stampSize;
    private int stampColor;

    public Brush(int drawableId, float spacing, boolean eraser) {
        this.drawableId = drawableId;
        this.spacing = spacing;
        this.eraser = eraser;
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setImage(Bitmap image) {
        this.image = image;
        // Drops the cached stamp so the next getStamp rebuilds it from the new image.
        stamp = null;
    }

    /**
     * size is a fraction of base (the shorter side of the drawing); at least 1 px.
     */
    public int sizeInPixels(int base) {
        // Example: size 0.02 on a 1080 px side is 21.6, which rounds to 22 px. A tiny size or base
        // still gives 1 px.
        return Math.max(1, Math.round(size * base));
    }

    /**
     * The image scaled to px x px and tinted with color (the eraser's is an alpha mask); the last
     * one is kept for reuse.
     */
    public Bitmap getStamp(int px, int color) {
        // The stamp is rebuilt only when the size or colour changes. A stroke has a fixed size and
        // colour, so it reuses one bitmap.
        if (stamp == null || stampSize != px || stampColor != color) {
            stamp = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(stamp);
            canvas.drawBitmap(image, null, new Rect(0, 0, px, px), new Paint(Paint.FILTER_BITMAP_FLAG));
            // SRC_IN keeps the image's alpha and replaces its colour, so a pixel at 30% opacity
            // becomes the colour at 30%.
            canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
            if (eraser) {
                // An alpha mask: drawn with CLEAR it erases only the shape, not the whole square.
                stamp = stamp.extractAlpha();
            }
            stampSize = px;
            stampColor = color;
        }
        return stamp;
    }

    /**
     * Stamps once, centred on (x, y).
     */
    public void draw(Canvas canvas, float x, float y, int px, int color) {
        // Dividing by 2f keeps the half pixel for odd sizes; for example, 21 px is drawn from x -
        // 10.5.
        canvas.drawBitmap(getStamp(px, color), x - px / 2f, y - px / 2f, paint);
    }
}
