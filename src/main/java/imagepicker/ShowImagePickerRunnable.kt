/*
 * Each run rebuilds the picker state from a fresh MediaStore query. It then writes that state into
 * the activity: the callback, the album map, both adapters, the album title and the sheet state.
 */
package imagepicker

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import app.deeplink.ImageData
import app.home.list.AlbumData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tw.welvivel.miin.home.app.HomeActivity

/**
 * Opens the image picker sheet: reads the device's images (newest first), groups them into albums
 * by folder, fills the album list and shows the newest album's images. The picked image goes to
 * onImagePicked.
 */
class ShowImagePickerRunnable(
    private val activity: HomeActivity,
    private val onImagePicked: ((Uri) -> Unit)?
) : Runnable {
    override fun run() {
        // Stored first, so a pick made from this sheet goes to this caller's callback.
        activity.onImagePicked = onImagePicked
        // Keeps insertion order. Because rows arrive newest first, the first album holds the
        // newest image and each album's list runs newest first.
        val albums = LinkedHashMap<String, MutableList<ImageData>>()
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        activity.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (cursor.moveToNext()) {
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idColumn))
                // Images with a null folder name are grouped into one album rather than dropped.
                val album = cursor.getString(bucketColumn) ?: ""
                albums.getOrPut(album) { ArrayList() }.add(ImageData(album, uri))
            }
        }
        activity.albums = albums
        // Each album row shows its newest image and its image count. first() cannot fail, because
        // every list gets an image when it is created.
        activity.albumAdapter.submitList(albums.map { (name, images) -> AlbumData(name, images.first().uri, images.size) })
        val firstAlbum = albums.keys.firstOrNull()
        activity.binding.tvAlbumName.text = firstAlbum ?: ""
        // With no images or a null cursor, the title is blank and the grid is empty.
        activity.imageAdapter.submitList(firstAlbum?.let { albums[it] } ?: emptyList())
        activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
