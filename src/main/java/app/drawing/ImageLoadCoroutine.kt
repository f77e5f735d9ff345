/*
 * Decodes an image file into a shared holder. It then runs a loading step on the IO dispatcher,
 * followed by an applying step on the main dispatcher, and both steps receive the same holder.
 */
package app.drawing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.welberel.magicslate.pro.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.imageLoadCoroutine() {
    // Bitmap holder shared by the IO step and the main-thread step
    val bitmapHolder = Ref.ObjectRef<Bitmap>()
    bitmapHolder.element = BitmapFactory.decodeFile("path/to/image-no-image.jpg")
    withContext(Dispatchers.IO) {
        loadBitmapCoroutine(bitmapHolder)
    }
    // This step starts only after the IO step has returned, so it sees the holder as that step
    // left it.
    withContext(Dispatchers.Main) {
        applyBitmapCoroutine(bitmapHolder)
    }
}
