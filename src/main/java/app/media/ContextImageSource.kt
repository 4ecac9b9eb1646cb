/*
 * Turns image URIs into bitmaps or into resized JPEG files in the app cache directory, doing all
 * decoding through Glide. toCacheFile first reads only the image bounds, then scales the longer
 * side to 2048 pixels while keeping the aspect ratio. It has Glide decode at that size and writes
 * the result as JPEG at quality 100. Both methods block on Glide's future, so they must run off
 * the main thread. Any exception makes them return null, and toCacheFile also deletes the temp
 * file it created.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.bumptech.glide.Glide

import java.io.File
import java.io.FileOutputStream

class ContextImageSource(private val context: Context) : ImageUriSource {

    override fun toCacheFile(uri: Uri?): File? {
        var tempFile: File? = null
        return try {
            if (uri == null) return null

            // The file is kept in tempFile so the catch block can delete it if any later step
            // throws.
            val outputFile = File.createTempFile(System.currentTimeMillis().toString(), ".jpg", context.cacheDir).also { tempFile = it }

            // If the resolver returns null here, the block is skipped and the still-empty temp
            // file is returned.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // With inJustDecodeBounds set, only the header is read and outWidth/outHeight are
                // filled without allocating pixels.
                BitmapFactory.decodeStream(inputStream, null, options)
                val width = options.outWidth
                val height = options.outHeight
                val resizedWidth = 2048
                val resizedHeight = 2048

                // For 4000x3000 this gives 2048x1536; for 3000x4000 or a square image, the else
                // branch gives 1536x2048 or 2048x2048.
                val (fixedWidth, fixedHeight) = if (width > height) {
                    Pair(resizedWidth, resizedWidth * height / width)
                } else {
                    Pair(resizedWidth * width / height, resizedHeight)
                }

                val glideRequest = Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .override(fixedWidth, fixedHeight)

                // get() blocks until Glide finishes decoding; a decode failure throws into the
                // catch below.
                val resizedBitmap = glideRequest.submit().get()

                FileOutputStream(outputFile).use { outputStream ->
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
            }

            outputFile
        } catch (e: Exception) {
            tempFile?.delete()
            null
        }
    }

    override fun loadBitmap(uri: Uri?): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                // URIs without a known scheme are loaded by their string form
                .load(uri?.takeUnless { it.toString().startsWith("http://") || it.toString().startsWith("https://") || it.toString().startsWith("content://") || it.toString().startsWith("file://") }?.toString() ?: uri)
                .submit()
                .get()
        } catch (e: Exception) {
            // The exception is only printed, and the caller sees null.
            e.printStackTrace()
            null
        }
    }
}
