/*
 * Holds a named image Uri with a mutable selection flag; toString lists all three fields.
 */
package app.deeplink

import android.net.Uri

data class ImageData(
    val name: String,
    val uri: Uri,
    var isSelected: Boolean = false
) {
    override fun toString(): String {
        return "ImageData(name=$name, uri=$uri, isSelected=$isSelected)"
    }
}
