/*
 * Streams an ImageCompressor's bitmap as an OkHttp body, with the content type taken from its mime
 * type. processBitmap must have run before the body is written, and an unparsable mime type also
 * fails the write.
 */
package imageupload

import android.graphics.Bitmap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import tw.welvivel.common.exceptions.MiinException

internal class BitmapRequestBody(
    private val source: ImageCompressor
) : RequestBody() {

    override fun contentType(): MediaType? = source.mimeType.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        val bitmap = source.bitmap ?: throw MiinException("Bitmap is null, should invoke processBitmap first.")
        val mediaType = contentType() ?: throw MiinException("Unknown media type")
        val compressFormat = if (mediaType.subtype.contains("png")) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        // Re-encodes at quality 100 straight into the sink, so the body length is not known in
        // advance.
        bitmap.compress(compressFormat, 100, sink.outputStream())
    }
}
