/*
 * Declares how a nullable URI becomes a cached File or a loaded Bitmap.
 */
package app.media

import android.graphics.Bitmap
import android.net.Uri

import java.io.File

interface ImageUriSource {
    fun toCacheFile(uri: Uri?): File?

    fun loadBitmap(uri: Uri?): Bitmap?
}
