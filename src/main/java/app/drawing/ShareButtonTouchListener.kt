/*
 * Lets a button be dragged inside its parent while still acting as a button on a short tap. On
 * down it records two things in shared float refs: the offset from the touch point to the view's
 * position, and the raw start point. On move it places the view at the touch point plus that
 * offset, kept within the parent. On up it either clicks or saves the position it was dropped at.
 */
package app.drawing

import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import kotlin.jvm.internal.Ref

class ShareButtonTouchListener(
    private val touchOffsetX: Ref.FloatRef,
    private val touchOffsetY: Ref.FloatRef,
    private val downRawX: Ref.FloatRef,
    private val downRawY: Ref.FloatRef,
    private val shareButton: ImageButton
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The offset keeps the grab point under the finger. For example, a view at x 100
                // touched at raw x 130 gives -30, so moving to raw 200 places it at 170.
                touchOffsetX.element = view.x - event.rawX
                touchOffsetY.element = view.y - event.rawY
                downRawX.element = event.rawX
                downRawY.element = event.rawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val parentView = view.parent as View
                val newX = event.rawX + touchOffsetX.element
                val newY = event.rawY + touchOffsetY.element

                // Ensure the button stays within parent's bounds
                val finalX = newX.coerceIn(0f, (parentView.width - view.width).toFloat())
                val finalY = newY.coerceIn(0f, (parentView.height - view.height).toFloat())

                view.x = finalX
                view.y = finalY

                return true
            }
            MotionEvent.ACTION_UP -> {
                val xDiff = Math.abs(event.rawX - downRawX.element)
                val yDiff = Math.abs(event.rawY - downRawY.element)
                // A drift under 10 pixels on both axes counts as a tap; anything larger counts as
                // a drag, and its end position is saved.
                if (xDiff < 10 && yDiff < 10) {
                    view.performClick()
                } else {
                    shareButton.context.saveFloat("share_button_position_x", view.x)
                    shareButton.context.saveFloat("share_button_position_y", view.y)
                }
                return true
            }
            else -> return true
        }
    }
}
