package app.stream

import app.utils.PictureData

interface StreamFactory {
    /**
     * Builds PictureData from a width and an already formatted URL.
     */
    fun newStream(width: Int, formattedUrl: String): PictureData
}
