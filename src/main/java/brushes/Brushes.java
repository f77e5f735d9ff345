package brushes;

import com.welberel.magicslate.pro.R;

/**
 * All brushes; the id is the index, the same order as BrushData and BrushOptions.
 */
public final class Brushes {
    /**
     * The second value is the stamp spacing as a fraction of the stamp size: spray stamps every
     * 60% of its size, calligraphy every 10%.
     */
    private final Brush[] brushes = {
            new Brush(R.drawable.brush_square, 0.15f, false),
            new Brush(R.drawable.brush_round, 0.15f, false),
            new Brush(R.drawable.brush_calligraphy, 0.1f, false),
            new Brush(R.drawable.brush_marker, 0.2f, false),
            new Brush(R.drawable.brush_spray, 0.6f, false),
            new Brush(R.drawable.brush_eraser, 0.15f, true),
    };

    public Brush getBrush(int id) {
        // There is no bounds check; an id outside 0..5 throws ArrayIndexOutOfBoundsException.
        return brushes[id];
    }

    public int size() {
        return brushes.length;
    }
}
