package app.brushdata

import android.graphics.Color

/**
 * The brushes as (name, icon colour, brush id); the id is the index in this list and in
 * data.BrushOptions.
 */
object BrushData {
    /**
     * Order must match Brushes and BrushOptions; reordering only this list pairs names and icons
     * with the wrong brush.
     */
    val brushes: List<Triple<String, Int, Float>> = listOf(
        Triple("square", Color.BLACK, 0f),
        Triple("round", Color.BLACK, 1f),
        Triple("calligraphy", Color.BLACK, 2f),
        Triple("marker", Color.BLACK, 3f),
        Triple("spray", Color.BLACK, 4f),
        Triple("eraser", Color.WHITE, 5f)
    )
}
