/*
 * Callback that receives the image that was clicked.
 */
package app.home.list

import app.deeplink.ImageData

interface ImageController {
    fun onImageClick(image: ImageData)
}
