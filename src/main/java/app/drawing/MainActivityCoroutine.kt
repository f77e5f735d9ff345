/*
 * Chooses save or export work by a type code and switches dispatchers per branch. Type 1 reruns
 * type 0 on IO, and any code other than 0 to 2 exports with argument 1.
 */
package app.drawing

import com.welberel.magicslate.pro.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.mainActivityCoroutine(type: Int) {
    when (type) {
        0 -> {
            val exported = saveDrawingToGallery()
            // The main-thread export with argument 0 runs only when the gallery save reports
            // success.
            if (exported) {
                withContext(Dispatchers.Main) {
                    exportDrawingCoroutine(0)
                }
            }
        }
        1 -> withContext(Dispatchers.IO) {
            mainActivityCoroutine(0)
        }
        2 -> {
            // The bitmap is produced on the caller's dispatcher, and only the save moves to IO.
            val bitmap = drawingView.exportDrawing()
            withContext(Dispatchers.IO) {
                saveBitmapToGalleryCoroutine(bitmap)
            }
        }
        else -> withContext(Dispatchers.IO) {
            exportDrawingCoroutine(1)
        }
    }
}
