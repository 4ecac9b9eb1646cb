/*
 * Callback that receives the name of an album that was clicked.
 */
package app.home.list

interface AlbumController {
    fun onAlbumClick(name: String)
}
