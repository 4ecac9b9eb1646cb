package app.stream

import app.utils.CommonIdealPictureData

class StreamFactoryImpl : StreamFactory {
    /**
     * Copies both arguments straight into CommonIdealPictureData without changing the URL.
     */
    override fun newStream(width: Int, formattedUrl: String): CommonIdealPictureData = CommonIdealPictureData(
        width = width,
        url = formattedUrl
    )
}
