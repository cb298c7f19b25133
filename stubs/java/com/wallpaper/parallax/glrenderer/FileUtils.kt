/*
 * Small replacement for the parallax library's file helper (outside code that can't be had):
 * layers are kept under the app's files, one file per name.
 */
package com.wallpaper.parallax.glrenderer

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.InputStream

object FileUtils {
    fun file(context: Context): File = File(context.filesDir, "parallax").apply { mkdirs() }

    /** Saves the bitmap as PNG under the name and returns its path. */
    fun put(context: Context, bitmap: Bitmap, name: String): String {
        val file = File(file(context), name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** Copies the stream to the file of that name, closes it, and returns the path. */
    fun put(context: Context, stream: InputStream, name: String): String {
        val file = File(file(context), name)
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    /** The path saved under the name, or null when there is none. */
    fun get(context: Context, name: String): String? =
        File(file(context), name).takeIf { it.exists() }?.absolutePath
}
