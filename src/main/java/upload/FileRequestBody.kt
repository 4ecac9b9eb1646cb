/*
 * Request body that streams a file's bytes, reporting its current size as length and the given
 * media type.
 */
package upload

import java.io.File
import upload.MediaType
import upload.RequestBody
import okio.BufferedSink
import okio.source

class FileRequestBody(
    private val mediaType: MediaType?,
    private val file: File,
) : RequestBody() {

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun writeTo(sink: BufferedSink) {
        // The file source is closed after writing, even if writeAll throws.
        file.source().use(sink::writeAll)
    }
}
