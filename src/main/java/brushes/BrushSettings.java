package brushes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

/**
 * The brush choice of a DrawingView: selectedBrush, brushSize (a fraction of the drawing's
 * shorter side) and color. applyChanges() makes the selected brush the one that draws, with the
 * current size and colour. preview, when set, is redrawn after each change.
 */
public final class BrushSettings {
    public final Brushes brushes = new Brushes();
    /**
     * Defaults are the round brush (id 1), 2% of the shorter side, and black.
     */
    public int selectedBrush = 1;
    public float brushSize = 0.02f;
    public int color = Color.BLACK;
    public Brush brush;
    public View preview;
    public final ImageLoader imageLoader;
    public final BrushTarget brushTarget = new BrushTarget();

    public BrushSettings(Context context) {
        imageLoader = new ImageLoader(context.getResources());
        // All images are decoded before applyChanges, so the selected brush already has an image
        // when getStamp first needs it.
        for (int id = 0; id < brushes.size(); id++) {
            imageLoader.load(id).into(brushTarget);
        }
        applyChanges();
    }

    public void applyChanges() {
        // selectedBrush must be a valid index into brushes, otherwise getBrush throws.
        brush = brushes.getBrush(selectedBrush);
        brush.setSize(brushSize);
        brush.setColor(color);
        refreshPreview();
    }

    public void setSize(float size) {
        brushSize = size;
        // Keeping brushSize as well means the next applyChanges gives a newly selected brush the
        // same size.
        brush.setSize(size);
        refreshPreview();
    }

    public void setColor(int color) {
        this.color = color;
        brush.setColor(color);
        refreshPreview();
    }

    private void refreshPreview() {
        if (preview != null) {
            preview.invalidate();
        }
    }

    /**
     * Decodes a brush's image: load(id).into(brushTarget).
     */
    public final class ImageLoader {
        private final Resources resources;

        ImageLoader(Resources resources) {
            this.resources = resources;
        }

        public Request load(int id) {
            return new Request(id, BitmapFactory.decodeResource(resources, brushes.getBrush(id).drawableId));
        }
    }

    public static final class Request {
        public final int id;
        public final Bitmap image;

        Request(int id, Bitmap image) {
            this.id = id;
            this.image = image;
        }

        public void into(BrushTarget target) {
            target.onLoaded(id, image);
        }
    }

    /**
     * Hands a loaded image to the brush it belongs to.
     */
    public final class BrushTarget {
        public void onLoaded(int id, Bitmap image) {
            // setImage also clears that brush's cached stamp.
            brushes.getBrush(id).setImage(image);
        }
    }
}
