package app.stream

import app.utils.PictureData

class StreamFactoryImpl : StreamFactory {
    /**
     * Copies both arguments straight into PictureData without changing the URL.
     */
    override fun newStream(width: Int, formattedUrl: String): PictureData = PictureData(
        width = width,
        url = formattedUrl
    )
}
