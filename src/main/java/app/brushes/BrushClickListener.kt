/*
 * Handles a tap on one brush icon in the picker. It stores the tapped index, loads the brush into
 * the drawing view's brush settings together with the saved size and color, and then moves the
 * highlight from the previously selected icon to the tapped one.
 */
package app.brushes

import android.view.View
import android.widget.ImageView
import app.brushdata.BrushData
import com.welberel.magicslate.pro.R

class BrushClickListener(
    private val panel: BrushPickerView,
    private val brushIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val selectedBrush = view as ImageView

        val brush = BrushData.brushes[brushIndex]
        val brushColor = brush.second
        // The entry's third element, as an Int, serves both as the selected brush id and as the
        // key for loading its image.
        val brushId = brush.third.toInt()

        panel.context.saveInt("current_brush", brushIndex)

        // Retrieve saved brush size and color
        val brushSizeProgress = panel.context.loadInt("brush_size", 2)
        val savedBrushColor = panel.context.loadInt("drawing_brush_color", -16777216)

        panel.drawingView.brushSettings.apply {
            this.selectedBrush = brushId
            imageLoader.load(brushId).into(brushTarget)
            applyChanges()
            // The saved size is a progress value scaled by 1/100, so the default of 2 becomes
            // 0.02.
            setSize(brushSizeProgress.toFloat() / 100f)
            setColor(savedBrushColor)
        }

        // Update brush background colors
        val prevButton = panel.selectedIcon
        prevButton.setBackgroundColor(panel.context.getColor(R.color.panel_transparent))
        selectedBrush.setBackgroundColor(panel.context.getColor(R.color.selected_brush_background))

        // The next click resets this icon's background, which is why it is stored here.
        panel.selectedIcon = selectedBrush
    }
}
