/*
 * Immutable value for one album row: its name, thumbnail Uri and item count.
 */
package app.home.list

import android.net.Uri

data class AlbumData(
        val name: String,
        val thumbnail: Uri,
        val size: Int
)
