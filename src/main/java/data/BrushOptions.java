package data;

import com.welberel.magicslate.pro.R;

import items.BrushOption;

import java.util.Arrays;
import java.util.List;

/**
 * The brush picker's icons, indexed like "current_brush" and the brush ids.
 */
public final class BrushOptions {
    /**
     * Order must match Brushes and BrushData; a position here is the stored brush id.
     */
    public static final List<BrushOption> all = Arrays.asList(
            new BrushOption(R.id.brush_square),
            new BrushOption(R.id.brush_round),
            new BrushOption(R.id.brush_calligraphy),
            new BrushOption(R.id.brush_marker),
            new BrushOption(R.id.brush_spray),
            new BrushOption(R.id.brush_eraser));
}
