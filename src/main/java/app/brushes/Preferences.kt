/*
 * Reads and writes int settings in the private "MyAppPreferences" store; saveInt uses apply(),
 * which returns before the disk write finishes.
 */
package app.brushes

import android.content.Context

fun Context.saveInt(key: String, value: Int) {
    getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE).edit().putInt(key, value).apply()
}

fun Context.loadInt(key: String, default: Int): Int =
    getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE).getInt(key, default)
