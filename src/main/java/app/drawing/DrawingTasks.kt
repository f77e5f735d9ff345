package app.drawing

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.welberel.magicslate.pro.MainActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun Context.saveFloat(key: String, value: Float) {
    // This uses the same preferences file as saveInt and loadInt, so a key stored as a float must
    // be read back as a float.
    getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE).edit().putFloat(key, value).apply()
}

/** Step 0 of LoadImageCoroutine: picks the bitmap from the intent or the autosave. */
fun MainActivity.loadBitmapCoroutine(holder: Ref.ObjectRef<Bitmap>) {
    LoadImageCoroutine(this, holder, null).invoke(null, null)
}

/** Step 1 of LoadImageCoroutine: puts the picked bitmap on the slate. */
fun MainActivity.applyBitmapCoroutine(holder: Ref.ObjectRef<Bitmap>) {
    LoadImageCoroutine(holder, this, null).invoke(null, null)
}

/** 0 toasts "saved to gallery", 1 autosaves the drawing to cache/images/tmp.png. */
fun MainActivity.exportDrawingCoroutine(n: Int) {
    ExportDrawingCoroutine(this, null, n).invoke(null, null)
}

/**
 * Puts the PNG in the gallery folder Pictures/MagicSlatePro, then offers it to other apps. Nothing
 * is offered when the gallery entry cannot be written.
 */
suspend fun MainActivity.saveBitmapToGalleryCoroutine(bitmap: Bitmap) {
    // The timestamp has one-second resolution, so two saves in the same second get the same
    // display name.
    val name = "NG" + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(Date()) + ".png"
    val values = ContentValues()
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
    // From API 29 the folder is given as RELATIVE_PATH. Older versions need the folder created
    // here and the full file path put in DATA.
    if (Build.VERSION.SDK_INT >= 29) {
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "MagicSlatePro")
    } else {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MagicSlatePro")
        dir.mkdirs()
        @Suppress("DEPRECATION")
        values.put(MediaStore.MediaColumns.DATA, File(dir, name).path)
    }
    val resolver = applicationContext.contentResolver
    val uri = try {
        val inserted = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        val out = resolver.openOutputStream(inserted) ?: return
        // PNG is lossless, so the quality value 100 has no effect.
        out.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        inserted
    } catch (e: Exception) {
        return
    }
    // Only the chooser needs the main thread; the insert and the write above run on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "image/png"
        send.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the receiving app read the content URI without its own storage permission.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A null title leaves the chooser with its default title.
        startActivity(Intent.createChooser(send, null))
    }
}

/** Launch block for the start-up image load. */
class ImageLoadCoroutine(private val activity: MainActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.imageLoadCoroutine()
}

/** Launch block for MainActivity's save (1), share (2) and autosave (3) actions. */
class MainActivityCoroutine(private val activity: MainActivity, completion: Continuation<*>?, private val type: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.mainActivityCoroutine(type)
}
