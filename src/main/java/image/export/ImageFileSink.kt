/*
 * Streams a bitmap as an OkHttp request body, compressing it directly into the request sink.
 */
package image.export

import android.graphics.Bitmap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ImageFileSink(
    private val uri: String,
    private val bitmap: Bitmap,
    private val quality: Int
): RequestBody() {
    override fun contentType(): MediaType? {
        // The uri string itself is parsed as a media type, giving null when it does not parse.
        return uri.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        val mt = contentType() ?: throw Exception()
        // Only a subtype containing "png" gives PNG, so "image/webp" falls back to JPEG.
        val format = if (mt.subtype.contains("png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        if (!bitmap.compress(format, quality, sink.outputStream())) {
            throw Exception()
        }
    }
}
