/*
 * Builds a CommonPictureFormat by passing width and formattedUrl through unchanged.
 */
package app.stream

import app.model2.CommonPictureFormat

class FrameStreamFactoryImpl : FrameStreamFactory {
    override fun newFrameStream(
        width: Int,
        formattedUrl: String
    ): CommonPictureFormat = CommonPictureFormat(
        width = width,
        url = formattedUrl
    )
}
