/*
 * Declares how a width and a formatted URL become a CommonPictureFormat.
 */
package app.stream

import app.model2.CommonPictureFormat

interface FrameStreamFactory {
    fun newFrameStream(
        width: Int,
        formattedUrl: String
    ): CommonPictureFormat
}
