package com.welberel.drawingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import brushes.Brush;

import drawingview.DrawingView;

/**
 * Preview of the current brush: a wave of its stamps at the on-screen size and colour. The
 * settings redraw it when they change.
 */
public class BrushView extends View {
    private DrawingView drawingView;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawingView(DrawingView drawingView) {
        this.drawingView = drawingView;
        drawingView.getBrushSettings().preview = this;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (drawingView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Brush brush = drawingView.getBrushSettings().brush;
        Bitmap drawing = drawingView.drawingBitmap;
        // Before a drawing bitmap exists, the drawing view's own shorter side is used as the base.
        int base = drawing != null ? Math.min(drawing.getWidth(), drawing.getHeight())
                : Math.min(drawingView.getWidth(), drawingView.getHeight());
        // Shown at on-screen size: the drawing size times the zoom, capped at this view's height.
        // For example, 22 px at scale 2 is 44 px.
        int px = Math.max(1, Math.min(getHeight(), Math.round(brush.sizeInPixels(base) * drawingView.scaleFactor)));
        // The paint colour shows the eraser's alpha mask; tinted stamps keep their own colour.
        Paint paint = new Paint();
        paint.setColor(Color.LTGRAY);
        Bitmap stamp = brush.getStamp(px, brush.color);
        // The amplitude is a quarter of the room left beside the stamp, so the wave stays inside
        // the view.
        float amplitude = (getHeight() - px) / 4f;
        // This is the same spacing rule as moveStroke; the minimum of 1 px keeps the loop
        // advancing.
        float step = Math.max(1f, px * brush.spacing);
        for (float x = px / 2f; x <= getWidth() - px / 2f; x += step) {
            // One full sine period spans the width.
            float y = getHeight() / 2f + amplitude * (float) Math.sin(2 * Math.PI * x / getWidth());
            canvas.drawBitmap(stamp, x - px / 2f, y - px / 2f, paint);
        }
    }
}
