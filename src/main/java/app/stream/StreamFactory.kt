package app.stream

import app.utils.CommonIdealPictureData

interface StreamFactory {
    /**
     * Builds CommonIdealPictureData from a width and an already formatted URL.
     */
    fun newStream(width: Int, formattedUrl: String): CommonIdealPictureData
}
