package app.ui.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

/**
 * Tells whether uri points to a video: by the content resolver's MIME type for content uris, else by
 * the file extension of the path (local files and remote urls alike).
 */
fun isVideo(uri: Uri, context: Context): Boolean {
    val mimeType = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        context.contentResolver.getType(uri)
    } else {
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()
        if (extension in setOf("mp4", "m3u8", "mov", "webm", "mkv", "3gp")) "video/$extension"
        else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
    return mimeType?.startsWith("video/") == true
}
